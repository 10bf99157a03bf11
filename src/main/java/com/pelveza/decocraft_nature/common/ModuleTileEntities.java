/*
 * Registers the one block entity type, shared by every decoration of type animated; initialize
 * logs it after registration.
 */
package com.pelveza.decocraft_nature.common;

import com.pelveza.decocraft_nature.*;
import com.pelveza.decocraft_nature.common.tileentities.*;

import java.util.stream.*;

import net.minecraft.world.level.block.entity.*;
import net.neoforged.neoforge.registries.*;

public class ModuleTileEntities {
	/** Valid for the animated decorations, which are registered before block entity types. */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<AnimatedTileEntity>> ANIMATED_TE =
		Decocraft.BLOCK_ENTITY_TYPES.register("animated", () -> new BlockEntityType<>(AnimatedTileEntity::new,
			ModuleBlocks.DECORATIONS.values().stream().filter(block -> block.entry.type().equals("animated")).collect(Collectors.toSet())));

	public static void initialize() {
		Decocraft.LOGGER.info("Resolved {} to {}", ANIMATED_TE.getId(), ANIMATED_TE.get());
	}
}
