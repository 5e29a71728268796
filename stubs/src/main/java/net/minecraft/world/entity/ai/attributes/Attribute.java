// Stand-in for Minecraft's Attribute (the game can't be had here): a named value with a base.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name, double defaultValue) {}
