// Stand-in for NeoForge: a particle type's sprite is named by its id.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.*;
import net.minecraft.client.particle.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.core.particles.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public class RegisterParticleProvidersEvent extends net.neoforged.bus.api.Event {
	public interface SpriteParticleRegistration<T extends ParticleType<?>> { ParticleProvider<T> create(SpriteSet sprites); }

	public <T extends ParticleType<?>> void registerSpriteSet(ParticleType<?> type, SpriteParticleRegistration<T> registration) {
		TextureAtlasSprite sprite = Minecraft.getInstance().getTextureAtlas(Identifier.withDefaultNamespace("textures/atlas/particles.png")).apply(BuiltInRegistries.PARTICLE_TYPE.getKey(type));
		// Each set holds one sprite here, while NeoForge reads the textures from the particle's
		// description file.
		Minecraft.getInstance().particleProviders.put(type, registration.create(() -> sprite));
	}
}
