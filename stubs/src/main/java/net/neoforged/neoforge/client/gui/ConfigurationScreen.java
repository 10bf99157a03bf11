// Stand-in for NeoForge.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.*;

public class ConfigurationScreen extends Screen {
	/**
	 * Both arguments are ignored here.
	 */
	public ConfigurationScreen(net.neoforged.fml.ModContainer container, Screen parent) {
		super(net.minecraft.network.chat.Component.translatable("neoforge.configuration.title"));
	}
}
