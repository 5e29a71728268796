// Stand-in for Minecraft's MouseButtonEvent (the game can't be had here).
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button, boolean hasShiftDown) {}
