// Stand-in for Minecraft's RenderPipelines (the game can't be had here).
package net.minecraft.client.renderer;

public enum RenderPipelines { GUI_TEXTURED }
