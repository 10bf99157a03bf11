// Stand-in for Minecraft.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.*;
import net.minecraft.core.*;

import org.joml.*;

public record BakedQuad(Vector3fc position0, Vector3fc position1, Vector3fc position2, Vector3fc position3,
		long packedUV0, long packedUV1, long packedUV2, long packedUV3,
		int tintIndex, Direction direction, TextureAtlasSprite sprite, boolean shade, int lightEmission) {}
