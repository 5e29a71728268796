// Stand-in for Minecraft's Level (the game can't be had here): its entities, a map of placed
// blocks, a random source, and the sounds and explosions it was asked for (recorded, not played).
// No terrain: only placed blocks are solid.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class Level {
    public enum ExplosionInteraction { TNT }

    public record Explosion(Vec3 position, float radius) {}

    public final Random random = new Random();
    /** Sounds played, oldest first. */
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<Explosion> explosions = new ArrayList<>();
    private final boolean clientSide;
    private final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final DamageSources damageSources = new DamageSources();

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() { return clientSide; }

    public DamageSources damageSources() { return damageSources; }

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    public List<Entity> getEntities() { return List.copyOf(entities); }

    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, BlockState.AIR); }

    public void setBlockAndUpdate(BlockPos pos, BlockState state) {
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos, state);
    }

    public Set<BlockPos> getPlacedBlocks() { return Set.copyOf(blocks.keySet()); }

    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    /**
     * Hurts living entities within twice the radius, less with distance: up to 4 points a block of
     * radius at the centre. Blocks are not broken.
     */
    public void explode(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        explosions.add(new Explosion(new Vec3(x, y, z), radius));
        playSound(null, x, y, z, SoundEvents.GENERIC_EXPLODE, SoundSource.BLOCKS, 4.0f, 1.0f);
        if (!(this instanceof ServerLevel server)) return;
        for (Entity e : getEntities()) {
            double distance = Math.sqrt(e.distanceToSqr(x, y, z)) / (radius * 2);
            if (e instanceof LivingEntity living && distance < 1) {
                living.hurtServer(server, damageSources.explosion(source), (float) ((1 - distance) * radius * 4));
            }
        }
    }

    /** Ticks every entity once and drops those removed. */
    public void tick() {
        for (Entity e : getEntities()) {
            if (!e.isRemoved()) e.tick();
        }
        entities.removeIf(Entity::isRemoved);
    }
}
