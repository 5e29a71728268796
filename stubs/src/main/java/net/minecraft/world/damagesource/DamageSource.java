// Stand-in for Minecraft's DamageSource (the game can't be had here): what dealt the damage.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(String type, Entity directEntity, Entity causingEntity) {}
