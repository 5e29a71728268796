/*
 * A grenade projectile spawned by GrenadeItem through its three-argument constructor, with the
 * smoke flag deciding both its shown item and its effect. When it hits anything on the server, a
 * smoke grenade sends a burst of smoke particles and a plain one makes a TNT-style explosion;
 * either way it is then discarded. Client copies only run the inherited hit handling and leave
 * removal to the server.
 */
package com.example.examplemod.entity;

import com.example.examplemod.init.ModEntities;
import com.example.examplemod.init.ModItems;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * A thrown grenade. Where it lands, on a block or an entity, the plain grenade explodes and the
 * smoke grenade makes a smoke cloud instead.
 */
public class GrenadeEntity extends ThrowableItemProjectile {

    /**
     * Explosion power, below the 4 that vanilla TNT uses.
     */
    private static final float EXPLOSION_RADIUS = 2.5f;

    /**
     * False for grenades made from the entity type alone, which therefore show the plain grenade
     * item.
     */
    private boolean smoke;

    public GrenadeEntity(EntityType<? extends GrenadeEntity> type, Level level) {
        super(type, level);
    }

    public GrenadeEntity(Level level, LivingEntity thrower, boolean smoke) {
        super(ModEntities.GRENADE.get(), thrower, level);
        this.smoke = smoke;
    }

    @Override
    protected Item getDefaultItem() {
        return smoke ? ModItems.SMOKE_GRENADE.get() : ModItems.GRENADE.get();
    }

    @Override
    protected void onHit(HitResult result) {
        super.onHit(result);
        // Client copies stop here and never discard themselves.
        if (!(level() instanceof ServerLevel serverLevel)) return;
        Vec3 at = result.getLocation();
        if (smoke) {
            // Sends 60 particles spread 1.5 blocks sideways and 1.0 vertically around the impact,
            // with a small speed of 0.01.
            serverLevel.sendParticles(ParticleTypes.CAMPFIRE_COSY_SMOKE, at.x, at.y, at.z,
                    60, 1.5, 1.0, 1.5, 0.01);
        } else {
            // Breaks blocks by the same rules as TNT; the grenade itself is passed as the
            // exploding entity.
            serverLevel.explode(this, at.x, at.y, at.z, EXPLOSION_RADIUS, Level.ExplosionInteraction.TNT);
        }
        // Runs after either effect, so each grenade acts once.
        discard();
    }
}
