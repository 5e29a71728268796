// Stand-in for Minecraft's particle types (the game can't be had here): particles are recorded by
// name, never drawn.
package net.minecraft.core.particles;

public record SimpleParticleType(String name) {}
