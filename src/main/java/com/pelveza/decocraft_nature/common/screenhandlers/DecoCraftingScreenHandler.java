/*
 * A server-side crafting menu with no slots; the packet handler calls craft while this menu is
 * open, and it turns one bio material into one decoration item.
 */
package com.pelveza.decocraft_nature.common.screenhandlers;

import com.pelveza.decocraft_nature.common.*;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;

public class DecoCraftingScreenHandler extends AbstractContainerMenu {
	public DecoCraftingScreenHandler(int containerId, Inventory inventory) {
		super(ModuleScreenHandlers.DECO_CRAFTING.get(), containerId);
	}

	/** Takes one bio material for the decoration's item; without either, nothing changes. */
	public void craft(Player player, Identifier decoration) {
		if (!ModuleBlocks.DECORATIONS.containsKey(decoration)) {
			return;
		}
		// Only the first non-empty bio stack pays; a player with none gets nothing. The item is
		// looked up under the decoration's id, the id its block item was registered with.
		player.getInventory().items.stream().filter(stack -> stack.is(ModuleItems.BIO_MATERIAL.get()) && !stack.isEmpty()).findFirst().ifPresent(stack -> {
			stack.shrink(1);
			player.getInventory().add(new ItemStack(BuiltInRegistries.ITEM.getValue(decoration)));
			player.level().playSound(null, player.blockPosition(), ModuleSounds.DECO_CRAFT.get());
		});
	}
}
