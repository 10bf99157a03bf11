// Stand-in for NeoForge: in a single-player world a payload sent to the server goes straight to its handler, from this player.
package net.neoforged.neoforge.client.network;

import net.minecraft.network.protocol.common.custom.*;
import net.neoforged.neoforge.network.handling.*;
import net.neoforged.neoforge.network.registration.*;

public class ClientPacketDistributor {
	/**
	 * Skips encoding and calls the handler at once, unlike NeoForge's network send.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void sendToServer(CustomPacketPayload payload) {
		((IPayloadHandler) PayloadRegistrar.SERVER_HANDLERS.get(payload.type())).handle(payload, () -> net.minecraft.client.Minecraft.getInstance().player);
	}
}
