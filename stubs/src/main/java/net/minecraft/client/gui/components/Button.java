// Stand-in for Minecraft.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.*;

public record Button(Component message, OnPress action) {
	public interface OnPress { void onPress(Button button); }

	public void onPress() { action.onPress(this); }
}
