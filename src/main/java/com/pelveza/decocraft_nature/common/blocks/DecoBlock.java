/*
 * Each decoration is a DecoBlock whose type string picks its behaviour: animated ones get a block
 * entity ticking on the client, seats and workbenches act on use on the server, and the rest let
 * the click pass.
 */
package com.pelveza.decocraft_nature.common.blocks;

import com.pelveza.decocraft_nature.common.*;
import com.pelveza.decocraft_nature.common.entities.*;
import com.pelveza.decocraft_nature.common.tileentities.*;

import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;

/** A decoration from decorations.json: a seat, bed, animated piece (with its particle) or workbench. */
public class DecoBlock extends Block implements EntityBlock, MenuProvider {
	/**
	 * Fields follow the decorations.json keys; type is compared against seat, bed, animated and
	 * workbench, and particle is the animated block's particle path.
	 */
	public record Entry(String name, String group, String type, String model, String particle) {}

	public final Entry entry;

	public DecoBlock(Entry entry) {
		this.entry = entry;
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return entry.type().equals("animated") ? new AnimatedTileEntity(pos, state) : null;
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
		BlockEntityTicker<AnimatedTileEntity> ticker = AnimatedTileEntity::clientTick;
		// Client only; the unchecked cast holds because T is AnimatedTileEntity whenever the type
		// is ANIMATED_TE.
		return level.isClientSide() && type == ModuleTileEntities.ANIMATED_TE.get() ? (BlockEntityTicker<T>) ticker : null;
	}

	/** On the server, a seat sits the player down and a workbench opens the crafting menu. */
	@Override
	public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
		if (level.isClientSide()) {
			return InteractionResult.SUCCESS;
		}
		if (entry.type().equals("seat")) {
			DecoSeatEntity seat = ModuleEntities.SEAT.get().create(level);
			// Centred in x and z at the block's own y, so the seat's block position is the
			// decoration's.
			seat.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
			level.addFreshEntity(seat);
			player.startRiding(seat);
		} else if (entry.type().equals("workbench")) {
			player.openMenu(this);
		} else {
			// Beds and animated pieces pass here; a bed's spawn point is recorded by
			// DecoBedSleepHandler instead.
			return InteractionResult.PASS;
		}
		return InteractionResult.SUCCESS;
	}

	@Override
	public Component getDisplayName() {
		return Component.translatable("container.decocraft_nature.deco_crafting");
	}

	@Override
	public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
		// The player is not used; the menu comes from the registered type's factory.
		return ModuleScreenHandlers.DECO_CRAFTING.get().create(containerId, inventory);
	}
}
