/*
 * The client screen of the crafting menu: one button per decoration, and each press asks the
 * server to craft that decoration.
 */
package com.pelveza.decocraft_nature.client.screens;

import com.pelveza.decocraft_nature.common.*;
import com.pelveza.decocraft_nature.common.screenhandlers.*;
import com.pelveza.decocraft_nature.network.*;

import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.inventory.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.player.*;
import net.neoforged.neoforge.client.network.*;

public class DecoCraftingScreen extends AbstractContainerScreen<DecoCraftingScreenHandler> {
	public DecoCraftingScreen(DecoCraftingScreenHandler menu, Inventory inventory, Component title) {
		super(menu, inventory, title);
	}

	@Override
	protected void init() {
		// Buttons follow DECORATIONS order; the label key for decocraft_nature:garden_bench is
		// block.decocraft_nature.garden_bench. The server decides whether a craft happens.
		ModuleBlocks.DECORATIONS.keySet().forEach(id -> addRenderableWidget(new Button(
			Component.translatable("block." + id.getNamespace() + "." + id.getPath()),
			button -> ClientPacketDistributor.sendToServer(new CraftDecorationPayload(id)))));
	}
}
