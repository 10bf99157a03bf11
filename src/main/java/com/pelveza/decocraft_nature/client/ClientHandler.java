/*
 * Client setup gives every decoration in ModuleBlocks.DECORATIONS the cutout render layer, so it
 * must run after that map is filled, and binds the crafting menu type to DecoCraftingScreen.
 */
package com.pelveza.decocraft_nature.client;

import com.pelveza.decocraft_nature.client.screens.*;
import com.pelveza.decocraft_nature.common.*;

import net.minecraft.client.renderer.*;
import net.neoforged.neoforge.client.event.*;

public class ClientHandler {
	/** Decorations have see-through parts, so every one is drawn cut out. */
	public static void setup() {
		ModuleBlocks.DECORATIONS.values().forEach(block -> ItemBlockRenderTypes.setRenderLayer(block, RenderType.cutout()));
	}

	public static void onRegisterMenuScreens(RegisterMenuScreensEvent event) {
		event.register(ModuleScreenHandlers.DECO_CRAFTING.get(), DecoCraftingScreen::new);
	}
}
