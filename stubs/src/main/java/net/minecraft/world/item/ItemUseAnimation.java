// Stand-in for Minecraft's ItemUseAnimation (the game can't be had here).
package net.minecraft.world.item;

public enum ItemUseAnimation { NONE, BOW }
