// Stand-in for the game's window (Minecraft can't be had here): a fixed GUI-scaled size.
package com.mojang.blaze3d.platform;

public record Window(int getGuiScaledWidth, int getGuiScaledHeight) {}
