// Stand-in for Minecraft's Entity (the game can't be had here): position, motion, rotation, a box,
// fire and a tick that moves it.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float xRot;
    private float yRot;
    private int remainingFireTicks;
    private boolean removed;
    public int tickCount;
    /** Set when the server changed this entity's motion; the plain host sends nothing. */
    public boolean hurtMarked;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public Level level() { return level; }

    public DamageSources damageSources() { return level.damageSources(); }

    public double getX() { return position.x; }

    public double getY() { return position.y; }

    public double getZ() { return position.z; }

    public Vec3 position() { return position; }

    public double getEyeY() { return position.y + type.getEyeHeight(); }

    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }

    public Vec3 getDeltaMovement() { return deltaMovement; }

    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }

    public void push(double x, double y, double z) { deltaMovement = deltaMovement.add(x, y, z); }

    public float getXRot() { return xRot; }

    public float getYRot() { return yRot; }

    public void setXRot(float xRot) { this.xRot = xRot; }

    public void setYRot(float yRot) { this.yRot = yRot; }

    /** The unit vector the entity looks along. */
    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(yRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public AABB getBoundingBox() {
        double half = type.getWidth() / 2;
        return new AABB(getX() - half, getY(), getZ() - half, getX() + half, getY() + type.getHeight(), getZ() + half);
    }

    public double distanceToSqr(double x, double y, double z) {
        double dx = getX() - x, dy = getY() - y, dz = getZ() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public void igniteForSeconds(float seconds) { remainingFireTicks = Math.max(remainingFireTicks, (int) (seconds * 20)); }

    public boolean isOnFire() { return remainingFireTicks > 0; }

    public Component getName() { return Component.translatable(type.getDescriptionId()); }

    public void discard() { removed = true; }

    public boolean isRemoved() { return removed; }

    /** Moves the entity by its motion, which then slows down; fire burns down. */
    public void tick() {
        tickCount++;
        // Burning does no damage here, while in Minecraft an entity on fire takes fire damage
        // about once a second.
        if (remainingFireTicks > 0) remainingFireTicks--;
        // Minecraft's Entity.tick does not itself move the entity by its motion; moving and
        // friction are done in the ticks of its kinds.
        position = position.add(deltaMovement);
        deltaMovement = deltaMovement.scale(0.6);
    }
}
