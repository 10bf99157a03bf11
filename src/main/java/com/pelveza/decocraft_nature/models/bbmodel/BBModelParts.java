/*
 * Plain classes that Gson fills from a .bbmodel file by field name; initializers give the defaults
 * when a key is missing, and transient fields are skipped by Gson and set by BlockbenchLoader.
 */
package com.pelveza.decocraft_nature.models.bbmodel;

import com.google.gson.*;
import com.pelveza.decocraft_nature.models.libgdx.*;

import java.util.*;

import net.minecraft.core.*;

/** A Blockbench model as its JSON names it: pixels and degrees; rotation and origin default to zero. */
public class BBModelParts {
	/** What every element of the model has; a locator has no more. */
	public static class Locator {
		/**
		 * A JSON element with no type counts as a cube.
		 */
		public String type = "cube", name, uuid;
		public Vector3 position;
	}

	public static class Element extends Locator {
		public Vector3 from, to, origin = new Vector3(), rotation = new Vector3();
		public float inflate;
		public boolean shade = true;
		public Map<Direction, Face> faces = Map.of();
		/** The innermost outliner group holding this element, or null. */
		public transient OutlinerGroup parent;
	}

	/** The texture is an index into the model's textures; a face without one is not drawn. */
	public record Face(UVCoordinate uv, Integer texture) {}

	public static class OutlinerGroup {
		public Vector3 origin = new Vector3(), rotation = new Vector3();
		public List<JsonElement> children = List.of();
		public transient OutlinerGroup parent;
	}

	/**
	 * In texture pixels, measured against the model's resolution; BlockbenchLoader reads one from
	 * a four-number array.
	 */
	public static class UVCoordinate {
		public final float u0, v0, u1, v1;

		public UVCoordinate(float u0, float v0, float u1, float v1) {
			this.u0 = u0;
			this.v0 = v0;
			this.u1 = u1;
			this.v1 = v1;
		}
	}

	public static class Resolution {
		/**
		 * 16 by 16 when the file gives no resolution.
		 */
		public float width = 16, height = 16;
	}

	public record Texture(String name) {}

	public static class Model {
		public Resolution resolution = new Resolution();
		/** The cubes; the loader takes the other elements out. */
		public List<Element> elements = List.of();
		/**
		 * Raw JSON: a string is an element's uuid, an object a group; BlockbenchLoader.link walks
		 * it.
		 */
		public List<JsonElement> outliner = List.of();
		public List<Texture> textures = List.of();
		/** The locator named root, or null. */
		public transient Locator root;
	}
}
