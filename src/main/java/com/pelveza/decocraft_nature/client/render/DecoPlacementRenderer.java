/*
 * Draws a half-transparent ghost of the held decoration in the cell next to the face the player
 * looks at, after translucent blocks are rendered, whenever the config allows it.
 */
package com.pelveza.decocraft_nature.client.render;

import com.mojang.blaze3d.vertex.*;
import com.pelveza.decocraft_nature.*;
import com.pelveza.decocraft_nature.common.blocks.*;

import net.minecraft.client.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.block.model.*;
import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.client.event.*;

public class DecoPlacementRenderer {
	public static void renderPlacementPreview(RenderLevelStageEvent.AfterTranslucentBlocks event) {
		Minecraft minecraft = Minecraft.getInstance();
		BlockHitResult hit = minecraft.hitResult;
		if (!Config.PLACEMENT_PREVIEW.get() || hit == null || minecraft.player == null
			|| !(minecraft.player.getMainHandItem().getItem() instanceof BlockItem item && item.getBlock() instanceof DecoBlock)) {
			return;
		}
		// The ghost goes on the hit face's outer side: the top of stone at (10, 64, 10) gives (10,
		// 65, 10). Nothing is drawn if that cell isn't air.
		BlockPos target = hit.getBlockPos().relative(hit.getDirection());
		BlockStateModel model = minecraft.blockStateModels.get(item.getBlock().defaultBlockState());
		if (!minecraft.level.getBlockState(target).isAir() || model == null) {
			return;
		}
		Vec3 camera = event.getCamera().position();
		PoseStack poseStack = event.getPoseStack();
		poseStack.pushPose();
		// Positions are relative to the camera: a camera at (10.5, 66, 10.5) shifts that cell's
		// corner by (-0.5, -1, -0.5).
		poseStack.translate(target.getX() - camera.x, target.getY() - camera.y, target.getZ() - camera.z);
		VertexConsumer buffer = minecraft.renderBuffers().getBuffer(RenderType.translucent());
		for (BakedQuad quad : model.getQuads()) {
			buffer.putBulkData(poseStack.last(), quad, 1f, 1f, 1f, 0.5f, 0xF000F0, 0);
		}
		poseStack.popPose();
	}
}
