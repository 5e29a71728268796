/*
 * Registers the crafting bench's menu type so that client and server can open the same
 * GunCraftingBenchMenu.
 */
package com.example.examplemod.init;

import com.example.examplemod.menu.GunCraftingBenchMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENU_TYPES=DeferredRegister.create(ForgeRegistries.MENU_TYPES,"guncraft");

    /**
     * IForgeMenuType.create builds a menu type whose client factory also receives the buffer sent
     * when the server opens the menu. GunCraftingBenchMenu.fromNetwork must therefore take the
     * window id, the inventory and that buffer.
     */
    public static final RegistryObject<MenuType<GunCraftingBenchMenu>> GUN_CRAFTING_BENCH=MENU_TYPES.register("gun_crafting_bench",
            ()->IForgeMenuType.create(GunCraftingBenchMenu::fromNetwork));
}
