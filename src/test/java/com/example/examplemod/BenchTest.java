/*
 * JUnit tests that drive the Gun Crafting Bench through a test world that Worlds starts once. Each
 * test opens the bench by calling useWithoutItem on a placed bench. It then either clicks the
 * screen at pixel positions or calls clickMenuButton and quickMoveStack on the menu, and checks
 * slots, the player's inventory and the recipe scroll offset. The tests rely on the menu layout:
 * slot 0 holds the blueprint, slots 1 to 9 the grid, slot 11 the gun being modified, slots 12 and
 * up its attachments, and slot 17 the paper. Rendered screens are saved as PNG files under
 * target/screens, and their recorded text is checked.
 */
package com.example.examplemod;

import static com.example.examplemod.Worlds.player;
import static com.example.examplemod.Worlds.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.client.GunCraftingBenchScreen;
import com.example.examplemod.init.ModBlocks;
import com.example.examplemod.init.ModItems;
import com.example.examplemod.item.AttachmentType;
import com.example.examplemod.item.BlueprintItem;
import com.example.examplemod.item.GunItem;
import com.example.examplemod.item.GunType;
import com.example.examplemod.menu.GunBenchRecipes;
import com.example.examplemod.menu.GunCraftingBenchMenu;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The Gun Crafting Bench block, its menu and its screen. */
class BenchTest {
    /** Where the 200x210 screen sits in the 480x270 window. */
    private static final int X0 = 140;
    /**
     * With X0 = 140 these centre the screen: (480 - 200) / 2 = 140 and (270 - 210) / 2 = 30.
     */
    private static final int Y0 = 30;
    /**
     * Near the player's starting point, so the bench is within reach until a test moves the player
     * away.
     */
    private static final BlockPos BENCH = new BlockPos(0, 0, 2);

    @BeforeAll
    static void load() throws Exception {
        // Started once for all tests in the class; each test still makes its own ServerLevel.
        Worlds.start();
    }

    /** A bench placed in front of a player carrying the stacks, opened by right-clicking it. */
    private static Player openBench(ServerLevel level, ItemStack... stacks) {
        // Places the bench before using it, so the menu's level access points at a real bench
        // block.
        Player player = player(level, stacks);
        BlockState bench = ModBlocks.GUN_CRAFTING_BENCH.get().defaultBlockState();
        level.setBlockAndUpdate(BENCH, bench);
        // Calling useWithoutItem on the state runs GunCraftingBenchBlock's override, which opens
        // the menu on the server.
        bench.useWithoutItem(level, player, new BlockHitResult(new Vec3(0.5, 1, 2), BENCH));
        return player;
    }

    private static GunCraftingBenchMenu menu(Player player) {
        // Valid only while the bench menu is the player's open container; it fails with a cast
        // error once it is closed.
        return (GunCraftingBenchMenu) player.containerMenu;
    }

    private static GunCraftingBenchScreen screen() {
        // The screen is taken from the client singleton, which mirrors the server's menu opening.
        return (GunCraftingBenchScreen) Minecraft.getInstance().screen;
    }

    private static void click(double x, double y, boolean shift) {
        // Button 0 is a left click; the false passed to mouseClicked means it is not a double
        // click.
        screen().mouseClicked(new MouseButtonEvent(x, y, 0, shift), false);
    }

    private static void clickTab(int tab) {
        String[] names = {"CRAFT", "MODIFY", "BLUEPRINT", "RECIPES"};
        int x = 5;
        // Each tab is its label's font width plus 14 padding plus a 2-pixel gap, starting 5 pixels
        // in; tab 1 begins at 5 + width("CRAFT") + 16.
        for (int i = 0; i < tab; i++) x += Minecraft.getInstance().font.width(names[i]) + 14 + 2;
        // Clicks 3 pixels into the tab and 8 pixels down from the screen's top.
        click(X0 + x + 3, Y0 + 8, false);
    }

    /** Shift-clicks the hotbar slot holding inventory slot col. */
    private static void shiftClickHotbar(int col) {
        // The hotbar row starts at x 20 and y 188 with an 18-pixel pitch; +8 hits the slot's
        // centre, so col 3 is (140 + 20 + 54 + 8, 30 + 188 + 8) = (222, 226).
        click(X0 + 20 + col * 18 + 8, Y0 + 188 + 8, true);
    }

    private static GuiGraphics draw(Path dir, String name) throws Exception {
        GuiGraphics g = new GuiGraphics(480, 270);
        // The mouse at (0, 0) lies outside the screen, so no tooltip is drawn.
        screen().render(g, 0, 0, 0f);
        Files.createDirectories(dir);
        // The returned GuiGraphics keeps its drawn text, which callers search for expected
        // strings.
        g.save(dir.resolve(name + ".png"));
        return g;
    }

    private static ItemStack stack(Item item, int count) {
        return new ItemStack(item, count);
    }

    @Test
    void benchMakesBlueprintCraftsGunFitsModsAndListsRecipesThroughItsScreen() throws Exception {
        ServerLevel level = new ServerLevel();
        Player player = openBench(level, stack(Items.PAPER, 1), stack(ModItems.METAL_PARTS.get(), 3), stack(Items.IRON_INGOT, 1),
                stack(ModItems.RED_DOT_SCOPE.get(), 1), stack(ModItems.EXTENDED_MAG.get(), 1), stack(Items.DIAMOND, 1));
        assertEquals("Gun Crafting Bench", screen().getTitle().getString());
        Path images = Path.of("target", "screens");

        // Tab 2 is BLUEPRINT; the click below picks the first weapon, and the shift-click moves
        // the paper from hotbar slot 0 into the paper slot.
        clickTab(2);
        click(X0 + 10, Y0 + 76, false);
        shiftClickHotbar(0);
        draw(images, "blueprint");
        click(X0 + 110, Y0 + 61, false);
        // Hotbar slot 0 was emptied when the paper moved, so the blueprint lands there.
        ItemStack blueprint = player.getInventory().getItem(0);
        assertEquals(GunType.IRON_REVOLVER, BlueprintItem.getGunType(blueprint));

        clickTab(0);
        // Shift-clicks the blueprint, 3 metal parts and 1 iron ingot into the craft tab's slots.
        shiftClickHotbar(0);
        shiftClickHotbar(1);
        shiftClickHotbar(2);
        assertTrue(draw(images, "craft").drawn.contains("Iron Revolver"));
        click(X0 + 110, Y0 + 106, false);
        ItemStack gun = player.getInventory().getItem(0);
        assertEquals(ModItems.IRON_REVOLVER.get(), gun.getItem());
        // Slots 0 to 9 (blueprint and grid) are all used up by the revolver recipe.
        assertTrue(menu(player).slots.subList(0, 10).stream().allMatch(s -> s.getItem().isEmpty()));

        clickTab(1);
        // The revolver, Red Dot Scope and Extended Magazine move into the modify slots before
        // Apply is clicked.
        shiftClickHotbar(0);
        shiftClickHotbar(3);
        shiftClickHotbar(4);
        click(X0 + 100, Y0 + 92, false);
        gun = menu(player).slots.get(11).getItem();
        // The revolver's magazine of 6, shown by the ammo test in ConfigTest, rises to 9 with the
        // Extended Magazine.
        assertEquals(9, ((GunItem) gun.getItem()).getEffectiveMagazineSize(gun));
        assertTrue(draw(images, "modify").drawn.contains("+Extended Magazine"));

        clickTab(3);
        assertTrue(draw(images, "recipes").drawn.contains("All Recipes (39)"));
        // One click on the scroll arrow moves the list down by one entry.
        click(X0 + 175, Y0 + 26, false);
        assertEquals(1, menu(player).getRecipeScrollOffset());
        // Opens a recipe's detail view; the later click at (150, 58) goes back to the full list.
        click(X0 + 20, Y0 + 40, false);
        assertTrue(draw(images, "recipe_detail").drawn.contains("Ingredients:"));
        click(X0 + 10, Y0 + 28, false);
        assertTrue(draw(images, "recipes_back").drawn.contains("All Recipes (39)"));

        GuiGraphics hover = new GuiGraphics(480, 270);
        // Hotbar column 5 holds the diamond, the sixth stack the player was given.
        screen().render(hover, X0 + 20 + 5 * 18 + 8, Y0 + 188 + 8, 0f);
        assertTrue(hover.drawn.contains("Diamond"), "the hovered stack's tooltip");

        // Closing hands the modified gun from slot 11 back to hotbar slot 0, with its magazine
        // attachment kept.
        screen().onClose();
        assertNull(player.containerMenu);
        assertEquals(ModItems.IRON_REVOLVER.get(), player.getInventory().getItem(0).getItem());
        assertEquals(AttachmentType.EXTENDED_MAG, GunItem.getAttachment(player.getInventory().getItem(0), "magazine"));
    }

    @Test
    void craftingUsesNothingWhenShortOrBlankAndMakesAttachmentsWithoutBlueprint() {
        ServerLevel level = new ServerLevel();
        Player player = openBench(level);
        GunCraftingBenchMenu menu = menu(player);
        ItemStack blueprint = new ItemStack(ModItems.WEAPON_BLUEPRINT.get());
        // The blueprint has no gun type yet, so the first craft finds no recipe and uses nothing.
        menu.slots.get(0).set(blueprint);
        menu.slots.get(1).set(stack(ModItems.METAL_PARTS.get(), 3));
        menu.slots.get(2).set(stack(Items.IRON_INGOT, 1));
        menu.clickMenuButton(player, GunCraftingBenchMenu.BTN_CRAFT);
        assertEquals(3, menu.slots.get(1).getItem().getCount(), "blank blueprint: nothing used");

        // setGunType changes the stack already in slot 0, so the same blueprint is now for the
        // shotgun.
        BlueprintItem.setGunType(blueprint, GunType.COMBAT_SHOTGUN);
        menu.clickMenuButton(player, GunCraftingBenchMenu.BTN_CRAFT);
        assertEquals(3, menu.slots.get(1).getItem().getCount(), "materials short: nothing used");
        assertTrue(player.getInventory().getItem(0).isEmpty());

        // With no blueprint, the grid is matched against attachment recipes: iron ingot, glass and
        // redstone give a Red Dot Scope.
        menu.slots.get(0).set(ItemStack.EMPTY);
        menu.slots.get(3).set(stack(Items.GLASS, 1));
        menu.slots.get(4).set(stack(Items.REDSTONE, 1));
        menu.clickMenuButton(player, GunCraftingBenchMenu.BTN_CRAFT);
        assertEquals(ModItems.RED_DOT_SCOPE.get(), player.getInventory().getItem(0).getItem());
        assertEquals(3, menu.slots.get(1).getItem().getCount(), "the scope takes no metal parts");
        assertTrue(menu.slots.get(2).getItem().isEmpty());

        // The shotgun takes 4 metal parts: all 3 from slot 1 and 1 from slot 5.
        menu.slots.get(0).set(blueprint);
        menu.slots.get(2).set(stack(Items.IRON_INGOT, 2));
        menu.slots.get(5).set(stack(ModItems.METAL_PARTS.get(), 2));
        menu.clickMenuButton(player, GunCraftingBenchMenu.BTN_CRAFT);
        assertEquals(ModItems.COMBAT_SHOTGUN.get(), player.getInventory().getItem(1).getItem());
        assertEquals(1, menu.slots.get(5).getItem().getCount(), "4 metal parts taken from stacks of 3 and 2");
    }

    @Test
    void eachAttachmentRecipeMakesItsOwnAttachmentAndUsesAllItsMaterials() {
        // The 2x Scope's grid also covers the Red Dot Scope, which comes first in the list.
        Player player = openBench(new ServerLevel());
        GunCraftingBenchMenu menu = menu(player);
        List<GunBenchRecipes.AttachmentRecipe> recipes = GunBenchRecipes.getAttachmentRecipes();
        for (int i = 0; i < recipes.size(); i++) {
            List<GunBenchRecipes.Ingredient> materials = recipes.get(i).materials();
            for (int j = 0; j < materials.size(); j++) {
                // The materials are laid into grid slots 1, 2, ... in list order, with each stack
                // holding its full count.
                menu.slots.get(1 + j).set(stack(materials.get(j).item(), materials.get(j).count()));
            }
            menu.clickMenuButton(player, GunCraftingBenchMenu.BTN_CRAFT);
            assertEquals(recipes.get(i).resultItem(), player.getInventory().getItem(i).getItem());
            for (int j = 1; j <= 9; j++) {
                assertTrue(menu.slots.get(j).getItem().isEmpty(), recipes.get(i).type() + " leaves the grid empty");
            }
        }
    }

    @Test
    void applyingReturnsTheReplacedAttachmentAndRemoveAllReturnsEvery() {
        ServerLevel level = new ServerLevel();
        Player player = openBench(level);
        GunCraftingBenchMenu menu = menu(player);
        // The switch to the modify tab goes through clickMenuButton like any other menu button.
        menu.clickMenuButton(player, GunCraftingBenchMenu.BTN_TAB_MODIFY);
        ItemStack gun = new ItemStack(ModItems.IRON_REVOLVER.get());
        GunItem.setAttachment(gun, "scope", AttachmentType.SCOPE_2X);
        menu.slots.get(11).set(gun);
        // Slot 13 refuses a scope; slot 12 is the scope slot and slot 15 takes the Damage Boost.
        assertFalse(menu.slots.get(13).mayPlace(new ItemStack(ModItems.SCOPE_4X.get())), "a scope fits only the scope slot");
        menu.slots.get(12).set(new ItemStack(ModItems.SCOPE_4X.get()));
        menu.slots.get(15).set(new ItemStack(ModItems.DAMAGE_BOOST.get()));
        // Apply puts the 4x scope on the gun and returns the replaced 2x scope to the first free
        // inventory slot.
        menu.clickMenuButton(player, GunCraftingBenchMenu.BTN_APPLY);
        assertEquals(AttachmentType.SCOPE_4X, GunItem.getAttachment(gun, "scope"));
        assertEquals(ModItems.SCOPE_2X.get(), player.getInventory().getItem(0).getItem());
        assertTrue(menu.slots.get(12).getItem().isEmpty());

        // Remove takes off every attachment and returns each to the next free slot: the scope
        // first, then the Damage Boost.
        menu.clickMenuButton(player, GunCraftingBenchMenu.BTN_REMOVE);
        assertFalse(GunItem.hasAnyAttachment(gun));
        assertEquals(ModItems.SCOPE_4X.get(), player.getInventory().getItem(1).getItem());
        assertEquals(ModItems.DAMAGE_BOOST.get(), player.getInventory().getItem(2).getItem());
    }

    @Test
    void blueprintNeedsPaperAndAPickedWeapon() {
        ServerLevel level = new ServerLevel();
        Player player = openBench(level);
        GunCraftingBenchMenu menu = menu(player);
        menu.slots.get(17).set(stack(Items.PAPER, 2));
        // With no weapon picked yet, no blueprint is made and both papers stay.
        menu.clickMenuButton(player, GunCraftingBenchMenu.BTN_CREATE_BLUEPRINT);
        assertEquals(2, menu.slots.get(17).getItem().getCount());
        // Weapon buttons are numbered BTN_WEAPON_BASE plus the GunType ordinal.
        menu.clickMenuButton(player, GunCraftingBenchMenu.BTN_WEAPON_BASE + GunType.VOID_REAPER.ordinal());
        menu.clickMenuButton(player, GunCraftingBenchMenu.BTN_CREATE_BLUEPRINT);
        assertEquals(GunType.VOID_REAPER, BlueprintItem.getGunType(player.getInventory().getItem(0)));
        assertEquals(1, menu.slots.get(17).getItem().getCount());
        menu.slots.get(17).set(ItemStack.EMPTY);
        // With the paper slot empty, no blueprint is made, so inventory slot 1 stays empty.
        menu.clickMenuButton(player, GunCraftingBenchMenu.BTN_CREATE_BLUEPRINT);
        assertTrue(player.getInventory().getItem(1).isEmpty());
    }

    @Test
    void recipeListScrollsWithinItsBounds() {
        ServerLevel level = new ServerLevel();
        Player player = openBench(level);
        clickTab(3);
        // 40 notches down is more than the list can move, so the offset stops at the last full
        // page: 39 minus RECIPE_VISIBLE.
        for (int i = 0; i < 40; i++) screen().mouseScrolled(X0 + 50, Y0 + 60, 0, -1);
        assertEquals(39 - GunCraftingBenchMenu.RECIPE_VISIBLE, menu(player).getRecipeScrollOffset());
        // The client's copy of the menu must show the same offset as the server's.
        assertEquals(menu(player).getRecipeScrollOffset(),
                ((GunCraftingBenchMenu) Minecraft.getInstance().player.containerMenu).getRecipeScrollOffset());
        screen().mouseScrolled(X0 + 50, Y0 + 60, 0, 1);
        // One notch up from the bottom offset of 32 gives 31.
        assertEquals(31, menu(player).getRecipeScrollOffset());
        // Clicking the recipes tab again resets the scroll offset to the top.
        clickTab(3);
        assertEquals(0, menu(player).getRecipeScrollOffset());
    }

    @Test
    void shiftClickFollowsSlotFiltersBothWays() {
        ServerLevel level = new ServerLevel();
        Player player = openBench(level, stack(Items.PAPER, 5), stack(ModItems.METAL_PARTS.get(), 3));
        GunCraftingBenchMenu menu = menu(player);
        menu.clickMenuButton(player, GunCraftingBenchMenu.BTN_TAB_BLUEPRINTS);
        // Menu slots 46 and 47 hold the player's first two hotbar stacks, paper and metal parts;
        // only paper fits the paper slot, so the metal-parts move returns empty.
        assertTrue(menu.quickMoveStack(player, 47).isEmpty(), "metal parts are no paper");
        menu.quickMoveStack(player, 46);
        assertEquals(5, menu.slots.get(17).getItem().getCount());
        // Moving the paper back fills the hotbar from its far end first, which is inventory slot
        // 8.
        menu.quickMoveStack(player, 17);
        assertTrue(menu.slots.get(17).getItem().isEmpty());
        assertEquals(5, player.getInventory().getItem(8).getCount(), "back to the hotbar's far end first");
    }

    @Test
    void closingHandsInputsBackAndDropsWhatDoesNotFit() {
        ServerLevel level = new ServerLevel();
        Player player = openBench(level);
        GunCraftingBenchMenu menu = menu(player);
        menu.slots.get(5).set(stack(Items.DIAMOND, 2));
        menu.slots.get(17).set(stack(Items.PAPER, 3));
        // Sticks fill every slot from 1 up to the offhand, leaving only slot 0 free for the
        // returned items.
        for (int i = 1; i < Inventory.OFFHAND_SLOT; i++) player.getInventory().setItem(i, stack(Items.STICK, 64));
        player.closeContainer();
        // The diamonds take the one free slot, so the paper has no room and is dropped into the
        // world as an item entity.
        assertEquals(2, player.getInventory().getItem(0).getCount());
        assertTrue(level.getEntities().stream().anyMatch(e -> e instanceof ItemEntity item && item.getItem().is(Items.PAPER)));
    }

    @Test
    void menuClosesWhenThePlayerWalksOffOrTheBenchIsGone() {
        ServerLevel level = new ServerLevel();
        Player player = openBench(level);
        // Moving 18 blocks away makes the menu invalid, and the next tick closes it.
        player.setPos(0, 0, 20);
        tick(level, 1);
        assertNull(player.containerMenu);

        player.setPos(0, 0, 0);
        // Reopens the bench, this time by using the state already placed at BENCH.
        level.getBlockState(BENCH).useWithoutItem(level, player, new BlockHitResult(new Vec3(0.5, 1, 2), BENCH));
        tick(level, 1);
        assertTrue(player.containerMenu instanceof GunCraftingBenchMenu);
        // Removing the bench also makes the menu invalid, and it closes on the next tick.
        level.setBlockAndUpdate(BENCH, BlockState.AIR);
        tick(level, 1);
        assertNull(player.containerMenu);
    }
}
