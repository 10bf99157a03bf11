// Stand-in for Minecraft: the client, holding what the client side registers, shows and draws.
package net.minecraft.client;

import java.util.*;
import java.util.function.*;

import net.minecraft.client.gui.screens.*;
import net.minecraft.client.particle.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.block.model.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;

import org.joml.*;

public class Minecraft {
	public record Drawn(RenderType type, Matrix4f pose, BakedQuad quad, float alpha) {}

	private static final Minecraft INSTANCE = new Minecraft();

	public Player player;
	public Level level;
	/** The block face looked at; null when looking at nothing. */
	public BlockHitResult hitResult;
	public Screen screen;
	public final Map<BlockState, BlockStateModel> blockStateModels = new HashMap<>();
	public final Map<Object, Object> entityRenderers = new HashMap<>(), menuScreens = new HashMap<>(), modelLoaders = new HashMap<>();
	public final Map<Object, ParticleProvider<?>> particleProviders = new HashMap<>();
	public final List<Drawn> drawn = new ArrayList<>();
	private final Map<Identifier, TextureAtlasSprite> sprites = new HashMap<>();

	public static Minecraft getInstance() { return INSTANCE; }

	public void setScreen(Screen screen) {
		this.screen = screen;
		// Fixed 320 x 240 size, and a null screen throws here, unlike Minecraft, which takes null
		// to close the screen.
		screen.init(this, 320, 240);
	}

	/** Each new sprite takes the next cell of a 16 x 16 grid. */
	public Function<Identifier, TextureAtlasSprite> getTextureAtlas(Identifier atlas) {
		return id -> sprites.computeIfAbsent(id, key -> {
			float u = sprites.size() % 16 / 16f, v = sprites.size() / 16 / 16f;
			return new TextureAtlasSprite(key, u, v, u + 1 / 16f, v + 1 / 16f);
		});
	}

	public MultiBufferSource renderBuffers() {
		return type -> (pose, quad, red, green, blue, alpha, light, overlay) -> drawn.add(new Drawn(type, new Matrix4f(pose.pose()), quad, alpha));
	}
}
