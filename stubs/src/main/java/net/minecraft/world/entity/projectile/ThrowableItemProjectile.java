// Stand-in for Minecraft's thrown projectiles (the game can't be had here): shot along a rotation,
// each tick it hits the first living entity (not its owner) or placed block in its path, else it
// moves on and falls by its gravity.
package net.minecraft.world.entity.projectile;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableItemProjectile extends Entity implements ItemSupplier {
    private Entity owner;

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    /** Starts at the owner's eyes. */
    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity owner, Level level) {
        this(type, level);
        this.owner = owner;
        setPos(owner.getX(), owner.getEyeY() - 0.1, owner.getZ());
    }

    protected abstract Item getDefaultItem();

    @Override
    public ItemStack getItem() { return new ItemStack(getDefaultItem()); }

    public Entity getOwner() { return owner; }

    protected double getDefaultGravity() { return 0.03; }

    public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(yRot);
        // Unlike Minecraft, the shooter's own motion is not added to the projectile's.
        shoot(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch + Math.toRadians(roll)), Math.cos(yaw) * Math.cos(pitch), velocity, inaccuracy);
    }

    /** Spread: each axis is moved by a random amount of 0.0075 times inaccuracy on average. */
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        java.util.Random random = level().random;
        Vec3 dir = new Vec3(x, y, z).normalize();
        double spread = 0.0075 * inaccuracy;
        setDeltaMovement(dir.add(random.nextGaussian() * spread, random.nextGaussian() * spread, random.nextGaussian() * spread).scale(velocity));
    }

    @Override
    public void tick() {
        tickCount++;
        Vec3 from = position(), to = from.add(getDeltaMovement());
        HitResult hit = findHit(from, to);
        if (hit != null) {
            onHit(hit);
            if (isRemoved()) return;
        }
        setPos(to.x, to.y, to.z);
        setDeltaMovement(getDeltaMovement().scale(0.99).add(0, -getDefaultGravity(), 0));
    }

    private HitResult findHit(Vec3 from, Vec3 to) {
        HitResult best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Entity e : level().getEntities()) {
            // The owner is never hit here; in Minecraft a projectile can hit its owner once it has
            // left the owner's box.
            if (!(e instanceof LivingEntity living) || e == owner || e.isRemoved() || living.isDeadOrDying()) continue;
            Optional<Vec3> at = e.getBoundingBox().inflate(0.3).clip(from, to);
            if (at.isPresent() && at.get().distanceTo(from) < bestDistance) {
                bestDistance = at.get().distanceTo(from);
                best = new EntityHitResult(e, at.get());
            }
        }
        // Only blocks in the level's placed list can be hit; Minecraft checks every collidable
        // block shape along the path, terrain included.
        for (BlockPos pos : level().getPlacedBlocks()) {
            Optional<Vec3> at = new AABB(pos.x(), pos.y(), pos.z(), pos.x() + 1, pos.y() + 1, pos.z() + 1).clip(from, to);
            if (at.isPresent() && at.get().distanceTo(from) < bestDistance) {
                bestDistance = at.get().distanceTo(from);
                best = new BlockHitResult(at.get(), pos);
            }
        }
        return best;
    }

    protected void onHit(HitResult result) {
        if (result instanceof EntityHitResult entityHit) onHitEntity(entityHit);
        else if (result instanceof BlockHitResult blockHit) onHitBlock(blockHit);
    }

    protected void onHitEntity(EntityHitResult result) {}

    protected void onHitBlock(BlockHitResult result) {}
}
