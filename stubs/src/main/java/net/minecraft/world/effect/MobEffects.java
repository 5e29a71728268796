// Stand-in for Minecraft's MobEffects (the game can't be had here).
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect SLOWNESS = new MobEffect("slowness");
    public static final MobEffect WITHER = new MobEffect("wither");

    private MobEffects() {}
}
