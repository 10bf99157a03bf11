// Stand-in for Minecraft.
package net.minecraft.client.gui.screens;

import java.util.*;

import net.minecraft.client.*;
import net.minecraft.network.chat.*;

public class Screen {
	public final List<Object> renderables = new ArrayList<>();

	protected Screen(Component title) {}

	/**
	 * Drops the client and sizes, which Minecraft's Screen stores.
	 */
	public final void init(Minecraft minecraft, int width, int height) {
		renderables.clear();
		init();
	}

	protected void init() {}

	protected <T> T addRenderableWidget(T widget) {
		renderables.add(widget);
		return widget;
	}
}
