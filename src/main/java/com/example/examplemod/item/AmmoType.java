/*
 * Maps each ammunition kind to its ammo item. Each constant holds a supplier, so the ModItems
 * entry is read only when getAmmoItem is called, not when the enum is initialised.
 */
package com.example.examplemod.item;

import com.example.examplemod.init.ModItems;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;

public enum AmmoType {
    BULLET(() -> ModItems.BULLET_AMMO.get()),
    SHELL(() -> ModItems.SHELL_AMMO.get()),
    BLAZE_CHARGE(() -> ModItems.BLAZE_CHARGE_AMMO.get()),
    FROST_SHARD(() -> ModItems.FROST_SHARD_AMMO.get()),
    VOID_PEARL(() -> ModItems.VOID_PEARL_AMMO.get()),
    THUNDER_CRYSTAL(() -> ModItems.THUNDER_CRYSTAL_AMMO.get());

    private final Supplier<Item> ammoItem;

    AmmoType(Supplier<Item> ammoItem) {
        this.ammoItem = ammoItem;
    }

    /**
     * Resolves the supplier on every call rather than caching the item.
     */
    public Item getAmmoItem() {
        return ammoItem.get();
    }
}
