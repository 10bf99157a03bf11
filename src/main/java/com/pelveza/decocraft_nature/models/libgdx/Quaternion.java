/*
 * Libgdx quaternion under this package's own name; it adds nothing.
 */
package com.pelveza.decocraft_nature.models.libgdx;

public class Quaternion extends com.badlogic.gdx.math.Quaternion {
}
