// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import net.minecraft.client.*;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.player.*;

public class Player extends Entity {
	private final Inventory inventory = new Inventory();
	public ItemStack mainHandItem = ItemStack.EMPTY;
	public AbstractContainerMenu containerMenu;

	public Player(Level level) { super(null, level); }

	public Inventory getInventory() { return inventory; }
	public ItemStack getMainHandItem() { return mainHandItem; }

	/** The event, then the block if the hand is empty. */
	public InteractionResult useItemOn(BlockHitResult hit) {
		BlockPos pos = hit.getBlockPos();
		// The event's result is ignored here, unlike NeoForge, where a cancelled event stops the
		// use.
		NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(this, pos));
		return mainHandItem.isEmpty() ? level().getBlockState(pos).getBlock().useWithoutItem(level().getBlockState(pos), level(), pos, this, hit) : InteractionResult.PASS;
	}

	/** In a single-player world the client opens the menu's screen at once. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void openMenu(MenuProvider provider) {
		// The id is always 1, where Minecraft counts ids up.
		containerMenu = provider.createMenu(1, inventory, this);
		if (Minecraft.getInstance().menuScreens.get(containerMenu.getType()) instanceof ScreenConstructor screen) {
			Minecraft.getInstance().setScreen(screen.create(containerMenu, inventory, provider.getDisplayName()));
		}
	}
}
