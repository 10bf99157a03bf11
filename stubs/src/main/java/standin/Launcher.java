// Stand-in for Minecraft and NeoForge: plays the game's part in loading the mod, and no more.
package standin;

import com.pelveza.decocraft_nature.*;

import net.minecraft.client.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.fml.loading.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.network.event.*;
import net.neoforged.neoforge.registries.*;

public class Launcher {
	public static final ModContainer CONTAINER = new ModContainer();

	/** Starts as client (the default) or server. */
	public static void main(String[] args) {
		boolean server = args.length > 0 && args[0].equals("server");
		load(server ? Dist.DEDICATED_SERVER : Dist.CLIENT);
		for (Registry<?> registry : BuiltInRegistries.REGISTRIES) {
			System.out.println(registry.key.location() + ": " + registry.entries.keySet().stream().filter(id -> id.getNamespace().equals(Decocraft.MODID)).toList());
		}
		if (!server) {
			var models = Minecraft.getInstance().blockStateModels.values();
			System.out.println("baked: " + models.size() + " block-state models, " + models.stream().mapToInt(model -> model.getQuads().size()).sum() + " quads");
		}
	}

	/** Loads the mod as the given side would, once per JVM. */
	public static synchronized void load(Dist dist) {
		// A second call with either side returns at once, so the side chosen first stays.
		if (FMLEnvironment.dist != null) {
			return;
		}
		FMLEnvironment.dist = dist;
		IEventBus modBus = BusBuilder.builder().build();
		new Decocraft(modBus, CONTAINER);
		BuiltInRegistries.REGISTRIES.forEach(registry -> modBus.post(new RegisterEvent(registry)));
		modBus.post(new RegisterPayloadHandlersEvent());
		// Queued work runs here straight after the event's listeners finish.
		modBus.post(new FMLCommonSetupEvent()).work.forEach(Runnable::run);
		if (dist == Dist.CLIENT) {
			modBus.post(new FMLClientSetupEvent()).work.forEach(Runnable::run);
			modBus.post(new EntityRenderersEvent.RegisterRenderers());
			modBus.post(new RegisterMenuScreensEvent());
			modBus.post(new RegisterParticleProvidersEvent());
			modBus.post(new ModelEvent.RegisterLoaders());
			modBus.post(new ModelEvent.ModifyBakingResult());
		}
	}
}
