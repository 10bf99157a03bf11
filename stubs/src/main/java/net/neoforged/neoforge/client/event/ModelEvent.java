// Stand-in for NeoForge.
package net.neoforged.neoforge.client.event;

import java.util.*;

import net.minecraft.client.renderer.block.model.*;
import net.minecraft.world.level.block.state.*;

public abstract class ModelEvent extends net.neoforged.bus.api.Event {
	public static class RegisterLoaders extends ModelEvent {
		public void register(net.minecraft.resources.Identifier key, net.neoforged.neoforge.client.model.UnbakedModelLoader<?> loader) {
			net.minecraft.client.Minecraft.getInstance().modelLoaders.put(key, loader);
		}
	}

	public static class ModifyBakingResult extends ModelEvent {
		public record BakingResult(Map<BlockState, BlockStateModel> blockStateModels) {}

		public BakingResult getBakingResult() { return new BakingResult(net.minecraft.client.Minecraft.getInstance().blockStateModels); }
	}
}
