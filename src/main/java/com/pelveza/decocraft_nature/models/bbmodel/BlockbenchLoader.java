/*
 * Reads a .bbmodel file from the mod's resources into BBModelParts: Gson fills the fields, then
 * load picks the root locator, keeps only cubes and walks the outliner to give each cube its
 * innermost group. Vectors and UVs arrive as JSON arrays and are read by the two adapters.
 */
package com.pelveza.decocraft_nature.models.bbmodel;

import com.google.gson.*;
import com.pelveza.DecoException;
import com.pelveza.decocraft_nature.*;
import com.pelveza.decocraft_nature.models.libgdx.*;

import java.io.*;
import java.nio.charset.*;
import java.util.*;

public class BlockbenchLoader {
	private static final Gson GSON = new GsonBuilder()
		.registerTypeAdapter(Vector3.class, (JsonDeserializer<Vector3>) (json, type, context) -> {
			// [1, 2, 3] becomes (1, 2, 3); any further entries are ignored.
			JsonArray a = json.getAsJsonArray();
			return new Vector3(a.get(0).getAsFloat(), a.get(1).getAsFloat(), a.get(2).getAsFloat());
		})
		.registerTypeAdapter(BBModelParts.UVCoordinate.class, (JsonDeserializer<BBModelParts.UVCoordinate>) (json, type, context) -> {
			JsonArray a = json.getAsJsonArray();
			return new BBModelParts.UVCoordinate(a.get(0).getAsFloat(), a.get(1).getAsFloat(), a.get(2).getAsFloat(), a.get(3).getAsFloat());
		})
		.create();

	/** How a model is baked: its scale, and whether V runs upwards. */
	public static class BlockbenchSetting {
		public final float scale;
		public final boolean flipV;

		public BlockbenchSetting(float scale, boolean flipV) {
			this.scale = scale;
			this.flipV = flipV;
		}
	}

	/** Reads models/bbmodel/{file}; a missing or unreadable file throws a DecoException naming it. */
	public static BBModelParts.Model load(String file) {
		String path = "/assets/" + Decocraft.MODID + "/models/bbmodel/" + file;
		InputStream in = BlockbenchLoader.class.getResourceAsStream(path);
		if (in == null) {
			throw new DecoException("Missing Blockbench model " + path);
		}
		try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			BBModelParts.Model model = GSON.fromJson(reader, BBModelParts.Model.class);
			// Taken before the next line drops every non-cube, locators included.
			model.root = model.elements.stream().filter(element -> element.type.equals("locator") && "root".equals(element.name)).findFirst().orElse(null);
			model.elements = model.elements.stream().filter(element -> element.type.equals("cube")).toList();
			// Runs on the filtered list, so only cubes receive parents.
			link(model.outliner, null, model);
			return model;
		} catch (Exception e) {
			throw new DecoException("Unreadable Blockbench model " + path, e);
		}
	}

	/** An outliner node is an element's uuid or a group of further nodes. */
	private static void link(List<JsonElement> nodes, BBModelParts.OutlinerGroup parent, BBModelParts.Model model) {
		for (JsonElement node : nodes) {
			if (node.isJsonPrimitive()) {
				// Every cube with that uuid gets this group as its parent; at the top level that
				// is null.
				model.elements.stream().filter(element -> node.getAsString().equals(element.uuid)).forEach(element -> element.parent = parent);
			} else {
				// Each group is read afresh here and its children stay raw JSON for the recursion:
				// ["a", {"children": ["b"]}] gives a no parent and b that group.
				BBModelParts.OutlinerGroup group = GSON.fromJson(node, BBModelParts.OutlinerGroup.class);
				group.parent = parent;
				link(group.children, group, model);
			}
		}
	}
}
