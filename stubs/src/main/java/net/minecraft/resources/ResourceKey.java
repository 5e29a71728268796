// Stand-in for Minecraft's ResourceKey (the game can't be had here): an id within a registry.
package net.minecraft.resources;

public record ResourceKey<T>(Identifier registry, Identifier location) {}
