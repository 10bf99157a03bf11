// Stand-in for Minecraft: a registry, storing what is registered under its id.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.*;

public class Registry<T> {
	public final ResourceKey<Registry<T>> key;
	public final Map<Identifier, T> entries = new LinkedHashMap<>();

	public Registry(ResourceKey<Registry<T>> key) { this.key = key; }

	public T getValue(Identifier id) { return entries.get(id); }

	public Identifier getKey(T value) {
		return entries.keySet().stream().filter(id -> entries.get(id) == value).findFirst().orElse(null);
	}
}
