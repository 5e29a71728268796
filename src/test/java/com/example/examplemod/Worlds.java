package com.example.examplemod;

import host.GameHost;

import java.nio.file.Files;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Test helpers: the mod loaded through the host, a server level, a player and a target. */
final class Worlds {
    private Worlds() {}

    static void start() throws Exception {
        GameHost.start(Files.createTempDirectory("guncraft"));
    }

    /** A player at the origin looking along +z, carrying the stacks (the first one in hand), joined by the client. */
    static Player player(ServerLevel level, ItemStack... stacks) {
        Player player = new Player(level, "Steve");
        level.addFreshEntity(player);
        for (ItemStack stack : stacks) player.getInventory().add(stack);
        Minecraft.getInstance().connect(player);
        return player;
    }

    /** A zombie-sized target standing z blocks in front of the origin. */
    static LivingEntity target(ServerLevel level, double z) {
        LivingEntity target = EntityType.ZOMBIE.create(level);
        target.setPos(0, 0, z);
        level.addFreshEntity(target);
        return target;
    }

    static void tick(Level level, int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    /** Right-click, aim for aimTicks, release. */
    static void fire(Player player, int aimTicks) {
        player.useItemInHand(InteractionHand.MAIN_HAND);
        tick(player.level(), aimTicks);
        player.releaseUsingItem();
    }
}
