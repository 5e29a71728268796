// Stand-in for Minecraft's EntityRenderer (the game can't be had here): world rendering is not
// rebuilt, so a renderer only says how an entity would be drawn.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected EntityRenderer(EntityRendererProvider.Context context) {}
}
