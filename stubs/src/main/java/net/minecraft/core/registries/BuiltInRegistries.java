// Stand-in for Minecraft: the registries, in the order the game fires their events.
package net.minecraft.core.registries;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.world.item.*;

public class BuiltInRegistries {
	/**
	 * Unknown ids give null here, where Minecraft's defaulted item registry gives air.
	 */
	public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM);
	public static final Registry<ParticleType<?>> PARTICLE_TYPE = new Registry<>(Registries.PARTICLE_TYPE);
	public static final List<Registry<?>> REGISTRIES = List.of(new Registry<>(Registries.SOUND_EVENT), new Registry<>(Registries.BLOCK),
		new Registry<>(Registries.ENTITY_TYPE), ITEM, PARTICLE_TYPE, new Registry<>(Registries.BLOCK_ENTITY_TYPE),
		new Registry<>(Registries.MENU), new Registry<>(Registries.CREATIVE_MODE_TAB));
}
