// Stand-in for Minecraft.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.network.chat.*;

public record CreativeModeTab(Component getDisplayName, DisplayItemsGenerator generator) {
	public interface Output { void accept(Item item); }

	public interface DisplayItemsGenerator { void accept(Object parameters, Output output); }

	public static Builder builder() { return new Builder(); }

	public List<ItemStack> getDisplayItems() {
		List<ItemStack> items = new ArrayList<>();
		// Passes null parameters, unlike Minecraft, which hands the generator its display
		// parameters.
		generator.accept(null, item -> items.add(new ItemStack(item)));
		return items;
	}

	public static class Builder {
		private Component title;
		private DisplayItemsGenerator generator;

		public Builder title(Component title) {
			this.title = title;
			return this;
		}

		public Builder displayItems(DisplayItemsGenerator generator) {
			this.generator = generator;
			return this;
		}

		public CreativeModeTab build() { return new CreativeModeTab(title, generator); }
	}
}
