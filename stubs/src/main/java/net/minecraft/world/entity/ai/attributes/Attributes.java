// Stand-in for Minecraft's Attributes (the game can't be had here), with a player's base values.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute ATTACK_DAMAGE = new Attribute("attack_damage", 1.0);
    public static final Attribute ATTACK_SPEED = new Attribute("attack_speed", 4.0);

    private Attributes() {}
}
