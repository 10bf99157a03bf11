/*
 * Block entity of animated decorations; on the client it gives off the decoration's particle above
 * the block's centre every PARTICLE_INTERVAL ticks.
 */
package com.pelveza.decocraft_nature.common.tileentities;

import com.pelveza.decocraft_nature.*;
import com.pelveza.decocraft_nature.common.*;
import com.pelveza.decocraft_nature.common.blocks.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public class AnimatedTileEntity extends BlockEntity {
	public static final int PARTICLE_INTERVAL = 10;

	private int ticks;

	public AnimatedTileEntity(BlockPos pos, BlockState state) {
		super(ModuleTileEntities.ANIMATED_TE.get(), pos, state);
	}

	public static void clientTick(Level level, BlockPos pos, BlockState state, AnimatedTileEntity blockEntity) {
		// The count starts at 0 and isn't saved, so particles come on ticks 0, 10, 20 and so on;
		// eleven ticks give two.
		if (blockEntity.ticks++ % PARTICLE_INTERVAL == 0 && state.getBlock() instanceof DecoBlock deco) {
			level.addParticle(BuiltInRegistries.PARTICLE_TYPE.getValue(Decocraft.getResource(deco.entry.particle())),
				pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5, 0, 0, 0);
		}
	}
}
