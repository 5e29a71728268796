// Stand-in for Minecraft's EquipmentSlotGroup (the game can't be had here).
package net.minecraft.world.entity;

public enum EquipmentSlotGroup { MAINHAND }
