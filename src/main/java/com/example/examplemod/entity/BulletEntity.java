/*
 * A gun's bullet that flies with no gravity and is discarded on the server at its first hit of any
 * kind, or on its own once tickCount passes MAX_LIFE_TICKS. The inherited onHit hands entity hits
 * to onHitEntity before the discard, so damage is always dealt first. On the server, a living
 * target takes damage, scaled up only for a headshot, and then the bullet type's effect. When the
 * shooter is a player and the code runs on the physical client, a hit marker and, on a kill, a
 * kill-feed entry are triggered.
 */
package com.example.examplemod.entity;

import com.example.examplemod.Config;
import com.example.examplemod.client.ClientEvents;
import com.example.examplemod.init.ModItems;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * A gun's bullet: flies straight along its shot, hurts the first living entity in its path and
 * applies its bullet type's effect, then is gone. A miss is gone after MAX_LIFE_TICKS.
 */
public class BulletEntity extends ThrowableItemProjectile {

    /**
     * Checked after each inherited tick, so the bullet is discarded on the first tick where
     * tickCount exceeds 100, about five seconds at the standard 20 ticks a second.
     */
    private static final int MAX_LIFE_TICKS = 100;
    /**
     * A hit at most this far below the target's eyes counts as a headshot.
     */
    private static final double HEAD_BELOW_EYES = 0.1;

    /**
     * Stays 0 unless the firing constructor sets it, so a bullet made from the entity type alone
     * deals no damage.
     */
    private float damage;
    private BulletType bulletType = BulletType.NORMAL;
    private float headshotMultiplier = 1.0f;

    /**
     * The constructor the registered entity type uses (BulletEntity::new in ModEntities); damage,
     * type and multiplier keep their defaults of 0, NORMAL and 1.
     */
    public BulletEntity(EntityType<? extends BulletEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Constructor for a fired bullet: the owner passed to super is what getOwner later returns for
     * the damage source and the hit feedback.
     */
    public BulletEntity(EntityType<? extends BulletEntity> type, Level level, LivingEntity owner,
                        float damage, BulletType bulletType, float headshotMultiplier) {
        super(type, owner, level);
        this.damage = damage;
        this.bulletType = bulletType;
        this.headshotMultiplier = headshotMultiplier;
    }

    @Override
    protected Item getDefaultItem() {
        return ModItems.BULLET_AMMO.get();
    }

    /**
     * With no downward pull each tick, the bullet keeps the line it was shot along.
     */
    @Override
    protected double getDefaultGravity() {
        return 0.0;
    }

    @Override
    public void tick() {
        super.tick();
        if (tickCount > MAX_LIFE_TICKS) discard();
    }

    /**
     * The client's copy is not discarded here; it goes when the server removes the bullet.
     */
    @Override
    protected void onHit(HitResult result) {
        super.onHit(result);
        if (!level().isClientSide()) discard();
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        // Hits on entities that are not living deal nothing, but onHit still discards the bullet.
        if (!(level() instanceof ServerLevel serverLevel) || !(result.getEntity() instanceof LivingEntity target)) return;

        // The impact counts as a headshot when it is no more than 0.1 below eye height, or
        // anywhere above it; for example, eyes at 65.62 and a hit at 65.55 pass, since 65.55 >=
        // 65.52.
        boolean headshot = result.getLocation().y >= target.getEyeY() - HEAD_BELOW_EYES;
        // Both multipliers stack on a headshot: 4 damage with a bullet multiplier of 1.5 and a
        // config value of 2.0 deals 4 * 1.5 * 2 = 12; a body hit deals the plain 4.
        float dealt = headshot ? damage * headshotMultiplier * (float) Config.headshotMultiplier : damage;
        // Null when the shooter is gone or not living, in which case the damage source has no
        // attacker.
        LivingEntity owner = getOwner() instanceof LivingEntity living ? living : null;
        target.hurtServer(serverLevel, damageSources().mobProjectile(this, owner), dealt);
        // Runs whatever hurtServer returned, so a hit that did no damage still gets the effect.
        applyBulletEffect(serverLevel, target);

        // Guarded so a dedicated server never loads ClientEvents, which refers to client-only
        // classes.
        if (FMLEnvironment.dist == Dist.CLIENT && owner instanceof Player) {
            ClientEvents.triggerHitMarker(headshot);
            // Checked after the damage is applied, so a killing shot reports the target's name.
            if (target.isDeadOrDying()) {
                ClientEvents.triggerKillFeed(target.getName().getString());
            }
        }
    }

    /**
     * Slowness and Wither last 60 ticks (three seconds) at amplifier 1, which is level II; fire
     * lasts four seconds; lightning strikes a new bolt at the target's feet, which does its own
     * damage on top.
     */
    private void applyBulletEffect(ServerLevel level, LivingEntity target) {
        switch (bulletType) {
            case FIRE -> target.igniteForSeconds(4.0f);
            case FROST -> target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 60, 1));
            case VOID -> target.addEffect(new MobEffectInstance(MobEffects.WITHER, 60, 1));
            case LIGHTNING -> {
                LightningBolt bolt = new LightningBolt(EntityType.LIGHTNING_BOLT, level);
                bolt.setPos(target.getX(), target.getY(), target.getZ());
                level.addFreshEntity(bolt);
            }
            case NORMAL -> { }
        }
    }
}
