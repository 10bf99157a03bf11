/*
 * Subclass of the libgdx matrix whose setters return this type, so chained calls stay typed as it
 * rather than as the base class.
 */
package com.pelveza.decocraft_nature.models.libgdx;

public class Matrix4 extends com.badlogic.gdx.math.Matrix4 {
	@Override
	public Matrix4 setToScaling(float x, float y, float z) {
		super.setToScaling(x, y, z);
		return this;
	}

	@Override
	public Matrix4 setToTranslation(float x, float y, float z) {
		super.setToTranslation(x, y, z);
		return this;
	}
}
