// Stand-in for Minecraft.
package net.minecraft.resources;

/**
 * Carries no registry name, unlike Minecraft, so two keys are equal whenever their locations are.
 */
public record ResourceKey<T>(Identifier location) {
	public static <T> ResourceKey<net.minecraft.core.Registry<T>> createRegistryKey(String name) {
		return new ResourceKey<>(Identifier.withDefaultNamespace(name));
	}
}
