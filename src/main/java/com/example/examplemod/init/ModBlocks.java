/*
 * Declares the crafting bench block and the item that places it, each through a Forge deferred
 * register in the guncraft namespace. The item supplier resolves the block through its
 * RegistryObject, which works because Forge fills the block registry before the item registry.
 */
package com.example.examplemod.init;

import com.example.examplemod.block.GunCraftingBenchBlock;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS=DeferredRegister.create(ForgeRegistries.BLOCKS,"guncraft");
    public static final DeferredRegister<Item> BLOCK_ITEMS=DeferredRegister.create(ForgeRegistries.ITEMS,"guncraft");

    /**
     * The key given to setId uses the same name as register, so the properties carry the id the
     * block is registered under.
     */
    public static final RegistryObject<Block> GUN_CRAFTING_BENCH=BLOCKS.register("gun_crafting_bench",
            ()->new GunCraftingBenchBlock(BlockBehaviour.Properties.of()
                    .setId(BLOCKS.key("gun_crafting_bench"))
                    .mapColor(MapColor.COLOR_GREEN)
                    .strength(2.5f)
                    .sound(SoundType.WOOD)));

    /**
     * Shares the item registry with ModItems.ITEMS under the same namespace, so this name must
     * stay unique across both registers.
     */
    public static final RegistryObject<Item> GUN_CRAFTING_BENCH_ITEM=BLOCK_ITEMS.register("gun_crafting_bench",
            ()->new BlockItem(GUN_CRAFTING_BENCH.get(), new Item.Properties().setId(BLOCK_ITEMS.key("gun_crafting_bench"))));
}
