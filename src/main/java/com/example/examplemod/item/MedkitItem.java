/*
 * A healing item: on use the server heals the player by healAmount, and both sides shrink the held
 * stack by one. Nothing checks the player's health first, so an item is used even at full health.
 */
package com.example.examplemod.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/**
 * Right-click heals the player by healAmount health points (a medkit 10, five hearts) and uses one.
 */
public class MedkitItem extends Item {
    private static final float MEDKIT_HEAL = 10.0f;

    /**
     * Set once per item: 10 through the public constructor, or any amount a subclass passes in, as
     * BandageItem does with 4.
     */
    private final float healAmount;

    public MedkitItem(Properties properties) {
        this(properties, MEDKIT_HEAL);
    }

    /**
     * Lets subclasses choose their own heal amount; the public constructor always uses
     * MEDKIT_HEAL.
     */
    protected MedkitItem(Properties properties, float healAmount) {
        super(properties);
        this.healAmount = healAmount;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        if (!level.isClientSide()) {
            player.heal(healAmount);
        }
        // Runs on both sides, so the client's stack count drops at once.
        player.getItemInHand(hand).shrink(1);
        return InteractionResult.SUCCESS;
    }
}
