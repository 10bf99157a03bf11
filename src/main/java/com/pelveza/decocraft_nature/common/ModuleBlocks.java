/*
 * Builds one DecoBlock per entry of decorations.json during block registration and keeps them in
 * DECORATIONS, which the item, tab, block entity, screen and render code all read afterwards.
 */
package com.pelveza.decocraft_nature.common;

import com.google.gson.*;
import com.pelveza.decocraft_nature.*;
import com.pelveza.decocraft_nature.common.blocks.*;

import java.io.*;
import java.nio.charset.*;
import java.util.*;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.registries.*;

public class ModuleBlocks {
	/** Every decoration by id, in file order. */
	public static final Map<Identifier, DecoBlock> DECORATIONS = new LinkedHashMap<>();

	public static void initialize(RegisterEvent event) {
		var reader = new InputStreamReader(ModuleBlocks.class.getResourceAsStream("/assets/decocraft_nature/decorations.json"), StandardCharsets.UTF_8);
		for (DecoBlock.Entry entry : new Gson().fromJson(reader, DecoBlock.Entry[].class)) {
			DecoBlock block = new DecoBlock(entry);
			Identifier id = Decocraft.getResource(entry.name());
			event.register(Registries.BLOCK, id, () -> block);
			DECORATIONS.put(id, block);
		}
	}

	/**
	 * Must run after initialize, or the map is empty and no items are registered; each item takes
	 * its block's id.
	 */
	public static void registerBlockItems(RegisterEvent event) {
		DECORATIONS.forEach((id, block) -> event.register(Registries.ITEM, id, () -> new BlockItem(block, new Item.Properties())));
	}
}
