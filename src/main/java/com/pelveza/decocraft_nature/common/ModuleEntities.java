/*
 * Registers the seat entity type; initialize logs its id and resolved value, and since get()
 * resolves the holder, call it after registration.
 */
package com.pelveza.decocraft_nature.common;

import com.pelveza.decocraft_nature.*;
import com.pelveza.decocraft_nature.common.entities.*;

import net.minecraft.world.entity.*;
import net.neoforged.neoforge.registries.*;

public class ModuleEntities {
	public static final DeferredHolder<EntityType<?>, EntityType<DecoSeatEntity>> SEAT =
		Decocraft.ENTITY_TYPES.register("seat", () -> new EntityType<>(DecoSeatEntity::new));

	public static void initialize() {
		Decocraft.LOGGER.info("Resolved {} to {}", SEAT.getId(), SEAT.get());
	}
}
