// Stand-in for Minecraft's player Inventory (the game can't be had here): 36 slots (0-8 the hotbar)
// and the off hand at 36.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public static final int OFFHAND_SLOT = 36;

    private int selected;

    public Inventory() {
        super(OFFHAND_SLOT + 1);
    }

    public int getSelectedSlot() { return selected; }

    public void setSelectedSlot(int slot) { selected = slot; }

    public Component getDisplayName() { return Component.translatable("container.inventory"); }

    /**
     * Moves the stack into matching stacks first, then into empty slots, taking it down as it goes;
     * true once all of it fit.
     */
    public boolean add(ItemStack stack) {
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int i = 0; i < OFFHAND_SLOT && !stack.isEmpty(); i++) {
                ItemStack held = getItem(i);
                if (pass == 0 && !held.isEmpty() && ItemStack.isSameItemSameComponents(held, stack)) {
                    int n = Math.min(stack.getCount(), held.getMaxStackSize() - held.getCount());
                    if (n > 0) {
                        held.grow(n);
                        stack.shrink(n);
                    }
                } else if (pass == 1 && held.isEmpty()) {
                    setItem(i, stack.split(stack.getMaxStackSize()));
                }
            }
        }
        return stack.isEmpty();
    }
}
