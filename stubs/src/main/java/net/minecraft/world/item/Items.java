// Stand-in for Minecraft's Items (the game can't be had here): the game's own items that the mod
// uses, as plain items that are not in the mods' item registry.
package net.minecraft.world.item;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Items {
    public static final Item AIR = vanilla("air");
    public static final Item IRON_INGOT = vanilla("iron_ingot");
    public static final Item GLASS = vanilla("glass");
    public static final Item BLAZE_ROD = vanilla("blaze_rod");
    public static final Item PACKED_ICE = vanilla("packed_ice");
    public static final Item ENDER_PEARL = vanilla("ender_pearl");
    public static final Item GOLD_INGOT = vanilla("gold_ingot");
    public static final Item REDSTONE = vanilla("redstone");
    public static final Item DIAMOND = vanilla("diamond");
    public static final Item WHITE_WOOL = vanilla("white_wool");
    public static final Item BLAZE_POWDER = vanilla("blaze_powder");
    public static final Item OBSIDIAN = vanilla("obsidian");
    public static final Item COPPER_INGOT = vanilla("copper_ingot");
    public static final Item COAL = vanilla("coal");
    public static final Item STICK = vanilla("stick");
    public static final Item IRON_NUGGET = vanilla("iron_nugget");
    public static final Item GUNPOWDER = vanilla("gunpowder");
    public static final Item PAPER = vanilla("paper");
    public static final Item SNOWBALL = vanilla("snowball");
    public static final Item PRISMARINE_SHARD = vanilla("prismarine_shard");
    public static final Item GOLD_NUGGET = vanilla("gold_nugget");
    public static final Item GLOWSTONE_DUST = vanilla("glowstone_dust");
    public static final Item POPPED_CHORUS_FRUIT = vanilla("popped_chorus_fruit");
    public static final Item OAK_PLANKS = vanilla("oak_planks");
    public static final Item SOUL_SAND = vanilla("soul_sand");
    public static final Item GLISTERING_MELON_SLICE = vanilla("glistering_melon_slice");
    public static final Item GOLDEN_APPLE = vanilla("golden_apple");

    private Items() {}

    /**
     * Every item here gets the default stack size of 64, so ender pearls and snowballs stack
     * higher than the game's 16.
     */
    private static Item vanilla(String name) {
        return new Item(new Item.Properties().setId(new ResourceKey<>(Identifier.fromNamespaceAndPath("minecraft", "item"),
                Identifier.fromNamespaceAndPath("minecraft", name))));
    }
}
