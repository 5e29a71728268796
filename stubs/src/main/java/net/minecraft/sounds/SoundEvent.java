// Stand-in for Minecraft's SoundEvent (the game can't be had here): sounds are recorded, not played.
package net.minecraft.sounds;

public record SoundEvent(String name) {}
