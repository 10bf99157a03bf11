/*
 * Declares five particle types on one deferred register; each is a SimpleParticleType with no
 * options, so spawning one needs only its type and a position.
 */
package com.pelveza.decocraft_nature.common;

import com.pelveza.decocraft_nature.*;

import java.util.*;

import net.minecraft.core.particles.*;
import net.minecraft.core.registries.*;
import net.neoforged.neoforge.registries.*;

public class ModuleParticleTypes {
	public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(Registries.PARTICLE_TYPE, Decocraft.MODID);

	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> FALLING_WATER = register("falling_water");
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> SMOKE_NORMAL = register("smoke_normal");
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> SMOKE_SMALL = register("smoke_small");
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> FLAME_NORMAL = register("flame_normal");
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> FLAME_SMALL = register("flame_small");

	/**
	 * Every type here is built the same way; only the registry path differs, e.g. smoke_small.
	 */
	private static DeferredHolder<ParticleType<?>, SimpleParticleType> register(String name) {
		return PARTICLE_TYPES.register(name, () -> new SimpleParticleType(false));
	}

	public static void initialize() {
		// get() on an unbound holder throws, so this runs after registration; the list fixes the
		// logging order.
		for (DeferredHolder<ParticleType<?>, SimpleParticleType> holder : List.of(FALLING_WATER, SMOKE_NORMAL, SMOKE_SMALL, FLAME_NORMAL, FLAME_SMALL)) {
			Decocraft.LOGGER.info("Resolved {} to {}", holder.getId(), holder.get());
		}
	}
}
