/*
 * Libgdx vector under this package's name, with unit axes, a zero default for Gson and a cpy that
 * keeps this type.
 */
package com.pelveza.decocraft_nature.models.libgdx;

public class Vector3 extends com.badlogic.gdx.math.Vector3 {
	public static final Vector3 X = new Vector3(1, 0, 0);
	public static final Vector3 Y = new Vector3(0, 1, 0);
	public static final Vector3 Z = new Vector3(0, 0, 1);

	public Vector3() {
	}

	public Vector3(float x, float y, float z) {
		super(x, y, z);
	}

	@Override
	public Vector3 cpy() {
		return new Vector3(x, y, z);
	}
}
