// Stand-in for Minecraft's LightningBolt (the game can't be had here): on its first tick it hurts
// and ignites living entities within 3 blocks, then it is gone.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    @Override
    public void tick() {
        super.tick();
        if (level() instanceof ServerLevel server) {
            for (Entity e : server.getEntities()) {
                if (e instanceof LivingEntity living && living.distanceToSqr(getX(), getY(), getZ()) <= 9) {
                    living.hurtServer(server, damageSources().lightningBolt(), 5.0f);
                    living.igniteForSeconds(8.0f);
                }
            }
        }
        discard();
    }
}
