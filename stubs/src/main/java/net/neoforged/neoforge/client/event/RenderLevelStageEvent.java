// Stand-in for NeoForge.
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.*;

public abstract class RenderLevelStageEvent extends net.neoforged.bus.api.Event {
	private final PoseStack poseStack;
	private final Camera camera;

	protected RenderLevelStageEvent(PoseStack poseStack, Camera camera) {
		this.poseStack = poseStack;
		this.camera = camera;
	}

	public PoseStack getPoseStack() { return poseStack; }
	public Camera getCamera() { return camera; }

	public static class AfterTranslucentBlocks extends RenderLevelStageEvent {
		public AfterTranslucentBlocks(PoseStack poseStack, Camera camera) { super(poseStack, camera); }
	}
}
