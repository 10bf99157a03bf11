// Stand-in for Minecraft: blocks make their own block entities here.
package net.minecraft.world.level.block.entity;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public class BlockEntityType<T extends BlockEntity> {
	public interface BlockEntitySupplier<T extends BlockEntity> { T create(BlockPos pos, BlockState state); }

	private final Set<Block> validBlocks;

	/**
	 * The factory is dropped here, while Minecraft keeps it for creating block entities.
	 */
	public BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) { this.validBlocks = validBlocks; }

	public boolean isValid(BlockState state) { return validBlocks.contains(state.getBlock()); }
}
