// Stand-in for NeoForge: fired once per registry for mods to fill it.
package net.neoforged.neoforge.registries;

import java.util.function.*;

import net.minecraft.core.*;
import net.minecraft.resources.*;

public class RegisterEvent extends net.neoforged.bus.api.Event {
	private final Registry<?> registry;

	public RegisterEvent(Registry<?> registry) { this.registry = registry; }

	public ResourceKey<? extends Registry<?>> getRegistryKey() { return registry.key; }

	@SuppressWarnings("unchecked")
	public <T> void register(ResourceKey<? extends Registry<T>> key, Identifier name, Supplier<? extends T> valueSupplier) {
		// An existing name is overwritten here, while Minecraft's registry rejects a duplicate
		// key.
		if (registry.key.equals(key)) {
			((Registry<T>) registry).entries.put(name, valueSupplier.get());
		}
	}
}
