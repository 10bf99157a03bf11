/*
 * tick() checks for passengers every tick, so a seat outlives its rider by at most one tick and an
 * unridden seat goes on its first tick.
 */
package com.pelveza.decocraft_nature.common.entities;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

/** What a player sits on; it removes itself once nobody does. */
public class DecoSeatEntity extends Entity {
	public DecoSeatEntity(EntityType<? extends DecoSeatEntity> type, Level level) {
		super(type, level);
	}

	@Override
	public void tick() {
		if (getPassengers().isEmpty()) {
			discard();
		}
	}
}
