// Stand-in for NeoForge: the launcher sets the side.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.*;

public class FMLEnvironment {
	/**
	 * Settable and null until launch here.
	 */
	public static Dist dist;

	public static Dist getDist() { return dist; }
}
