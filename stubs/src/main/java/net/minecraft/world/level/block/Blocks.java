// Stand-in for Minecraft.
package net.minecraft.world.level.block;

public class Blocks {
	/**
	 * Only two blocks exist here, unlike Minecraft's full list.
	 */
	public static final Block AIR = new Block(), STONE = new Block();
}
