/*
 * An item that throws either a plain or a smoke GrenadeEntity, as chosen by the flag it was built
 * with. The server alone spawns the grenade, aimed by the player's current pitch and yaw. Both
 * sides shrink the stack, except for players in creative mode.
 */
package com.example.examplemod.item;

import com.example.examplemod.entity.GrenadeEntity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Right-click throws a grenade where the player looks. One is used, none in creative.
 */
public class GrenadeItem extends Item {
    /**
     * Launch speed passed to shootFromRotation.
     */
    private static final float THROW_VELOCITY = 1.5f;
    /**
     * Random spread passed to shootFromRotation; higher values scatter throws more widely.
     */
    private static final float THROW_INACCURACY = 1.0f;

    private final boolean smoke;

    public GrenadeItem(boolean smoke, Properties properties) {
        super(properties);
        this.smoke = smoke;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!level.isClientSide()) {
            GrenadeEntity grenade = new GrenadeEntity(level, player, smoke);
            // The 0f is the extra pitch offset added to the player's own pitch.
            grenade.shootFromRotation(player, player.getXRot(), player.getYRot(), 0f, THROW_VELOCITY, THROW_INACCURACY);
            level.addFreshEntity(grenade);
        }
        // Runs on both sides, so the client shows one fewer grenade at once.
        if (!player.getAbilities().instabuild) {
            stack.shrink(1);
        }
        return InteractionResult.SUCCESS;
    }
}
