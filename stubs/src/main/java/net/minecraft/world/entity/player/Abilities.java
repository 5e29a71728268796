// Stand-in for Minecraft's Abilities (the game can't be had here).
package net.minecraft.world.entity.player;

public class Abilities {
    /** Creative mode: blocks and items are never used up. */
    public boolean instabuild;
}
