// Stand-in for NeoForge.
package net.neoforged.neoforge.client.model;

public interface UnbakedModelLoader<T> {
	T read(com.google.gson.JsonObject json);
}
