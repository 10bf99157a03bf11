// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.world.item.*;

public class Inventory {
	public final List<ItemStack> items = new ArrayList<>();

	public void add(ItemStack stack) {
		// Merges with no stack-size cap, unlike Minecraft.
		items.stream().filter(s -> s.getItem() == stack.getItem()).findFirst().ifPresentOrElse(s -> s.grow(stack.getCount()), () -> items.add(stack));
	}
}
