// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.world.level.*;

public record EntityType<T extends Entity>(EntityFactory<T> factory) {
	public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }

	public T create(Level level) { return factory.create(this, level); }
}
