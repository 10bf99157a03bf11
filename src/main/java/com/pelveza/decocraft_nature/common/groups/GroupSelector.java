/*
 * Makes one creative tab per group named in decorations.json, with id and title key taken from the
 * group name, listing that group's decorations.
 */
package com.pelveza.decocraft_nature.common.groups;

import com.pelveza.decocraft_nature.*;
import com.pelveza.decocraft_nature.common.*;

import java.util.*;
import java.util.stream.*;

import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.registries.*;

public class GroupSelector {
	public static void registerCreativeTabs(RegisterEvent event) {
		// The LinkedHashMap and toList keep file order: tabs come in order of first appearance,
		// items within a tab as listed, e.g. garden_bench before garden_fountain.
		ModuleBlocks.DECORATIONS.values().stream()
			.collect(Collectors.groupingBy(block -> block.entry.group(), LinkedHashMap::new, Collectors.toList()))
			.forEach((group, blocks) -> event.register(Registries.CREATIVE_MODE_TAB, Decocraft.getResource(group), () -> CreativeModeTab.builder()
				.title(Component.translatable("itemGroup." + Decocraft.MODID + "." + group))
				.displayItems((parameters, output) -> blocks.forEach(block -> output.accept(block.asItem())))
				.build()));
	}
}
