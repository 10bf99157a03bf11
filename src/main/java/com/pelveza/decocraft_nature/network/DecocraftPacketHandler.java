/*
 * Registers the craft payload under version 1, travelling only from client to server, and hands it
 * to the player's open crafting menu.
 */
package com.pelveza.decocraft_nature.network;

import com.pelveza.decocraft_nature.common.screenhandlers.*;

import net.neoforged.neoforge.network.event.*;

public class DecocraftPacketHandler {
	public static void register(RegisterPayloadHandlersEvent event) {
		// With no crafting menu open, the payload is ignored.
		event.registrar("1").playToServer(CraftDecorationPayload.TYPE, CraftDecorationPayload.STREAM_CODEC, (payload, context) -> {
			if (context.player().containerMenu instanceof DecoCraftingScreenHandler menu) {
				menu.craft(context.player(), payload.decoration());
			}
		});
	}
}
