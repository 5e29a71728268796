/*
 * Serves as the mod entry point. The constructor attaches the deferred registers for items,
 * blocks, block items, entities, menu types and creative tabs to the mod bus group, registers the
 * common config spec, and on the client adds the HUD overlay listener. A nested client-only
 * subscriber then binds the crafting bench menu type to its screen during client setup.
 */
package com.example.examplemod;

import com.example.examplemod.client.ClientEvents;
import com.example.examplemod.client.GunCraftingBenchScreen;
import com.example.examplemod.init.ModBlocks;
import com.example.examplemod.init.ModCreativeTabs;
import com.example.examplemod.init.ModEntities;
import com.example.examplemod.init.ModItems;
import com.example.examplemod.init.ModMenuTypes;
import com.mojang.logging.LogUtils;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.slf4j.Logger;

@Mod(ExampleMod.MODID)
public final class ExampleMod {

    public static final String MODID = "guncraft";
    private static final Logger LOGGER = LogUtils.getLogger();

    public ExampleMod(FMLJavaModLoadingContext context) {
        BusGroup modBusGroup = context.getModBusGroup();
        FMLCommonSetupEvent.getBus(modBusGroup).addListener(this::commonSetup);

        // These calls only attach each deferred register to the bus. The entries themselves are
        // created later, when the registry events fire.
        ModItems.ITEMS.register(modBusGroup);
        ModBlocks.BLOCKS.register(modBusGroup);
        ModBlocks.BLOCK_ITEMS.register(modBusGroup);
        ModEntities.ENTITIES.register(modBusGroup);
        ModMenuTypes.MENU_TYPES.register(modBusGroup);
        ModCreativeTabs.CREATIVE_MODE_TABS.register(modBusGroup);

        context.registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        // Register HUD overlays (client-only)
        if (FMLEnvironment.dist == Dist.CLIENT) {
            // The dist check guards this call because ClientEvents uses client-only rendering
            // classes that a dedicated server does not have.
            ClientEvents.registerOverlays();
        }
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        LOGGER.info("GunCraft v2.0 loaded!");
    }

    @Mod.EventBusSubscriber(modid = MODID, value = Dist.CLIENT)
    public static class ClientModEvents {

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // MenuScreens.register goes through enqueueWork so that it runs on the main thread
            // instead of a parallel setup thread.
            event.enqueueWork(() -> {
                MenuScreens.register(ModMenuTypes.GUN_CRAFTING_BENCH.get(), GunCraftingBenchScreen::new);
            });
            LOGGER.info("GunCraft client setup complete");
        }
    }
}
