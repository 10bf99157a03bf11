/*
 * Client-to-server request naming one decoration; the codec writes a four-byte length and then the
 * UTF-8 bytes, e.g. decocraft_nature:garden_bench as 29 followed by 29 bytes, and reads it back
 * the same way.
 */
package com.pelveza.decocraft_nature.network;

import com.pelveza.decocraft_nature.*;

import java.nio.*;
import java.nio.charset.*;

import net.minecraft.network.codec.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.resources.*;

/** Asks the server to craft a decoration; on the wire, the id's length, then its text. */
public record CraftDecorationPayload(Identifier decoration) implements CustomPacketPayload {
	public static final Type<CraftDecorationPayload> TYPE = new Type<>(Decocraft.getResource("craft_decoration"));
	public static final StreamCodec<ByteBuffer, CraftDecorationPayload> STREAM_CODEC = StreamCodec.of((buffer, payload) -> {
		byte[] id = payload.decoration().toString().getBytes(StandardCharsets.UTF_8);
		buffer.putInt(id.length).put(id);
	}, buffer -> {
		// The length read first sizes the array, so get fills exactly that many bytes.
		byte[] id = new byte[buffer.getInt()];
		buffer.get(id);
		return new CraftDecorationPayload(Identifier.parse(new String(id, StandardCharsets.UTF_8)));
	});

	@Override
	public Type<CraftDecorationPayload> type() {
		return TYPE;
	}
}
