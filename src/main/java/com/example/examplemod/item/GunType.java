/*
 * Defines a fixed set of gun kinds, each carrying fifteen stats given positionally in its
 * constant: damage, cooldown ticks, durability, bullet type, pellet count, velocity, inaccuracy,
 * firing sound, ammo type, ammo per shot, zoom factor, magazine size, reload ticks, scope type and
 * headshot multiplier. The constructor stores them unchanged and the getters only read them, so
 * each value is fixed once the enum loads.
 */
package com.example.examplemod.item;

import com.example.examplemod.entity.BulletType;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

public enum GunType {
    /**
     * Arguments follow the constructor's parameter order, so this constant reads as damage 12.0,
     * cooldown 12, durability 200, NORMAL bullets, 1 pellet, velocity 3.5, inaccuracy 0.8, then
     * sound, ammo type, 1 ammo per shot, zoom 0.9, magazine 6, reload 28, no scope and headshot
     * multiplier 2.0; swapping two values of the same type still compiles but silently changes the
     * gun.
     */
    IRON_REVOLVER(12.0f, 12, 200, BulletType.NORMAL, 1, 3.5f, 0.8f,
            SoundEvents.CROSSBOW_SHOOT, AmmoType.BULLET, 1, 0.9f, 6, 28, ScopeType.NONE, 2.0f),
    /**
     * The only constant with more than one pellet and more than one ammo per shot, 6 pellets and 2
     * shells, and it has the widest inaccuracy, 9.0.
     */
    COMBAT_SHOTGUN(5.0f, 22, 150, BulletType.NORMAL, 6, 2.2f, 9.0f,
            SoundEvents.DRAGON_FIREBALL_EXPLODE, AmmoType.SHELL, 2, 0.92f, 8, 38, ScopeType.NONE, 1.5f),
    /**
     * The only constant whose scope type is not NONE, the only one with zero inaccuracy, and the
     * one with the lowest zoom factor, 0.15.
     */
    BOLT_ACTION_SNIPER(40.0f, 45, 250, BulletType.NORMAL, 1, 9.0f, 0.0f,
            SoundEvents.CROSSBOW_SHOOT, AmmoType.BULLET, 1, 0.15f, 5, 55, ScopeType.SNIPER, 3.5f),
    /**
     * Has the shortest cooldown, 3, and the largest magazine, 32, of all constants.
     */
    RAPID_SMG(5.0f, 3, 300, BulletType.NORMAL, 1, 2.8f, 3.5f,
            SoundEvents.CROSSBOW_SHOOT, AmmoType.BULLET, 1, 0.88f, 32, 30, ScopeType.NONE, 1.8f),
    /**
     * Each elemental constant pairs a non-NORMAL bullet type with its own ammo type; this one and
     * FROSTBITE_CANNON differ only in damage, bullet, sound, ammo and magazine size.
     */
    DRAGONFYRE_BLASTER(15.0f, 18, 180, BulletType.FIRE, 1, 2.8f, 1.2f,
            SoundEvents.BLAZE_SHOOT, AmmoType.BLAZE_CHARGE, 1, 0.85f, 14, 36, ScopeType.NONE, 2.0f),
    FROSTBITE_CANNON(13.0f, 18, 180, BulletType.FROST, 1, 2.8f, 1.2f,
            SoundEvents.GLASS_BREAK, AmmoType.FROST_SHARD, 1, 0.85f, 12, 36, ScopeType.NONE, 2.0f),
    VOID_REAPER(20.0f, 28, 160, BulletType.VOID, 1, 3.0f, 0.6f,
            SoundEvents.ENDERMAN_TELEPORT, AmmoType.VOID_PEARL, 1, 0.82f, 8, 45, ScopeType.NONE, 2.5f),
    THUNDERLORDS_ARC(18.0f, 30, 160, BulletType.LIGHTNING, 1, 3.2f, 0.6f,
            SoundEvents.LIGHTNING_BOLT_THUNDER, AmmoType.THUNDER_CRYSTAL, 1, 0.82f, 8, 45, ScopeType.NONE, 2.5f);

    private final float damage;
    private final int cooldownTicks;
    private final int durability;
    private final BulletType bulletType;
    private final int pelletCount;
    private final float velocity;
    private final float inaccuracy;
    private final SoundEvent shootSound;
    private final AmmoType ammoType;
    private final int ammoPerShot;
    private final float zoomFactor;
    private final int magazineSize;
    private final int reloadTicks;
    private final ScopeType scopeType;
    private final float headshotMultiplier;

    /**
     * Stores each argument as given, with no range or null checks, so a zero or negative value
     * reaches its getter unchanged.
     */
    GunType(float damage, int cooldownTicks, int durability, BulletType bulletType,
            int pelletCount, float velocity, float inaccuracy,
            SoundEvent shootSound, AmmoType ammoType, int ammoPerShot,
            float zoomFactor, int magazineSize, int reloadTicks, ScopeType scopeType,
            float headshotMultiplier) {
        this.damage = damage;
        this.cooldownTicks = cooldownTicks;
        this.durability = durability;
        this.bulletType = bulletType;
        this.pelletCount = pelletCount;
        this.velocity = velocity;
        this.inaccuracy = inaccuracy;
        this.shootSound = shootSound;
        this.ammoType = ammoType;
        this.ammoPerShot = ammoPerShot;
        this.zoomFactor = zoomFactor;
        this.magazineSize = magazineSize;
        this.reloadTicks = reloadTicks;
        this.scopeType = scopeType;
        this.headshotMultiplier = headshotMultiplier;
    }

    public float getDamage() {
        return damage;
    }

    public int getCooldownTicks() {
        return cooldownTicks;
    }

    public int getDurability() {
        return durability;
    }

    public BulletType getBulletType() {
        return bulletType;
    }

    public int getPelletCount() {
        return pelletCount;
    }

    public float getVelocity() {
        return velocity;
    }

    public float getInaccuracy() {
        return inaccuracy;
    }

    public SoundEvent getShootSound() {
        return shootSound;
    }

    public AmmoType getAmmoType() {
        return ammoType;
    }

    public int getAmmoPerShot() {
        return ammoPerShot;
    }

    public float getZoomFactor() {
        return zoomFactor;
    }

    public int getMagazineSize() {
        return magazineSize;
    }

    public int getReloadTicks() {
        return reloadTicks;
    }

    public ScopeType getScopeType() {
        return scopeType;
    }

    public float getHeadshotMultiplier() {
        return headshotMultiplier;
    }
}
