/*
 * Holds the one config value, placementPreview (default true); SPEC is built below it because
 * static fields initialize top to bottom.
 */
package com.pelveza.decocraft_nature;

import net.neoforged.neoforge.common.*;

public class Config {
	private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

	/** Whether a held decoration is previewed where it would be placed. */
	public static final ModConfigSpec.BooleanValue PLACEMENT_PREVIEW = BUILDER.define("placementPreview", true);

	public static final ModConfigSpec SPEC = BUILDER.build();
}
