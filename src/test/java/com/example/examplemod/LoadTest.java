/*
 * Loads the mod through GameHost.start and checks what loading left in the registries: 40 items,
 * all in the guncraft namespace, the bench block, exactly the bullet and grenade entity types, a
 * screen for the bench menu, the HUD layer order and both entity renderers. It then checks the
 * creative tab's title, icon and entry order.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.init.ModBlocks;
import com.example.examplemod.init.ModEntities;
import com.example.examplemod.init.ModItems;
import com.example.examplemod.init.ModMenuTypes;

import host.GameHost;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.gui.overlay.ForgeLayeredDraw;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The mod loads through the host and registers all its content. */
class LoadTest {

    @BeforeAll
    static void load() throws Exception {
        GameHost.start(Files.createTempDirectory("guncraft"));
    }

    @Test
    void loadingRegistersEveryPartOfTheMod() {
        assertEquals(40, ForgeRegistries.ITEMS.keySet().size());
        assertTrue(ForgeRegistries.ITEMS.keySet().stream().allMatch(id -> id.getNamespace().equals("guncraft")));
        assertEquals(ModBlocks.GUN_CRAFTING_BENCH.get(), ForgeRegistries.BLOCKS.get(Identifier.fromNamespaceAndPath("guncraft", "gun_crafting_bench")));
        // Comparing with a list checks order too: the key set must give bullet before grenade.
        assertEquals(List.of(ModEntities.BULLET.getId(), ModEntities.GRENADE.getId()), List.copyOf(ForgeRegistries.ENTITY_TYPES.keySet()));
        assertTrue(MenuScreens.hasScreen(ModMenuTypes.GUN_CRAFTING_BENCH.get()));
        // The mod's gun_hud layer must come after the crosshair layer.
        assertEquals(List.of(ForgeLayeredDraw.CROSSHAIR, Identifier.fromNamespaceAndPath("guncraft", "gun_hud")),
                Minecraft.getInstance().gui.getLayerIds());
        assertTrue(GameHost.renderers().getRenderers().get(ModEntities.BULLET.get()) instanceof ThrownItemRenderer);
        assertTrue(GameHost.renderers().getRenderers().get(ModEntities.GRENADE.get()) instanceof ThrownItemRenderer);
    }

    @Test
    void creativeTabListsEveryEntryInOrder() {
        CreativeModeTab tab = Registries.CREATIVE_MODE_TAB.get(Identifier.fromNamespaceAndPath("guncraft", "guns_tab"));
        assertEquals("GunCraft", tab.getDisplayName().getString());
        assertEquals(ModItems.IRON_REVOLVER.get(), tab.getIconItem().getItem());
        List<ItemStack> entries = tab.getDisplayItems();
        // The tab has 40 entries, matching the 40 registered items in number; the revolver comes
        // first, the knife at 24 is followed by the bench block item at 25, and the lightning mod
        // is last at 39.
        assertEquals(40, entries.size());
        assertEquals(ModItems.IRON_REVOLVER.get(), entries.get(0).getItem());
        assertEquals(ModItems.TACTICAL_KNIFE.get(), entries.get(24).getItem());
        assertEquals(ModBlocks.GUN_CRAFTING_BENCH_ITEM.get(), entries.get(25).getItem());
        assertEquals(ModItems.LIGHTNING_MOD.get(), entries.get(39).getItem());
    }
}
