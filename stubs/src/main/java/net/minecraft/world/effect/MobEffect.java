// Stand-in for Minecraft's MobEffect (the game can't be had here).
package net.minecraft.world.effect;

public record MobEffect(String name) {}
