// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.*;

public record BlockState(Block getBlock) {
	/**
	 * Only plain air counts here, while Minecraft also counts cave and void air.
	 */
	public boolean isAir() { return getBlock == net.minecraft.world.level.block.Blocks.AIR; }
}
