// Stand-in for Minecraft's ARGB colour helpers (the game can't be had here).
package net.minecraft.util;

public final class ARGB {
    private ARGB() {}

    /** White with the given alpha, 0 to 1. */
    public static int white(float alpha) {
        return (int) (alpha * 255) << 24 | 0xFFFFFF;
    }
}
