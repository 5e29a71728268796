// Stand-in for Minecraft's MapColor (the game can't be had here).
package net.minecraft.world.level.material;

public enum MapColor { COLOR_GREEN }
