/*
 * Turns Blockbench files into block models: a loader for model JSONs, and a bake step that swaps
 * each decoration's default-state model for one baked from its entry's model file. Both go through
 * bake, which loads the file, maps each textured face to a block-atlas sprite and collects the
 * quads.
 */
package com.pelveza.decocraft_nature.models.bbmodel;

import com.pelveza.decocraft_nature.*;
import com.pelveza.decocraft_nature.common.*;

import java.util.*;
import java.util.function.*;

import net.minecraft.client.*;
import net.minecraft.client.renderer.block.model.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.resources.*;
import net.neoforged.neoforge.client.event.*;

import org.joml.*;

public class BBModelLoadingPlugin {
	/** The loader decocraft_nature:bbmodel bakes the model a model JSON names, with its scale and flip_v. */
	public static void registerLoader(ModelEvent.RegisterLoaders event) {
		// model is required; scale defaults to 1 and flip_v to false.
		event.register(Decocraft.getResource("bbmodel"), json -> bake(json.get("model").getAsString(), new BlockbenchLoader.BlockbenchSetting(
			json.has("scale") ? json.get("scale").getAsFloat() : 1f, json.has("flip_v") && json.get("flip_v").getAsBoolean())));
	}

	public static void onModelBake(ModelEvent.ModifyBakingResult event) {
		// Always scale 1 and no flip here, whatever an item JSON says.
		ModuleBlocks.DECORATIONS.values().forEach(block -> event.getBakingResult().blockStateModels()
			.put(block.defaultBlockState(), bake(block.entry.model(), new BlockbenchLoader.BlockbenchSetting(1f, false))));
	}

	/** A face's sprite is decocraft_nature:block/{texture name}; faces too small to show are left out. */
	public static BlockStateModel bake(String file, BlockbenchLoader.BlockbenchSetting setting) {
		BBModelParts.Model model = BlockbenchLoader.load(file);
		Function<Identifier, TextureAtlasSprite> atlas = Minecraft.getInstance().getTextureAtlas(Identifier.withDefaultNamespace("textures/atlas/blocks.png"));
		BlockbenchBakery bakery = new BlockbenchBakery();
		List<BakedQuad> quads = new ArrayList<>();
		for (BBModelParts.Element element : model.elements) {
			element.faces.forEach((direction, face) -> {
				if (face.texture() != null) {
					// The face's index picks the texture; a texture named bench.png becomes
					// decocraft_nature:block/bench.
					TextureAtlasSprite sprite = atlas.apply(Decocraft.getResource("block/" + model.textures.get(face.texture()).name().replaceFirst("\\.png$", "")));
					BakedQuad quad = bakery.bakeQuad(element, setting, model.root, face.uv(), model.resolution, sprite, direction, new Matrix4f());
					if (quad != null) {
						quads.add(quad);
					}
				}
			});
		}
		// The model always yields this same list, in element order and then face map order.
		return () -> quads;
	}
}
