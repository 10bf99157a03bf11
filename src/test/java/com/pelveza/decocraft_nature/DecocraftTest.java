/*
 * Runs the mod end to end on the client side: each test builds a level, a player or particles,
 * fires the mod's handlers through the same events the game would, and checks positions, counts
 * and draw calls against worked numbers.
 */
package com.pelveza.decocraft_nature;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.*;
import com.mojang.blaze3d.vertex.*;
import com.pelveza.DecoException;
import com.pelveza.decocraft_nature.client.particles.*;
import com.pelveza.decocraft_nature.client.screens.*;
import com.pelveza.decocraft_nature.common.*;
import com.pelveza.decocraft_nature.models.bbmodel.*;
import com.pelveza.decocraft_nature.network.*;

import java.io.*;
import java.util.*;
import java.util.function.*;

import net.minecraft.client.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.particle.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.block.model.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.core.registries.*;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.fml.config.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.gui.*;
import net.neoforged.neoforge.client.model.*;
import net.neoforged.neoforge.client.network.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.player.*;

import org.joml.Matrix4f;
import org.junit.jupiter.api.*;

class DecocraftTest {
	static final BlockPos POS = new BlockPos(10, 64, 10);
	static final Minecraft MC = Minecraft.getInstance();

	@BeforeAll
	static void load() {
		// Loads the mod once before all tests, so registries, DECORATIONS and event handlers are
		// in place.
		standin.Launcher.load(Dist.CLIENT);
	}

	static Block deco(String name) {
		return ModuleBlocks.DECORATIONS.get(Decocraft.getResource(name));
	}

	static Item bio() {
		return ModuleItems.BIO_MATERIAL.get();
	}

	static Level level(boolean clientSide, BlockPos pos, Block block) {
		// The level is server or client side as asked, with the block already placed.
		Level level = new Level(clientSide);
		level.setBlockAndUpdate(pos, block.defaultBlockState());
		return level;
	}

	/** A player with bio material who used the decoration at POS. */
	static ServerPlayer use(String decoration, boolean clientSide, int bioMaterial) {
		ServerPlayer player = new ServerPlayer(level(clientSide, POS, deco(decoration)));
		// Set as the client's player too, since client-side code reads MC.player.
		MC.player = player;
		player.getInventory().add(new ItemStack(bio(), bioMaterial));
		// Clicks the top face of POS, reaching both the decoration's use code and the right-click
		// event.
		player.useItemOn(new BlockHitResult(POS, Direction.UP));
		return player;
	}

	static void respawn(ServerPlayer player, boolean endConquered, double x, double z) {
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, endConquered));
		// Only x and z are checked here; callers check y themselves.
		assertEquals(List.of(x, z), List.of(player.position.x, player.position.z));
	}

	@Test
	void loadingRegistersEachDecorationItsItemAndATabPerGroup() {
		ModuleBlocks.DECORATIONS.forEach((id, block) -> assertSame(block.asItem(), BuiltInRegistries.ITEM.getValue(id)));
		Map<?, ?> tabs = BuiltInRegistries.REGISTRIES.get(7).entries;
		CreativeModeTab garden = (CreativeModeTab) tabs.get(Decocraft.getResource("garden"));
		// Four decorations fall into two groups, so there are two tabs.
		assertEquals(List.of(4, 2, "itemGroup.decocraft_nature.garden"), List.of(ModuleBlocks.DECORATIONS.size(), tabs.size(), garden.getDisplayName().key()));
		// File order within the tab: bench before fountain.
		assertEquals(List.of(deco("garden_bench").asItem(), deco("garden_fountain").asItem()), garden.getDisplayItems().stream().map(ItemStack::getItem).toList());
		// The config spec is registered as COMMON, and a config screen factory is provided.
		assertSame(Config.SPEC, standin.Launcher.CONTAINER.configs.get(ModConfig.Type.COMMON));
		assertInstanceOf(IConfigScreenFactory.class, standin.Launcher.CONTAINER.extensionPoints.get(IConfigScreenFactory.class));
	}

	@Test
	void usingABedOnTheServerMakesThePlayerRespawnBesideIt() {
		ServerPlayer player = use("cabin_bed", false, 0);
		// A fall distance, to show that respawning clears it.
		player.fallDistance = 4;
		respawn(player, false, 10.5, 10.5);
		// Respawn puts the player at the block's centre, 10.5 and 10.5, one block up at y 65,
		// standing still.
		assertEquals(List.of(65.0, Vec3.ZERO, 0.0), List.of(player.position.y, player.deltaMovement, player.fallDistance));
		player.level().setBlockAndUpdate(POS.above(), Blocks.STONE.defaultBlockState());
		player.level().setBlockAndUpdate(POS.north(), Blocks.STONE.defaultBlockState());
		// With stone above the bed and at its north, the respawn moves north to the column at z
		// 9.5.
		respawn(player, false, 10.5, 9.5);
		player.setPos(0, 70, 0);
		// Returning from the End leaves the position as it was.
		respawn(player, true, 0, 0);
		// A removed bed is not used.
		player.level().setBlockAndUpdate(POS, Blocks.AIR.defaultBlockState());
		respawn(player, false, 0, 0);
		// A bed used on the client records nothing, so no move happens.
		respawn(use("cabin_bed", true, 0), false, 0, 0);
	}

	@Test
	void usingASeatSeatsThePlayerUntilTheyGetOff() {
		ServerPlayer player = use("garden_bench", false, 0);
		var seat = player.getVehicle();
		// The seat stands at POS, since it sits at the block's own y.
		assertEquals(List.of(ModuleEntities.SEAT.get(), POS), List.of(seat.getType(), seat.blockPosition()));
		player.level().tick();
		// A ridden seat survives a tick.
		assertEquals(List.of(seat), player.level().entities);
		player.stopRiding();
		player.level().tick();
		// Once the rider is off, the next tick removes it.
		assertEquals(List.of(), player.level().entities);
		// Using a bed spawns no seat.
		assertEquals(List.of(), use("cabin_bed", false, 0).level().entities);
		// A renderer exists for the seat type.
		assertNotNull(MC.entityRenderers.get(ModuleEntities.SEAT.get()));
	}

	@Test
	void eachDecorationIsBakedFromItsBlockbenchModel() {
		List<BakedQuad> quads = MC.blockStateModels.get(deco("garden_bench").defaultBlockState()).getQuads();
		// The post's tiny top face is left out.
		assertEquals(List.of(4, 10), List.of(MC.blockStateModels.size(), quads.size()));
		// The base spans the block; its U, 0 to 16 of 32 pixels, is the sprite's first half.
		BakedQuad north = quads.get(0);
		float u0 = north.sprite().u0();
		// packedUV holds U as float bits in its upper 32 bits; U runs from u0 to u0 + 1/32, and
		// the north face runs from x 1 down to 0.
		assertEquals(List.of(1f, 0f, 0f, 1f, u0, u0 + 1 / 32f), List.of(north.position0().x(), north.position1().x(), north.position1().y(), north.position2().y(),
			Float.intBitsToFloat((int) (north.packedUV0() >>> 32)), Float.intBitsToFloat((int) (north.packedUV1() >>> 32))));
		// The post turns 45 degrees about its origin, then its group lays it down westwards.
		DoubleSummaryStatistics x = new DoubleSummaryStatistics(), y = new DoubleSummaryStatistics();
		quads.subList(6, 10).forEach(quad -> List.of(quad.position0(), quad.position1(), quad.position2(), quad.position3()).forEach(corner -> {
			x.accept(corner.x());
			y.accept(corner.y());
		}));
		// Corners in thousandths: the post spans x 0 to 0.5 and reaches y 1.088.
		assertEquals(List.of(0L, 500L, 1088L), List.of(Math.round(x.getMin() * 1e3), Math.round(x.getMax() * 1e3), Math.round(y.getMax() * 1e3)));
		JsonObject itemModel = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/assets/decocraft_nature/models/item/garden_bench.json"))).getAsJsonObject();
		// The item model JSON, read through the registered bbmodel loader, bakes to the same
		// quads.
		assertEquals(quads, ((BlockStateModel) ((UnbakedModelLoader<?>) MC.modelLoaders.get(Decocraft.getResource("bbmodel"))).read(itemModel)).getQuads());
		// A missing file throws DecoException with the file name in its message.
		DecoException missing = assertThrows(DecoException.class, () -> BBModelLoadingPlugin.bake("missing.bbmodel", new BlockbenchLoader.BlockbenchSetting(1, false)));
		assertTrue(missing.getMessage().contains("missing.bbmodel"));
	}

	@Test
	void anAnimatedDecorationGivesOffItsParticleAtIntervalsOnTheClientOnly() {
		Level client = use("garden_fountain", true, 0).level(), server = use("garden_fountain", false, 0).level();
		// Ticks 0 to 10 on each side: eleven ticks.
		for (int tick = 0; tick <= 10; tick++) {
			client.tick();
			server.tick();
		}
		// The client emits at ticks 0 and 10; the server gets no ticker, so none.
		assertEquals(List.of(2, 0), List.of(client.particles.size(), server.particles.size()));
		Particle drop = client.particles.get(0);
		// The drop starts one block above the fountain's y of 64 and is tinted red 0.2.
		assertEquals(List.of(ParticleFallingLiquid.class, 65.0, 0.2f), List.of(drop.getClass(), drop.y, drop.rCol));
	}

	static Particle particle(Supplier<SimpleParticleType> type, Level level, double y) {
		level.addParticle(type.get(), 0.5, y, 0.5, 0, 0, 0);
		return level.particles.get(0);
	}

	@Test
	void smokeRisesGrowsAndFadesAFlameShrinksAwayAndWaterFallsUntilItLands() {
		Particle smoke = particle(ModuleParticleTypes.SMOKE_NORMAL, new Level(true), 64);
		// Small smoke is exactly half the size of normal.
		assertEquals(smoke.quadSize / 2, particle(ModuleParticleTypes.SMOKE_SMALL, new Level(true), 64).quadSize);
		float size = smoke.quadSize;
		smoke.tick();
		assertTrue(smoke.y > 64 && smoke.quadSize > size && smoke.alpha < 1);
		Particle flame = particle(ModuleParticleTypes.FLAME_NORMAL, new Level(true), 64);
		// Ticks until age reaches lifetime; the flame must then be alive, risen under a block, and
		// of size 0.
		while (flame.age < flame.lifetime) {
			flame.tick();
		}
		assertTrue(flame.y > 64 && flame.y < 65 && flame.isAlive() && flame.quadSize == 0);
		flame.tick();
		// One more tick removes it.
		assertFalse(flame.isAlive());
		// Stone at y 63 has its top at 64, half a block under the drop.
		Particle drop = particle(ModuleParticleTypes.FALLING_WATER, level(true, new BlockPos(0, 63, 0), Blocks.STONE), 64.5);
		// speed is the last tick's fall; each tick must fall further than the one before until the
		// drop lands and is removed.
		for (double speed = 0, y = drop.y; drop.isAlive(); speed = y - drop.y, y = drop.y) {
			drop.tick();
			assertTrue(!drop.isAlive() || y - drop.y > speed);
		}
		// It is removed standing on the stone, at 64.
		assertEquals(64, drop.y);
	}

	/** What is drawn while the player holds the item, looking at the top of stone. */
	static List<Minecraft.Drawn> preview(Item held, Consumer<Level> change) {
		// Stone at POS with the player looking at its top, so the ghost cell is (10, 65, 10).
		MC.level = level(true, POS, Blocks.STONE);
		MC.player = new ServerPlayer(MC.level);
		MC.player.mainHandItem = new ItemStack(held);
		MC.hitResult = new BlockHitResult(POS, Direction.UP);
		change.accept(MC.level);
		// Cleared after setup, so only the posted render event's draws are counted.
		MC.drawn.clear();
		NeoForge.EVENT_BUS.post(new RenderLevelStageEvent.AfterTranslucentBlocks(new PoseStack(), new Camera(new Vec3(10.5, 66, 10.5))));
		return new ArrayList<>(MC.drawn);
	}

	@Test
	void aHeldDecorationIsPreviewedHalfSeeThroughWhereItWouldGoAndNowhereElse() {
		Item bench = deco("garden_bench").asItem();
		List<Minecraft.Drawn> drawn = preview(bench, level -> {});
		assertEquals(MC.blockStateModels.get(deco("garden_bench").defaultBlockState()).getQuads(), drawn.stream().map(Minecraft.Drawn::quad).toList());
		for (Minecraft.Drawn quad : drawn) {
			// Every quad gets the camera-relative translation (-0.5, -1, -0.5), alpha 0.5 and the
			// translucent type.
			assertEquals(List.of(new Matrix4f().translation(-0.5f, -1, -0.5f), 0.5f, RenderType.translucent()), List.of(quad.pose(), quad.alpha(), quad.type()));
		}
		// setup has given every decoration the cutout layer.
		ModuleBlocks.DECORATIONS.values().forEach(block -> assertEquals(RenderType.cutout(), ItemBlockRenderTypes.TYPE_BY_BLOCK.get(block)));
		// A blocked cell, a non-decoration item and no hit each draw nothing.
		assertEquals(List.of(), preview(bench, level -> level.setBlockAndUpdate(POS.above(), Blocks.STONE.defaultBlockState())));
		assertEquals(List.of(), preview(bio(), level -> {}));
		assertEquals(List.of(), preview(bench, level -> MC.hitResult = null));
		Config.PLACEMENT_PREVIEW.set(false);
		drawn = preview(bench, level -> {});
		// Restored before the assertion, so a failure cannot leave the preview off for later
		// tests.
		Config.PLACEMENT_PREVIEW.set(true);
		assertEquals(List.of(), drawn);
	}

	@Test
	void eachPressOfADecorationsButtonCraftsItFromOneBioMaterial() {
		// Two bio material, and the workbench opens the crafting screen on MC.
		ServerPlayer player = use("cabin_workbench", false, 2);
		List<?> buttons = ((DecoCraftingScreen) MC.screen).renderables;
		Button bench = (Button) buttons.get(0);
		// Four buttons in DECORATIONS order; the first is the bench.
		assertEquals(List.of(4, "block.decocraft_nature.garden_bench"), List.of(buttons.size(), bench.message().key()));
		for (int press = 0; press < 3; press++) {
			// Three presses with two bio material craft twice; the third finds none.
			bench.onPress();
		}
		// Neither an id that is no decoration nor a press with no menu open takes bio material.
		player.getInventory().add(new ItemStack(bio()));
		// The bio material id names no decoration, so craft returns early.
		ClientPacketDistributor.sendToServer(new CraftDecorationPayload(ModuleItems.BIO_MATERIAL.getId()));
		// With no menu open, the handler skips the payload.
		player.containerMenu = null;
		bench.onPress();
		List<Object> items = new ArrayList<>(List.of(player.level().sounds.size()));
		player.getInventory().items.forEach(stack -> items.addAll(List.of(stack.getItem(), stack.getCount())));
		// Two craft sounds, one bio material left from the added one, and two benches.
		assertEquals(List.of(2, bio(), 1, deco("garden_bench").asItem(), 2), items);
	}
}
