// Stand-in for Minecraft's Container (the game can't be had here): numbered item slots.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int getContainerSize();

    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack stack);

    ItemStack removeItemNoUpdate(int slot);

    default int getMaxStackSize() { return 64; }

    default void setChanged() {}
}
