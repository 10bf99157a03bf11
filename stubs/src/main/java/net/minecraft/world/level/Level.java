// Stand-in for Minecraft: block states (air elsewhere), block entities, entities, sounds and, on a client, particles.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.client.*;
import net.minecraft.client.particle.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public class Level {
	private final boolean clientSide;
	private final Map<BlockPos, BlockState> states = new HashMap<>();
	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	public final List<Entity> entities = new ArrayList<>();
	public final List<SoundEvent> sounds = new ArrayList<>();
	public final List<Particle> particles = new ArrayList<>();

	public Level(boolean clientSide) { this.clientSide = clientSide; }

	public boolean isClientSide() { return clientSide; }
	public BlockState getBlockState(BlockPos pos) { return states.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
	public boolean addFreshEntity(Entity entity) { return entities.add(entity); }
	public void playSound(Player player, BlockPos pos, SoundEvent sound) { sounds.add(sound); }

	public void setBlockAndUpdate(BlockPos pos, BlockState state) {
		// No neighbour updates or onPlace calls here, unlike Minecraft.
		states.put(pos, state);
		blockEntities.remove(pos);
		BlockEntity blockEntity = state.getBlock() instanceof EntityBlock block ? block.newBlockEntity(pos, state) : null;
		if (blockEntity != null && blockEntity.getType().isValid(state)) {
			blockEntities.put(pos, blockEntity);
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public void addParticle(ParticleType<?> type, double x, double y, double z, double xd, double yd, double zd) {
		ParticleProvider provider = Minecraft.getInstance().particleProviders.get(type);
		if (clientSide && provider != null) {
			particles.add(provider.createParticle(type, this, x, y, z, xd, yd, zd));
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public void tick() {
		for (BlockEntity blockEntity : blockEntities.values()) {
			BlockState state = blockEntity.getBlockState();
			BlockEntityTicker ticker = ((EntityBlock) state.getBlock()).getTicker(this, state, blockEntity.getType());
			if (ticker != null) {
				ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
			}
		}
		new ArrayList<>(entities).forEach(Entity::tick);
	}
}
