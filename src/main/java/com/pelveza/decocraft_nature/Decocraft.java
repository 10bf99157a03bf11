/*
 * Mod entry point that wires all registration and setup onto the NeoForge buses. The constructor
 * attaches deferred registers and listeners to the mod bus: a RegisterEvent listener that passes
 * block, item and creative tab registration to dynamic helpers, the common config, and, on the
 * client only, renderer, screen, model, particle and preview listeners. Common setup then queues
 * module initialization and subscribes the bed sleep handler to the game bus. A static map from
 * player UUID to Deco Bed position is filled through setDecoBedSpawnPoint and read on respawn,
 * when the player is teleported next to that bed if it still stands.
 */
package com.pelveza.decocraft_nature;

import com.mojang.logging.LogUtils;
import com.pelveza.decocraft_nature.client.ClientEvents;
import com.pelveza.decocraft_nature.client.ClientHandler;
import com.pelveza.decocraft_nature.common.DecoBedSleepHandler;
import com.pelveza.decocraft_nature.common.ModuleBlocks;
import com.pelveza.decocraft_nature.common.ModuleEntities;
import com.pelveza.decocraft_nature.common.ModuleItems;
import com.pelveza.decocraft_nature.common.ModuleParticleTypes;
import com.pelveza.decocraft_nature.common.ModuleScreenHandlers;
import com.pelveza.decocraft_nature.common.ModuleSounds;
import com.pelveza.decocraft_nature.common.ModuleTileEntities;
import com.pelveza.decocraft_nature.common.blocks.DecoBlock;
import com.pelveza.decocraft_nature.common.entities.DecoSeatEntity;
import com.pelveza.decocraft_nature.common.groups.GroupSelector;
import com.pelveza.decocraft_nature.common.tileentities.AnimatedTileEntity;
import com.pelveza.decocraft_nature.models.bbmodel.BBModelLoadingPlugin;
import com.pelveza.decocraft_nature.network.DecocraftPacketHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.slf4j.Logger;

/**
 * Main mod class for Decocraft Nature.
 */
@Mod("decocraft_nature")
public class Decocraft {
    public static final Logger LOGGER = LogUtils.getLogger();
    public static final String MODID = "decocraft_nature";

    // Registries
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MODID);
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);
    /**
     * Blocks, items and creative tabs also get entries added directly inside the RegisterEvent
     * listener below, alongside whatever these registers hold.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
        DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
        DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, MODID);
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
        DeferredRegister.create(Registries.ENTITY_TYPE, MODID);

    // Deco Bed spawn point tracking
    private static final Map<UUID, BlockPos> DECOCRAFT_SPAWN_POINTS = new HashMap<>();

    /**
     * NeoForge calls this once and supplies the mod bus and container; listeners and deferred
     * registers must be attached here, before the registry events fire, or they miss them.
     */
    public Decocraft(IEventBus modEventBus, ModContainer modContainer) {
        LOGGER.info("Initializing Decocraft Nature mod");

        // Register common setup
        modEventBus.addListener(this::commonSetup);

        // Register payload handler
        modEventBus.addListener(DecocraftPacketHandler::register);

        // Register deferred registers
        BLOCKS.register(modEventBus);
        // Each deferred register subscribes to the mod bus so its entries are added when the
        // RegisterEvent for its registry fires.
        ITEMS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
        BLOCK_ENTITY_TYPES.register(modEventBus);
        ENTITY_TYPES.register(modEventBus);

        // Register sound events
        ModuleSounds.SOUND_EVENTS.register(modEventBus);

        // Register menu types
        ModuleScreenHandlers.MENU_TYPES.register(modEventBus);

        // Register particle types
        ModuleParticleTypes.PARTICLE_TYPES.register(modEventBus);

        // Initialize dynamic block/item/tab registration on RegisterEvent
        modEventBus.addListener((RegisterEvent event) -> {
            // Check block registry
            if (event.getRegistryKey().equals(Registries.BLOCK)) {
                // RegisterEvent fires once per registry, so this listener runs many times; only
                // the block, item and creative tab keys are acted on and every other registry
                // passes through untouched.
                LOGGER.info("RegisterEvent<Block> fired - registering dynamic blocks");
                ModuleBlocks.initialize(event);
            }
            // Check item registry - register block items after blocks are ready
            else if (event.getRegistryKey().equals(Registries.ITEM)) {
                // Block items are built from the blocks added in the earlier block event, so this
                // branch relies on block registration having already happened.
                LOGGER.info("RegisterEvent<Item> fired - registering block items");
                ModuleBlocks.registerBlockItems(event);
            }
            // Check creative mode tab registry
            else if (event.getRegistryKey().equals(Registries.CREATIVE_MODE_TAB)) {
                LOGGER.info("RegisterEvent<CreativeModeTab> fired - registering creative tabs");
                GroupSelector.registerCreativeTabs(event);
            }
        });

        // Reference module holders so their classes load and add their entries
        DeferredHolder<EntityType<?>, EntityType<DecoSeatEntity>> seat = ModuleEntities.SEAT;
        // Reading these static fields forces each module class to initialize, which adds its
        // entries to the deferred registers while the constructor is still running and before the
        // registry events fire.
        DeferredHolder<BlockEntityType<?>, BlockEntityType<AnimatedTileEntity>> animatedTe = ModuleTileEntities.ANIMATED_TE;
        DeferredItem<Item> bioMaterial = ModuleItems.BIO_MATERIAL;
        DeferredHolder<ParticleType<?>, SimpleParticleType> smokeNormal = ModuleParticleTypes.SMOKE_NORMAL;

        // Register our game bus event handler
        NeoForge.EVENT_BUS.register(this);

        // Register config
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        // Register client-only events if on client side
        if (FMLEnvironment.getDist() == Dist.CLIENT) {
            // registerClientEvents names client-only classes, so it is called only on the client
            // dist, which keeps a dedicated server from loading them.
            registerClientEvents(modEventBus, modContainer);
        }

        LOGGER.info("Decocraft mod constructor complete");
    }

    // Register client-only event handlers - called only on client side
    private void registerClientEvents(IEventBus modBus, ModContainer container) {
        // Every listener added here goes on the mod bus except the placement preview renderer,
        // which goes on the game bus because RenderLevelStageEvent is a game event.
        LOGGER.info("Registering client-side events...");

        // Register config screen extension point for client
        container.registerExtensionPoint(
            net.neoforged.neoforge.client.gui.IConfigScreenFactory.class,
            net.neoforged.neoforge.client.gui.ConfigurationScreen::new
        );

        // Client setup event
        modBus.addListener((FMLClientSetupEvent event) -> {
            LOGGER.info("Decocraft client setup started");
            // enqueueWork runs ClientHandler.setup on the main thread after the parallel setup
            // phase, so it can touch game state that is not thread-safe.
            event.enqueueWork(() -> {
                ClientHandler.setup();
                LOGGER.info("Decocraft client setup complete");
            });
        });

        // Register renderers - must be in mod bus
        modBus.addListener((net.neoforged.neoforge.client.event.EntityRenderersEvent.RegisterRenderers event) -> {
            LOGGER.info("Registering entity renderers...");
            ClientEvents.onRegisterRenderers(event);
            LOGGER.info("Entity renderers registered successfully");
        });

        // Register menu screens
        modBus.addListener((net.neoforged.neoforge.client.event.RegisterMenuScreensEvent event) -> {
            LOGGER.info("Registering menu screens...");
            ClientHandler.onRegisterMenuScreens(event);
            LOGGER.info("Menu screens registered successfully");
        });

        // Register BBModel geometry loader
        modBus.addListener((net.neoforged.neoforge.client.event.ModelEvent.RegisterLoaders event) -> {
            // Registering the loader here makes BBModel geometry available when models are loaded,
            // before the baking result is modified below.
            LOGGER.info("Registering BBModel geometry loader...");
            BBModelLoadingPlugin.registerLoader(event);
            LOGGER.info("BBModel geometry loader registered successfully");
        });

        // Inject BB model block state variants
        modBus.addListener((net.neoforged.neoforge.client.event.ModelEvent.ModifyBakingResult event) -> {
            // Runs after models are baked, letting BBModelLoadingPlugin add or replace block state
            // models in the finished result.
            LOGGER.info("Injecting BBModel block state models...");
            BBModelLoadingPlugin.onModelBake(event);
        });

        // Register particle providers
        modBus.addListener((net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent event) -> {
            LOGGER.info("Registering particle providers...");
            // Each particle type is paired with the factory that builds its client particle from a
            // sprite set; calling get() is valid here because particle types are registered before
            // this client event fires.
            event.registerSpriteSet(
                ModuleParticleTypes.FALLING_WATER.get(),
                com.pelveza.decocraft_nature.client.particles.ParticleFallingLiquid.FactoryWaterRandom::new);
            event.registerSpriteSet(
                ModuleParticleTypes.SMOKE_NORMAL.get(),
                com.pelveza.decocraft_nature.client.particles.ParticleSmoke.ProviderNormal::new);
            event.registerSpriteSet(
                ModuleParticleTypes.SMOKE_SMALL.get(),
                com.pelveza.decocraft_nature.client.particles.ParticleSmoke.ProviderSmall::new);
            event.registerSpriteSet(
                ModuleParticleTypes.FLAME_NORMAL.get(),
                com.pelveza.decocraft_nature.client.particles.ParticleFlame.ProviderNormal::new);
            event.registerSpriteSet(
                ModuleParticleTypes.FLAME_SMALL.get(),
                com.pelveza.decocraft_nature.client.particles.ParticleFlame.ProviderSmall::new);
            LOGGER.info("Particle providers registered successfully");
        });

        // Register translucent block placement preview renderer
        NeoForge.EVENT_BUS.addListener(
            net.neoforged.neoforge.client.event.RenderLevelStageEvent.AfterTranslucentBlocks.class,
            com.pelveza.decocraft_nature.client.render.DecoPlacementRenderer::renderPlacementPreview);
        LOGGER.info("Placement preview renderer registered");

        LOGGER.info("Client-side events registered");
    }

    /**
     * Fires after registries are frozen, so the module initialize calls can resolve the holders
     * they refer to.
     */
    private void commonSetup(FMLCommonSetupEvent event) {
        LOGGER.info("Decocraft common setup started");
        // Work is queued so it runs on the main thread rather than in parallel with other mods'
        // setup.
        event.enqueueWork(() -> {
            // Initialize modules after registries are ready
            LOGGER.info("Initializing ModuleItems...");
            ModuleItems.initialize();
            LOGGER.info("Initializing ModuleEntities...");
            ModuleEntities.initialize();
            LOGGER.info("Initializing ModuleTileEntities...");
            ModuleTileEntities.initialize();
            LOGGER.info("Initializing ModuleSounds...");
            ModuleSounds.initialize();
            LOGGER.info("Initializing ModuleScreenHandlers...");
            ModuleScreenHandlers.initialize();
            LOGGER.info("Initializing ModuleParticleTypes...");
            ModuleParticleTypes.initialize();
            // Register bed sleep handler
            LOGGER.info("Registering bed sleep handler events...");
            // Registering the class rather than an instance subscribes only the static
            // @SubscribeEvent methods of DecoBedSleepHandler.
            NeoForge.EVENT_BUS.register(DecoBedSleepHandler.class);
            LOGGER.info("Decocraft common setup enqueued work complete");
        });
    }

    // Handle player respawn to return the player to their Deco Bed spawn point
    @SubscribeEvent
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // Skip respawns caused by leaving the End
        if (event.getEntity() instanceof ServerPlayer player && !event.isEndConquered()) {
            // This handler is subscribed by the NeoForge.EVENT_BUS.register(this) call in the
            // constructor; respawns after leaving the End skip the Deco Bed lookup, and all other
            // respawns go through it.
            handleDecoBedRespawn(player);
        }
    }

    /**
     * Handle spawn on Deco Bed respawn by teleporting player to bed location.
     */
    private static void handleDecoBedRespawn(ServerPlayer player) {
        UUID playerId = player.getUUID();
        // Null when the player never slept in a Deco Bed or their entry was cleared, in which case
        // the normal respawn stands.
        BlockPos decoBedPos = DECOCRAFT_SPAWN_POINTS.get(playerId);

        if (decoBedPos != null) {
            // The stored position carries no dimension, so the bed is looked up in whatever level
            // the player has just respawned into.
            Level world = player.level();

            // Check if bed still exists
            var block = world.getBlockState(decoBedPos).getBlock();
            // Both the block class and an entry type of "bed" must match; any other block at the
            // position, including a DecoBlock of another type, sends control to the else branch,
            // which clears the entry so later respawns skip the lookup.
            if (block instanceof DecoBlock deco && deco.entry.type().equals("bed")) {
                // Calculate safe respawn position near bed
                Vec3 respawnPos = findSafeRespawnPosition(world, decoBedPos);
                if (respawnPos != null) {
                    // The teleport stays in the current level; velocity and fall distance are
                    // reset so momentum or fall damage does not carry over into the new position.
                    player.teleportTo(respawnPos.x, respawnPos.y, respawnPos.z);
                    player.setDeltaMovement(Vec3.ZERO);
                    player.fallDistance = 0;
                }
            } else {
                // Bed was removed, clear spawn point
                DECOCRAFT_SPAWN_POINTS.remove(playerId);
            }
        }
    }

    /**
     * Set spawn point for player when sleeping in Deco Bed.
     */
    public static void setDecoBedSpawnPoint(UUID playerId, BlockPos bedPos) {
        // Overwrites any earlier entry, so each player keeps one Deco Bed spawn, the most recent
        // one set.
        DECOCRAFT_SPAWN_POINTS.put(playerId, bedPos);
    }

    /**
     * Find safe position to respawn near bed (above bed or adjacent block).
     */
    private static Vec3 findSafeRespawnPosition(Level world, BlockPos bedPos) {
        // Try positions above bed, then adjacent blocks
        Vec3[] positions = {
            Vec3.atBottomCenterOf(bedPos.above()),
            Vec3.atBottomCenterOf(bedPos.north().above()),
            Vec3.atBottomCenterOf(bedPos.south().above()),
            Vec3.atBottomCenterOf(bedPos.east().above()),
            Vec3.atBottomCenterOf(bedPos.west().above()),
            Vec3.atBottomCenterOf(bedPos.above(2))
        };

        // Candidates are tried in array order and the first whose cell and the cell above are air,
        // with any non-air block below, wins. Example: a bed at (10,64,10) gives a first candidate
        // of (10.5,65,10.5); if (10,65,10) and (10,66,10) are air, the bed itself at (10,64,10) is
        // the floor, so that candidate is returned. If no candidate passes, the position just
        // above the bed is returned anyway.
        for (Vec3 pos : positions) {
            // BlockPos.containing floors each coordinate, so a bottom-center point maps back to
            // the block cell it was built from.
            BlockPos checkPos = BlockPos.containing(pos);
            if (world.getBlockState(checkPos).isAir() &&
                world.getBlockState(checkPos.above()).isAir() &&
                !world.getBlockState(checkPos.below()).isAir()) {
                return pos;
            }
        }

        // Default to above bed
        return Vec3.atBottomCenterOf(bedPos.above());
    }

    /**
     * Builds an identifier in this mod's namespace, so getResource("bed") gives
     * decocraft_nature:bed.
     */
    public static Identifier getResource(String name) {
        return Identifier.fromNamespaceAndPath(MODID, name);
    }
}
