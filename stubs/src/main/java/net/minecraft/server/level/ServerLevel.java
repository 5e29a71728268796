// Stand-in for Minecraft's ServerLevel (the game can't be had here): the server's level, which
// also records the particles sent to clients.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    /** Particles sent, oldest first, one entry a call. */
    public final List<SimpleParticleType> particles = new ArrayList<>();

    public ServerLevel() {
        super(false);
    }

    public int sendParticles(SimpleParticleType type, double x, double y, double z, int count,
                             double dx, double dy, double dz, double speed) {
        particles.add(type);
        return count;
    }
}
