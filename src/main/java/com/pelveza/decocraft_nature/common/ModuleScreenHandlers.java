/*
 * Registers the deco_crafting menu type, whose factory is DecoCraftingScreenHandler's constructor,
 * so createMenu in DecoBlock and the client screen both go through this one type; initialize logs
 * it after registration.
 */
package com.pelveza.decocraft_nature.common;

import com.pelveza.decocraft_nature.*;
import com.pelveza.decocraft_nature.common.screenhandlers.*;

import net.minecraft.core.registries.*;
import net.minecraft.world.inventory.*;
import net.neoforged.neoforge.registries.*;

public class ModuleScreenHandlers {
	public static final DeferredRegister<MenuType<?>> MENU_TYPES = DeferredRegister.create(Registries.MENU, Decocraft.MODID);

	public static final DeferredHolder<MenuType<?>, MenuType<DecoCraftingScreenHandler>> DECO_CRAFTING =
		MENU_TYPES.register("deco_crafting", () -> new MenuType<>(DecoCraftingScreenHandler::new));

	public static void initialize() {
		Decocraft.LOGGER.info("Resolved {} to {}", DECO_CRAFTING.getId(), DECO_CRAFTING.get());
	}
}
