// Stand-in for Minecraft.
package net.minecraft.client.particle;

import net.minecraft.core.particles.*;
import net.minecraft.world.level.*;

public interface ParticleProvider<T extends ParticleType<?>> {
	Particle createParticle(T type, Level level, double x, double y, double z, double xd, double yd, double zd);
}
