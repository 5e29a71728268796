// Stand-in for Minecraft's SoundEvents (the game can't be had here).
package net.minecraft.sounds;

/**
 * These sound events are plain records here, never registered in a registry as the game's are.
 */
public final class SoundEvents {
    public static final SoundEvent CROSSBOW_SHOOT = new SoundEvent("item.crossbow.shoot");
    public static final SoundEvent DRAGON_FIREBALL_EXPLODE = new SoundEvent("entity.dragon_fireball.explode");
    public static final SoundEvent BLAZE_SHOOT = new SoundEvent("entity.blaze.shoot");
    public static final SoundEvent GLASS_BREAK = new SoundEvent("block.glass.break");
    public static final SoundEvent ENDERMAN_TELEPORT = new SoundEvent("entity.enderman.teleport");
    public static final SoundEvent LIGHTNING_BOLT_THUNDER = new SoundEvent("entity.lightning_bolt.thunder");
    public static final SoundEvent IRON_DOOR_OPEN = new SoundEvent("block.iron_door.open");
    public static final SoundEvent IRON_DOOR_CLOSE = new SoundEvent("block.iron_door.close");
    public static final SoundEvent GENERIC_EXPLODE = new SoundEvent("entity.generic.explode");

    private SoundEvents() {}
}
