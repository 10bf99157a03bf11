/*
 * Registers the deco_craft sound, a variable range sound event whose id is the registry name
 * itself, played when a craft succeeds; initialize logs it after registration.
 */
package com.pelveza.decocraft_nature.common;

import com.pelveza.decocraft_nature.*;

import net.minecraft.core.registries.*;
import net.minecraft.sounds.*;
import net.neoforged.neoforge.registries.*;

public class ModuleSounds {
	public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(Registries.SOUND_EVENT, Decocraft.MODID);

	public static final DeferredHolder<SoundEvent, SoundEvent> DECO_CRAFT =
		SOUND_EVENTS.register("deco_craft", () -> SoundEvent.createVariableRangeEvent(Decocraft.getResource("deco_craft")));

	public static void initialize() {
		Decocraft.LOGGER.info("Resolved {} to {}", DECO_CRAFT.getId(), DECO_CRAFT.get());
	}
}
