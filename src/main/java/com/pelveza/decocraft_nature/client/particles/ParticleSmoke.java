/*
 * Smoke particles that live 40 ticks, rising faster each tick since their gravity is negative; the
 * providers give quads of 0.25 and, at half scale, 0.125, and ignore the velocities passed in.
 */
package com.pelveza.decocraft_nature.client.particles;

import net.minecraft.client.particle.*;
import net.minecraft.core.particles.*;
import net.minecraft.world.level.*;

/** Smoke that rises slowly, growing and fading until it is gone. */
public class ParticleSmoke extends Particle {
	ParticleSmoke(Level level, double x, double y, double z, float scale, SpriteSet sprites) {
		super(level, x, y, z);
		yd = 0.01;
		gravity = -0.05f;
		lifetime = 40;
		quadSize = 0.25f * scale;
		pickSprite(sprites);
	}

	@Override
	public void tick() {
		super.tick();
		// Growth compounds at 2% a tick, about 2.2 times the start size after 40 ticks, while
		// alpha falls linearly, to 0.5 at age 20.
		quadSize *= 1.02f;
		alpha = 1f - (float) age / lifetime;
	}

	public record ProviderNormal(SpriteSet sprites) implements ParticleProvider<SimpleParticleType> {
		@Override
		public Particle createParticle(SimpleParticleType type, Level level, double x, double y, double z, double xd, double yd, double zd) {
			return new ParticleSmoke(level, x, y, z, 1f, sprites);
		}
	}

	/** Half the size of normal smoke. */
	public record ProviderSmall(SpriteSet sprites) implements ParticleProvider<SimpleParticleType> {
		@Override
		public Particle createParticle(SimpleParticleType type, Level level, double x, double y, double z, double xd, double yd, double zd) {
			return new ParticleSmoke(level, x, y, z, 0.5f, sprites);
		}
	}
}
