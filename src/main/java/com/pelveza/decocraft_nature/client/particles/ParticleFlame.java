/*
 * Flame particles that drift upward and shrink to nothing; the two providers differ only in scale,
 * 1 giving a 0.15 quad and 0.5 giving 0.075, and both ignore the velocities passed in.
 */
package com.pelveza.decocraft_nature.client.particles;

import net.minecraft.client.particle.*;
import net.minecraft.core.particles.*;
import net.minecraft.world.level.*;

/** A flame that rises a little and shrinks to nothing over its lifetime. */
public class ParticleFlame extends Particle {
	private final float startSize;

	ParticleFlame(Level level, double x, double y, double z, float scale, SpriteSet sprites) {
		super(level, x, y, z);
		yd = 0.02;
		friction = 0.9f;
		startSize = quadSize = 0.15f * scale;
		pickSprite(sprites);
	}

	@Override
	public void tick() {
		super.tick();
		// Size falls linearly with age: half size at half its lifetime, zero at the end. With
		// friction 0.9 on the 0.02 upward speed, the whole rise stays under 0.2 blocks.
		quadSize = startSize * (1f - (float) age / lifetime);
	}

	public record ProviderNormal(SpriteSet sprites) implements ParticleProvider<SimpleParticleType> {
		@Override
		public Particle createParticle(SimpleParticleType type, Level level, double x, double y, double z, double xd, double yd, double zd) {
			return new ParticleFlame(level, x, y, z, 1f, sprites);
		}
	}

	public record ProviderSmall(SpriteSet sprites) implements ParticleProvider<SimpleParticleType> {
		@Override
		public Particle createParticle(SimpleParticleType type, Level level, double x, double y, double z, double xd, double yd, double zd) {
			return new ParticleFlame(level, x, y, z, 0.5f, sprites);
		}
	}
}
