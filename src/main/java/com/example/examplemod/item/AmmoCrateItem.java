package com.example.examplemod.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Right-click opens one crate into ammoCount rounds of its ammo type. What does not fit in the
 * inventory is dropped at the player.
 */
public class AmmoCrateItem extends Item {
    private final AmmoType ammoType;
    private final int ammoCount;

    public AmmoCrateItem(AmmoType ammoType, int ammoCount, Properties properties) {
        super(properties);
        this.ammoType = ammoType;
        this.ammoCount = ammoCount;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack crate = player.getItemInHand(hand);
        if (!level.isClientSide()) {
            ItemStack ammo = new ItemStack(ammoType.getAmmoItem(), ammoCount);
            if (!player.getInventory().add(ammo)) {
                player.drop(ammo, false);
            }
        }
        crate.shrink(1);
        return InteractionResult.SUCCESS;
    }
}
