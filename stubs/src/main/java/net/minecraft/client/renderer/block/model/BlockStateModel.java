// Stand-in for Minecraft.
package net.minecraft.client.renderer.block.model;

public interface BlockStateModel {
	java.util.List<BakedQuad> getQuads();
}
