// Stand-in for Minecraft's DamageSources (the game can't be had here).
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Damage types are plain strings here, not the game's registered damage types.
 */
public final class DamageSources {
    public DamageSource mobProjectile(Entity projectile, LivingEntity owner) {
        return new DamageSource("mob_projectile", projectile, owner);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource("player", player, player);
    }

    public DamageSource explosion(Entity source) {
        return new DamageSource("explosion", source, source);
    }

    public DamageSource lightningBolt() {
        return new DamageSource("lightning_bolt", null, null);
    }
}
