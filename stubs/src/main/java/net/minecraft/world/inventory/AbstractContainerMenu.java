// Stand-in for Minecraft's AbstractContainerMenu (the game can't be had here): slots, the moves
// between slot ranges, handing a container back, and keeping the client's copy in step.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> menuType;
    private AbstractContainerMenu clientCopy;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() { return menuType; }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    public abstract ItemStack quickMoveStack(Player player, int slotIndex);

    public abstract boolean stillValid(Player player);

    /** The block still stands at the menu's position and the player is within 8 blocks of it. */
    protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.getBlockState(pos).is(block)
                && player.distanceToSqr(pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5) <= 64.0, true);
    }

    public boolean clickMenuButton(Player player, int buttonId) { return false; }

    public void removed(Player player) {}

    /** Hands every stack back to the player's inventory, dropping what does not fit. */
    protected void clearContainer(Player player, Container container) {
        for (int i = 0; i < container.getContainerSize(); i++) {
            ItemStack stack = container.removeItemNoUpdate(i);
            if (!stack.isEmpty() && !player.getInventory().add(stack)) player.drop(stack, false);
        }
    }

    /** The menu that the client holds for this one, which broadcastChanges keeps in step. */
    public void setClientCopy(AbstractContainerMenu clientCopy) {
        this.clientCopy = clientCopy;
    }

    public void broadcastChanges() {
        if (clientCopy == null) return;
        for (int i = 0; i < slots.size(); i++) clientCopy.slots.get(i).set(slots.get(i).getItem().copy());
    }

    /**
     * Moves the stack into slots start to end (exclusive), last first when reverse: onto matching
     * stacks first, then into the first empty slot that accepts it. True when anything moved.
     */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int k = 0; k < end - start && !stack.isEmpty(); k++) {
                Slot slot = slots.get(reverse ? end - 1 - k : start + k);
                ItemStack held = slot.getItem();
                if (pass == 0 && stack.isStackable() && !held.isEmpty() && ItemStack.isSameItemSameComponents(held, stack)) {
                    int n = Math.min(stack.getCount(), slot.getMaxStackSize(stack) - held.getCount());
                    if (n > 0) {
                        held.grow(n);
                        stack.shrink(n);
                        slot.setChanged();
                        moved = true;
                    }
                } else if (pass == 1 && held.isEmpty() && slot.mayPlace(stack)) {
                    slot.set(stack.split(slot.getMaxStackSize(stack)));
                    return true;
                }
            }
        }
        return moved;
    }
}
