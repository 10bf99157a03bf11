/*
 * Registers, on the client, a renderer that draws nothing for the seat entity type, so seats have
 * a renderer but no visible form.
 */
package com.pelveza.decocraft_nature.client;

import com.pelveza.decocraft_nature.common.*;

import net.minecraft.client.renderer.entity.*;
import net.neoforged.neoforge.client.event.*;

public class ClientEvents {
	/** The seat is never seen; only its rider is. */
	public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
		event.registerEntityRenderer(ModuleEntities.SEAT.get(), NoopRenderer::new);
	}
}
