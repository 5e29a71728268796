// Stand-in for Minecraft's network buffer (the game can't be had here): networking is not rebuilt,
// so it carries nothing.
package net.minecraft.network;

public class FriendlyByteBuf {}
