// Stand-in for Minecraft.
package net.minecraft.network.protocol.common.custom;

public interface CustomPacketPayload {
	record Type<T extends CustomPacketPayload>(net.minecraft.resources.Identifier id) {}

	Type<? extends CustomPacketPayload> type();
}
