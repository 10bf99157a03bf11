// Stand-in for Minecraft: a particle, moved each tick by its speed and gravity until its lifetime ends; it stops on a block below.
package net.minecraft.client.particle;

import java.util.*;

import net.minecraft.client.renderer.texture.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;

public abstract class Particle {
	protected final Level level;
	public final Random random = new Random();
	public double x, y, z, xd, yd, zd;
	public int age, lifetime = 20;
	public float gravity, friction = 0.98f, quadSize = 0.1f, alpha = 1, rCol = 1, gCol = 1, bCol = 1;
	public boolean onGround, removed;
	public TextureAtlasSprite sprite;

	protected Particle(Level level, double x, double y, double z) {
		this.level = level;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void tick() {
		if (age++ >= lifetime) {
			remove();
			return;
		}
		yd -= 0.04 * gravity;
		// Any non-air block stops the fall here, whereas Minecraft tests collision shapes.
		if (yd < 0 && !level.getBlockState(BlockPos.containing(x + xd, y + yd, z + zd)).isAir()) {
			yd = Math.floor(y + yd) + 1 - y;
			onGround = true;
		}
		x += xd;
		y += yd;
		z += zd;
		xd *= friction;
		yd *= onGround ? 0 : friction;
		zd *= friction;
	}

	public void remove() { removed = true; }
	public boolean isAlive() { return !removed; }
	/**
	 * Always the first sprite, where Minecraft picks one at random.
	 */
	protected void pickSprite(SpriteSet sprites) { sprite = sprites.first(); }
}
