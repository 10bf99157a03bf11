// Stand-in for Minecraft.
package net.minecraft.client;

public record Camera(net.minecraft.world.phys.Vec3 position) {}
