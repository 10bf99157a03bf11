// Stand-in for NeoForge: finds a registered value by its id.
package net.neoforged.neoforge.registries;

import java.util.function.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
	private final ResourceKey<? extends Registry<R>> registryKey;
	private final Identifier id;

	protected DeferredHolder(ResourceKey<? extends Registry<R>> registryKey, Identifier id) {
		this.registryKey = registryKey;
		this.id = id;
	}

	public Identifier getId() { return id; }

	@Override
	@SuppressWarnings("unchecked")
	public T get() {
		// Searches the registries on every call here, while NeoForge binds the holder once.
		Registry<?> registry = BuiltInRegistries.REGISTRIES.stream().filter(r -> r.key.equals(registryKey)).findFirst().orElseThrow();
		return (T) registry.entries.get(id);
	}
}
