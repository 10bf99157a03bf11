/*
 * Drops that fall under gravity for at most 64 ticks and vanish on the tick they touch the ground;
 * the water provider tints them and adds a slight random sideways drift.
 */
package com.pelveza.decocraft_nature.client.particles;

import net.minecraft.client.particle.*;
import net.minecraft.core.particles.*;
import net.minecraft.world.level.*;

/** A drop that falls with gravity and is gone once it lands. */
public class ParticleFallingLiquid extends Particle {
	ParticleFallingLiquid(Level level, double x, double y, double z, SpriteSet sprites) {
		super(level, x, y, z);
		gravity = 0.06f;
		lifetime = 64;
		pickSprite(sprites);
	}

	@Override
	public void tick() {
		super.tick();
		if (onGround) {
			remove();
		}
	}

	/** Water-coloured, starting with a small random sideways motion. */
	public record FactoryWaterRandom(SpriteSet sprites) implements ParticleProvider<SimpleParticleType> {
		@Override
		public Particle createParticle(SimpleParticleType type, Level level, double x, double y, double z, double xd, double yd, double zd) {
			Particle drop = new ParticleFallingLiquid(level, x, y, z, sprites);
			drop.rCol = 0.2f;
			drop.gCol = 0.3f;
			// nextFloat() lies in [0, 1), so each sideways speed lies in [-0.01, 0.01); 0.75 gives
			// 0.005. The velocities passed in go unused.
			drop.xd = (drop.random.nextFloat() - 0.5f) * 0.02f;
			drop.zd = (drop.random.nextFloat() - 0.5f) * 0.02f;
			return drop;
		}
	}
}
