// Stand-in for Forge's ForgeRegistries (Forge can't be had here).
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Holds one static registry each for blocks, items, entity types and menus.
 */
public final class ForgeRegistries {
    public static final Registry<Block> BLOCKS = new Registry<>("block");
    public static final Registry<Item> ITEMS = new Registry<>("item");
    public static final Registry<EntityType<?>> ENTITY_TYPES = new Registry<>("entity_type");
    public static final Registry<MenuType<?>> MENU_TYPES = new Registry<>("menu");

    private ForgeRegistries() {}
}
