// Stand-in for NeoForge.
package net.neoforged.fml;

import java.util.*;

public class ModContainer {
	public final Map<Object, Object> configs = new HashMap<>(), extensionPoints = new HashMap<>();

	/**
	 * Configs are only stored here, never loaded from or saved to a file.
	 */
	public void registerConfig(net.neoforged.fml.config.ModConfig.Type type, net.neoforged.neoforge.common.ModConfigSpec spec) { configs.put(type, spec); }
	public <T> void registerExtensionPoint(Class<T> point, T extension) { extensionPoints.put(point, extension); }
}
