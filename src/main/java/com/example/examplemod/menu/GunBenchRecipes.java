/*
 * Holds three recipe lists, for guns, attachments and crafting-table entries, filled once by the
 * static initializer, and offers read-only views of them plus helpers that test and consume
 * materials. materialsMatch and consumeMaterials both total the counts per item before working, so
 * the order of ingredients and stacks does not matter and repeated entries for one item add up.
 * consumeMaterials draws down what it finds without checking that the total is there, so a grid
 * should pass materialsMatch first or it is only partly used up. findMatchingAttachmentRecipe runs
 * materialsMatch over every attachment recipe and keeps the largest match.
 */
package com.example.examplemod.menu;

import com.example.examplemod.init.ModBlocks;
import com.example.examplemod.init.ModItems;
import com.example.examplemod.item.AttachmentType;
import com.example.examplemod.item.GunType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class GunBenchRecipes {

    /**
     * An item and how many of it a recipe needs; the count is not checked, and two Ingredients for
     * the same item are summed by the helpers into one need.
     */
    public record Ingredient(Item item, int count) {}
    /**
     * Ties a gun type to its materials; each of the eight GunType constants gets exactly one of
     * these below, which findGunRecipe relies on.
     */
    public record GunRecipe(GunType gunType, List<Ingredient> materials) {}
    public record AttachmentRecipe(AttachmentType type, Item resultItem, List<Ingredient> materials) {}
    /**
     * Name and note are plain strings, and the matching helpers here never read these entries;
     * they are only handed out by getCraftingTableRecipes.
     */
    public record CraftingTableRecipe(String name, Item resultItem, int resultCount, List<Ingredient> materials, String note) {}

    /**
     * Appended to only in the static initializer; the order of adding matters, since findGunRecipe
     * returns the first hit and findMatchingAttachmentRecipe breaks ties by it.
     */
    private static final List<GunRecipe> GUN_RECIPES = new ArrayList<>();
    private static final List<AttachmentRecipe> ATTACHMENT_RECIPES = new ArrayList<>();
    private static final List<CraftingTableRecipe> CRAFTING_TABLE_RECIPES = new ArrayList<>();

    static {
        // Ballistic Guns
        GUN_RECIPES.add(new GunRecipe(GunType.IRON_REVOLVER, List.of(
                new Ingredient(ModItems.METAL_PARTS.get(), 3),
                new Ingredient(Items.IRON_INGOT, 1))));
        GUN_RECIPES.add(new GunRecipe(GunType.COMBAT_SHOTGUN, List.of(
                new Ingredient(ModItems.METAL_PARTS.get(), 4),
                new Ingredient(Items.IRON_INGOT, 2))));
        GUN_RECIPES.add(new GunRecipe(GunType.BOLT_ACTION_SNIPER, List.of(
                new Ingredient(ModItems.METAL_PARTS.get(), 5),
                new Ingredient(Items.GLASS, 1),
                new Ingredient(ModItems.ENERGY_CORE.get(), 1))));
        GUN_RECIPES.add(new GunRecipe(GunType.RAPID_SMG, List.of(
                new Ingredient(ModItems.METAL_PARTS.get(), 4),
                new Ingredient(ModItems.ENERGY_CORE.get(), 1))));
        // Elemental Guns
        GUN_RECIPES.add(new GunRecipe(GunType.DRAGONFYRE_BLASTER, List.of(
                new Ingredient(ModItems.METAL_PARTS.get(), 3),
                new Ingredient(ModItems.ENERGY_CORE.get(), 2),
                new Ingredient(Items.BLAZE_ROD, 1))));
        GUN_RECIPES.add(new GunRecipe(GunType.FROSTBITE_CANNON, List.of(
                new Ingredient(ModItems.METAL_PARTS.get(), 3),
                new Ingredient(ModItems.ENERGY_CORE.get(), 2),
                new Ingredient(Items.PACKED_ICE, 1))));
        GUN_RECIPES.add(new GunRecipe(GunType.VOID_REAPER, List.of(
                new Ingredient(ModItems.METAL_PARTS.get(), 3),
                new Ingredient(ModItems.ENERGY_CORE.get(), 2),
                new Ingredient(Items.ENDER_PEARL, 1))));
        GUN_RECIPES.add(new GunRecipe(GunType.THUNDERLORDS_ARC, List.of(
                new Ingredient(ModItems.METAL_PARTS.get(), 3),
                new Ingredient(ModItems.ENERGY_CORE.get(), 2),
                new Ingredient(Items.GOLD_INGOT, 1))));

        // Attachments
        ATTACHMENT_RECIPES.add(new AttachmentRecipe(AttachmentType.RED_DOT_SCOPE, ModItems.RED_DOT_SCOPE.get(), List.of(
                new Ingredient(Items.GLASS, 1),
                new Ingredient(Items.IRON_INGOT, 1),
                new Ingredient(Items.REDSTONE, 1))));
        ATTACHMENT_RECIPES.add(new AttachmentRecipe(AttachmentType.SCOPE_2X, ModItems.SCOPE_2X.get(), List.of(
                new Ingredient(Items.GLASS, 2),
                new Ingredient(Items.IRON_INGOT, 1),
                new Ingredient(Items.REDSTONE, 1))));
        ATTACHMENT_RECIPES.add(new AttachmentRecipe(AttachmentType.SCOPE_4X, ModItems.SCOPE_4X.get(), List.of(
                new Ingredient(Items.GLASS, 2),
                new Ingredient(ModItems.METAL_PARTS.get(), 1),
                new Ingredient(Items.GOLD_INGOT, 1))));
        // Covers SCOPE_4X as well when gold is also present: a grid of 3 glass, 1 metal parts, 1
        // diamond and 1 gold matches SCOPE_4X with 4 items and this with 5, so this one is
        // returned.
        ATTACHMENT_RECIPES.add(new AttachmentRecipe(AttachmentType.SCOPE_8X, ModItems.SCOPE_8X.get(), List.of(
                new Ingredient(Items.GLASS, 3),
                new Ingredient(ModItems.METAL_PARTS.get(), 1),
                new Ingredient(Items.DIAMOND, 1))));
        ATTACHMENT_RECIPES.add(new AttachmentRecipe(AttachmentType.EXTENDED_MAG, ModItems.EXTENDED_MAG.get(), List.of(
                new Ingredient(ModItems.METAL_PARTS.get(), 2),
                new Ingredient(Items.IRON_INGOT, 1))));
        ATTACHMENT_RECIPES.add(new AttachmentRecipe(AttachmentType.RAPID_RELOAD, ModItems.RAPID_RELOAD.get(), List.of(
                new Ingredient(ModItems.METAL_PARTS.get(), 1),
                new Ingredient(Items.GOLD_INGOT, 1),
                new Ingredient(Items.REDSTONE, 1))));
        ATTACHMENT_RECIPES.add(new AttachmentRecipe(AttachmentType.SUPPRESSOR, ModItems.SUPPRESSOR.get(), List.of(
                new Ingredient(ModItems.METAL_PARTS.get(), 2),
                new Ingredient(Items.WHITE_WOOL, 1))));
        ATTACHMENT_RECIPES.add(new AttachmentRecipe(AttachmentType.FIRE_MOD, ModItems.FIRE_MOD.get(), List.of(
                new Ingredient(ModItems.ENERGY_CORE.get(), 1),
                new Ingredient(Items.BLAZE_POWDER, 1),
                new Ingredient(ModItems.METAL_PARTS.get(), 1))));
        // Ties with RAPID_RELOAD at 3 items: a grid of 1 energy core, 1 metal parts, 1 gold and 1
        // redstone matches both, and RAPID_RELOAD wins because it was added earlier.
        ATTACHMENT_RECIPES.add(new AttachmentRecipe(AttachmentType.LIGHTNING_MOD, ModItems.LIGHTNING_MOD.get(), List.of(
                new Ingredient(ModItems.ENERGY_CORE.get(), 1),
                new Ingredient(Items.GOLD_INGOT, 1),
                new Ingredient(ModItems.METAL_PARTS.get(), 1))));
        ATTACHMENT_RECIPES.add(new AttachmentRecipe(AttachmentType.RECOIL_STABILIZER, ModItems.RECOIL_STABILIZER.get(), List.of(
                new Ingredient(ModItems.METAL_PARTS.get(), 2),
                new Ingredient(Items.OBSIDIAN, 1))));
        ATTACHMENT_RECIPES.add(new AttachmentRecipe(AttachmentType.DAMAGE_BOOST, ModItems.DAMAGE_BOOST.get(), List.of(
                new Ingredient(ModItems.ENERGY_CORE.get(), 1),
                new Ingredient(Items.DIAMOND, 1),
                new Ingredient(ModItems.METAL_PARTS.get(), 1))));

        // Crafting Table General Recipes
        CRAFTING_TABLE_RECIPES.add(new CraftingTableRecipe("Metal Parts", ModItems.METAL_PARTS.get(), 2,
                List.of(new Ingredient(Items.IRON_INGOT, 1), new Ingredient(Items.COPPER_INGOT, 1)), "Shapeless"));
        CRAFTING_TABLE_RECIPES.add(new CraftingTableRecipe("Energy Core", ModItems.ENERGY_CORE.get(), 1,
                List.of(new Ingredient(Items.DIAMOND, 1), new Ingredient(Items.COAL, 2), new Ingredient(Items.IRON_INGOT, 1)), "Shaped"));
        CRAFTING_TABLE_RECIPES.add(new CraftingTableRecipe("Gun Crafting Bench", ModBlocks.GUN_CRAFTING_BENCH_ITEM.get(), 1,
                List.of(new Ingredient(Items.IRON_INGOT, 6), new Ingredient(Items.STICK, 2)), "Shaped"));
        CRAFTING_TABLE_RECIPES.add(new CraftingTableRecipe("Bullet Ammo", ModItems.BULLET_AMMO.get(), 16,
                List.of(new Ingredient(Items.IRON_NUGGET, 1), new Ingredient(Items.GUNPOWDER, 1)), "Shaped"));
        CRAFTING_TABLE_RECIPES.add(new CraftingTableRecipe("Shell Ammo", ModItems.SHELL_AMMO.get(), 8,
                List.of(new Ingredient(Items.IRON_NUGGET, 1), new Ingredient(Items.GUNPOWDER, 1), new Ingredient(Items.PAPER, 1)), "Shaped"));
        CRAFTING_TABLE_RECIPES.add(new CraftingTableRecipe("Blaze Charge", ModItems.BLAZE_CHARGE_AMMO.get(), 8,
                List.of(new Ingredient(Items.BLAZE_POWDER, 1), new Ingredient(Items.GUNPOWDER, 1)), "Shapeless"));
        CRAFTING_TABLE_RECIPES.add(new CraftingTableRecipe("Frost Shard", ModItems.FROST_SHARD_AMMO.get(), 8,
                List.of(new Ingredient(Items.SNOWBALL, 1), new Ingredient(Items.PRISMARINE_SHARD, 1)), "Shapeless"));
        CRAFTING_TABLE_RECIPES.add(new CraftingTableRecipe("Thunder Crystal", ModItems.THUNDER_CRYSTAL_AMMO.get(), 4,
                List.of(new Ingredient(Items.GOLD_NUGGET, 1), new Ingredient(Items.REDSTONE, 1), new Ingredient(Items.GLOWSTONE_DUST, 1)), "Shapeless"));
        CRAFTING_TABLE_RECIPES.add(new CraftingTableRecipe("Void Pearl", ModItems.VOID_PEARL_AMMO.get(), 4,
                List.of(new Ingredient(Items.ENDER_PEARL, 1), new Ingredient(Items.POPPED_CHORUS_FRUIT, 1)), "Shapeless"));
        // Each crate entry needs 8 oak planks plus one item of the matching ammo and yields 1
        // crate.
        CRAFTING_TABLE_RECIPES.add(new CraftingTableRecipe("Bullet Crate", ModItems.BULLET_CRATE.get(), 1,
                List.of(new Ingredient(Items.OAK_PLANKS, 8), new Ingredient(ModItems.BULLET_AMMO.get(), 1)), "Shaped"));
        CRAFTING_TABLE_RECIPES.add(new CraftingTableRecipe("Shell Crate", ModItems.SHELL_CRATE.get(), 1,
                List.of(new Ingredient(Items.OAK_PLANKS, 8), new Ingredient(ModItems.SHELL_AMMO.get(), 1)), "Shaped"));
        CRAFTING_TABLE_RECIPES.add(new CraftingTableRecipe("Blaze Charge Crate", ModItems.BLAZE_CHARGE_CRATE.get(), 1,
                List.of(new Ingredient(Items.OAK_PLANKS, 8), new Ingredient(ModItems.BLAZE_CHARGE_AMMO.get(), 1)), "Shaped"));
        CRAFTING_TABLE_RECIPES.add(new CraftingTableRecipe("Frost Shard Crate", ModItems.FROST_SHARD_CRATE.get(), 1,
                List.of(new Ingredient(Items.OAK_PLANKS, 8), new Ingredient(ModItems.FROST_SHARD_AMMO.get(), 1)), "Shaped"));
        CRAFTING_TABLE_RECIPES.add(new CraftingTableRecipe("Thunder Crate", ModItems.THUNDER_CRYSTAL_CRATE.get(), 1,
                List.of(new Ingredient(Items.OAK_PLANKS, 8), new Ingredient(ModItems.THUNDER_CRYSTAL_AMMO.get(), 1)), "Shaped"));
        CRAFTING_TABLE_RECIPES.add(new CraftingTableRecipe("Void Pearl Crate", ModItems.VOID_PEARL_CRATE.get(), 1,
                List.of(new Ingredient(Items.OAK_PLANKS, 8), new Ingredient(ModItems.VOID_PEARL_AMMO.get(), 1)), "Shaped"));
        CRAFTING_TABLE_RECIPES.add(new CraftingTableRecipe("Grenade", ModItems.GRENADE.get(), 4,
                List.of(new Ingredient(Items.IRON_NUGGET, 4), new Ingredient(Items.GUNPOWDER, 1)), "Shaped"));
        CRAFTING_TABLE_RECIPES.add(new CraftingTableRecipe("Smoke Grenade", ModItems.SMOKE_GRENADE.get(), 4,
                List.of(new Ingredient(Items.IRON_NUGGET, 4), new Ingredient(Items.SOUL_SAND, 1)), "Shaped"));
        CRAFTING_TABLE_RECIPES.add(new CraftingTableRecipe("Medkit", ModItems.MEDKIT.get(), 2,
                List.of(new Ingredient(Items.PAPER, 6), new Ingredient(Items.GLISTERING_MELON_SLICE, 2), new Ingredient(Items.GOLDEN_APPLE, 1)), "Shaped"));
        CRAFTING_TABLE_RECIPES.add(new CraftingTableRecipe("Bandage", ModItems.BANDAGE.get(), 4,
                List.of(new Ingredient(Items.WHITE_WOOL, 4)), "Shaped"));
        CRAFTING_TABLE_RECIPES.add(new CraftingTableRecipe("Tactical Knife", ModItems.TACTICAL_KNIFE.get(), 1,
                List.of(new Ingredient(Items.IRON_INGOT, 2), new Ingredient(Items.STICK, 1)), "Shaped"));
    }

    /**
     * Wraps the live list in a new read-only view on each call, so callers cannot add or remove
     * recipes.
     */
    public static List<GunRecipe> getGunRecipes() {
        return Collections.unmodifiableList(GUN_RECIPES);
    }

    public static List<AttachmentRecipe> getAttachmentRecipes() {
        return Collections.unmodifiableList(ATTACHMENT_RECIPES);
    }

    public static List<CraftingTableRecipe> getCraftingTableRecipes() {
        return Collections.unmodifiableList(CRAFTING_TABLE_RECIPES);
    }

    /**
     * Linear scan returning the first recipe for the type; since every constant has one, null
     * comes back only for a null argument.
     */
    public static GunRecipe findGunRecipe(GunType type) {
        for (GunRecipe r : GUN_RECIPES) {
            if (r.gunType() == type) return r;
        }
        return null;
    }

    /**
     * Needs are summed per item, then every stack's count is summed per item, and each need is
     * compared to the total held. For example, needing 3 metal parts and 1 iron against stacks of
     * 2 metal parts, 2 metal parts and 1 iron gives 4 and 1, so the result is true. Extra items
     * are ignored, and an empty required list returns true.
     */
    public static boolean materialsMatch(List<Ingredient> required, List<ItemStack> available) {
        Map<Item, Integer> needs = new HashMap<>();
        for (Ingredient ing : required) {
            needs.merge(ing.item(), ing.count(), Integer::sum);
        }
        Map<Item, Integer> have = new HashMap<>();
        for (ItemStack stack : available) {
            // Empty stacks are skipped so they add nothing to any item's total.
            if (!stack.isEmpty()) {
                have.merge(stack.getItem(), stack.getCount(), Integer::sum);
            }
        }
        for (var entry : needs.entrySet()) {
            // An item absent from the grid counts as 0, so any need for it fails the check.
            if (have.getOrDefault(entry.getKey(), 0) < entry.getValue()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shrinks the caller's stacks in place, walking the grid in order and taking from each stack
     * up to what is still needed. For 3 metal parts against stacks of 2 and 2, the first drops to
     * 0 and the second to 1. If the grid falls short, it takes what exists and returns without any
     * sign.
     */
    public static void consumeMaterials(List<Ingredient> required, List<ItemStack> grid) {
        Map<Item, Integer> toConsume = new HashMap<>();
        for (Ingredient ing : required) {
            toConsume.merge(ing.item(), ing.count(), Integer::sum);
        }
        for (ItemStack stack : grid) {
            if (stack.isEmpty()) continue;
            Integer need = toConsume.get(stack.getItem());
            // Once a need reaches 0, later stacks of that item are left alone.
            if (need != null && need > 0) {
                int take = Math.min(stack.getCount(), need);
                toConsume.put(stack.getItem(), need - take);
                stack.shrink(take);
            }
        }
    }

    /**
     * Returns, of the recipes whose materials the grid covers, the one that needs the most items,
     * or null when none do. Surplus items never rule a recipe out, so a grid holding 2 glass, 1
     * iron ingot and 1 redstone covers both RED_DOT_SCOPE and SCOPE_2X, and SCOPE_2X wins. On equal
     * counts the first in the order added to ATTACHMENT_RECIPES wins.
     */
    public static AttachmentRecipe findMatchingAttachmentRecipe(List<ItemStack> grid) {
        // Starting from null lets the first matching recipe be taken whatever its count.
        AttachmentRecipe best = null;
        for (AttachmentRecipe recipe : ATTACHMENT_RECIPES) {
            if (GunBenchRecipes.materialsMatch(recipe.materials(), grid)
                    && (best == null || itemCount(recipe) > itemCount(best))) {
                best = recipe;
            }
        }
        return best;
    }

    /**
     * Sums ingredient counts, not kinds, so SCOPE_8X counts 3 + 1 + 1 = 5.
     */
    private static int itemCount(AttachmentRecipe recipe) {
        return recipe.materials().stream().mapToInt(Ingredient::count).sum();
    }
}
