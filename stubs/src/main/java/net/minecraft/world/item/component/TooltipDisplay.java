// Stand-in for Minecraft's TooltipDisplay (the game can't be had here).
package net.minecraft.world.item.component;

public final class TooltipDisplay {
    public static final TooltipDisplay DEFAULT = new TooltipDisplay();
}
