/*
 * Checks each of the 20 crafting-table entries of GunBenchRecipes against the JSON recipe on the
 * classpath. The file is found by the path of the result item's id, and its type must be shaped or
 * shapeless as the entry's note says. Its result id and count must match the entry's, and the
 * ingredient counts the recipe implies must equal the entry's materials.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.example.examplemod.menu.GunBenchRecipes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Every crafting-table entry of the RECIPES tab is a data recipe the crafting table makes. */
class RecipeDataTest {

    @BeforeAll
    static void load() throws Exception {
        Worlds.start();
    }

    /** "item.minecraft.iron_ingot" or "block.guncraft.gun_crafting_bench" to its id. */
    private static String id(Item item) {
        String[] parts = item.getDescriptionId().split("\\.");
        return parts[1] + ":" + parts[2];
    }

    @Test
    void eachCraftingTableEntryHasAMatchingDataRecipe() throws Exception {
        assertEquals(20, GunBenchRecipes.getCraftingTableRecipes().size());
        for (GunBenchRecipes.CraftingTableRecipe entry : GunBenchRecipes.getCraftingTableRecipes()) {
            String result = id(entry.resultItem());
            JsonObject recipe;
            // Only the path part of the result id names the file, so a result guncraft:x is read
            // from /data/guncraft/recipe/x.json.
            try (InputStream in = getClass().getResourceAsStream("/data/guncraft/recipe/" + result.split(":")[1] + ".json")) {
                assertNotNull(in, entry.name());
                recipe = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            boolean shaped = entry.note().equals("Shaped");
            assertEquals(shaped ? "minecraft:crafting_shaped" : "minecraft:crafting_shapeless", recipe.get("type").getAsString(), entry.name());
            assertEquals(result, recipe.getAsJsonObject("result").get("id").getAsString());
            assertEquals(entry.resultCount(), recipe.getAsJsonObject("result").get("count").getAsInt(), entry.name());

            Map<String, Integer> needed = new HashMap<>();
            // merge adds up a material listed more than once, giving one count per item id.
            entry.materials().forEach(m -> needed.merge(id(m.item()), m.count(), Integer::sum));
            Map<String, Integer> used = new HashMap<>();
            if (shaped) {
                JsonObject key = recipe.getAsJsonObject("key");
                for (JsonElement row : recipe.getAsJsonArray("pattern")) {
                    for (char c : row.getAsString().toCharArray()) {
                        if (c != ' ') used.merge(key.get(String.valueOf(c)).getAsString(), 1, Integer::sum);
                    }
                }
            } else {
                // Each shapeless ingredient is a plain item id string, counted once.
                recipe.getAsJsonArray("ingredients").forEach(i -> used.merge(i.getAsString(), 1, Integer::sum));
            }
            // Map equality checks both which items are used and how many of each.
            assertEquals(needed, used, entry.name());
        }
    }
}
