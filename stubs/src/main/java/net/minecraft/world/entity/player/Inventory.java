// Stand-in for Minecraft's player Inventory (the game can't be had here): 36 slots (0-8 the hotbar)
// and the off hand at 36.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public static final int OFFHAND_SLOT = 36;

    private final ItemStack[] items = new ItemStack[37];
    private int selected;

    public Inventory() {
        Arrays.fill(items, ItemStack.EMPTY);
    }

    @Override
    public int getContainerSize() { return items.length; }

    @Override
    public ItemStack getItem(int slot) { return items[slot]; }

    @Override
    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        ItemStack stack = items[slot];
        items[slot] = ItemStack.EMPTY;
        return stack;
    }

    public int getSelectedSlot() { return selected; }

    public void setSelectedSlot(int slot) { selected = slot; }

    public ItemStack getSelectedItem() { return items[selected]; }

    public Component getDisplayName() { return Component.translatable("container.inventory"); }

    /**
     * Moves the stack into matching stacks first, then into empty slots, taking it down as it goes;
     * true once all of it fit.
     */
    public boolean add(ItemStack stack) {
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int i = 0; i < OFFHAND_SLOT && !stack.isEmpty(); i++) {
                ItemStack held = items[i];
                if (pass == 0 && !held.isEmpty() && ItemStack.isSameItemSameComponents(held, stack)) {
                    int n = Math.min(stack.getCount(), held.getMaxStackSize() - held.getCount());
                    if (n > 0) {
                        held.grow(n);
                        stack.shrink(n);
                    }
                } else if (pass == 1 && held.isEmpty()) {
                    items[i] = stack.split(stack.getMaxStackSize());
                }
            }
        }
        return stack.isEmpty();
    }
}
