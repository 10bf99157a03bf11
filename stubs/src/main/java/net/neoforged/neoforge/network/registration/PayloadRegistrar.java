// Stand-in for NeoForge.
package net.neoforged.neoforge.network.registration;

import java.util.*;

import net.minecraft.network.codec.*;
import net.minecraft.network.protocol.common.custom.*;
import net.neoforged.neoforge.network.handling.*;

public class PayloadRegistrar {
	public static final Map<CustomPacketPayload.Type<?>, IPayloadHandler<?>> SERVER_HANDLERS = new HashMap<>();

	/**
	 * The codec is ignored here, and the handler goes into one shared static map.
	 */
	public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type, StreamCodec<java.nio.ByteBuffer, T> codec, IPayloadHandler<T> handler) {
		SERVER_HANDLERS.put(type, handler);
		return this;
	}
}
