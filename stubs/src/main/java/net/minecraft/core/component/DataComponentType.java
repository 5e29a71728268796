// Stand-in for Minecraft's DataComponentType (the game can't be had here): the key of a component
// a stack holds.
package net.minecraft.core.component;

public final class DataComponentType<T> {}
