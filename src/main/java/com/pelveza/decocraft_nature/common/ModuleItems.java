/*
 * Registers the bio_material item, the cost of each craft; initialize logs it and must run after
 * registration, since get() resolves it.
 */
package com.pelveza.decocraft_nature.common;

import com.pelveza.decocraft_nature.*;

import net.minecraft.world.item.*;
import net.neoforged.neoforge.registries.*;

public class ModuleItems {
	public static final DeferredItem<Item> BIO_MATERIAL = Decocraft.ITEMS.registerSimpleItem("bio_material");

	public static void initialize() {
		Decocraft.LOGGER.info("Resolved {} to {}", BIO_MATERIAL.getId(), BIO_MATERIAL.get());
	}
}
