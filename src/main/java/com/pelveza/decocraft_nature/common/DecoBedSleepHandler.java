/*
 * On the server, right-clicking a decoration of type bed hands the player's UUID and that position
 * to Decocraft.setDecoBedSpawnPoint; the click itself is left unchanged.
 */
package com.pelveza.decocraft_nature.common;

import com.pelveza.decocraft_nature.*;
import com.pelveza.decocraft_nature.common.blocks.*;

import net.neoforged.bus.api.*;
import net.neoforged.neoforge.event.entity.player.*;

public class DecoBedSleepHandler {
	@SubscribeEvent
	public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		if (!event.getLevel().isClientSide()
			&& event.getLevel().getBlockState(event.getPos()).getBlock() instanceof DecoBlock deco
			&& deco.entry.type().equals("bed")) {
			Decocraft.setDecoBedSpawnPoint(event.getEntity().getUUID(), event.getPos());
		}
	}
}
