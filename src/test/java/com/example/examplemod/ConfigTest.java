/*
 * Tests the guncraft-common.toml config by calling GameHost.loadConfigs on a temporary game
 * directory. That call writes the file with defaults when it is missing and reads it back when it
 * exists. edit rewrites single lines of the file between loads. After each test, a load from a
 * fresh empty directory puts every value back to its default.
 */
package com.example.examplemod;

import static com.example.examplemod.Worlds.fire;
import static com.example.examplemod.Worlds.player;
import static com.example.examplemod.Worlds.target;
import static com.example.examplemod.Worlds.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.entity.BulletEntity;
import com.example.examplemod.entity.BulletType;
import com.example.examplemod.init.ModEntities;
import com.example.examplemod.init.ModItems;
import com.example.examplemod.item.GunItem;

import host.GameHost;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The config file config/guncraft-common.toml is written, read, kept within range, and drives the guns. */
class ConfigTest {
    /**
     * A new directory for each test, so each test starts with no config file.
     */
    @TempDir
    Path gameDir;

    @BeforeAll
    static void load() throws Exception {
        Worlds.start();
    }

    @AfterEach
    void backToDefaults() throws Exception {
        // The fresh directory has no config file, so this load writes defaults and resets every
        // value.
        GameHost.loadConfigs(Files.createTempDirectory("guncraft"));
    }

    private Path edit(String key, String value) throws Exception {
        Path file = gameDir.resolve("config/guncraft-common.toml");
        // (?m) makes ^ and $ match at each line, so only the whole "key = ..." line is replaced;
        // the key is used as a regex as it stands.
        Files.writeString(file, Files.readString(file).replaceAll("(?m)^" + key + " = .*$", key + " = " + value));
        return file;
    }

    @Test
    void missingFileIsWrittenWithDefaultsThenEditsAreReadAndKeptInRange() throws Exception {
        // The first load on an empty directory writes the file, which the checks and edits below
        // depend on.
        GameHost.loadConfigs(gameDir);
        String written = Files.readString(gameDir.resolve("config/guncraft-common.toml"));
        assertTrue(written.contains("# Global damage multiplier for all guns (1.0 = normal)\n# Range: 0.1 ~ 10.0\ndamageMultiplier = 1.0"));
        assertTrue(written.contains("# When true, guns don't consume ammo (fun mode)\ninfiniteAmmo = false"));

        edit("damageMultiplier", "2.0");
        edit("infiniteAmmo", "true");
        GameHost.loadConfigs(gameDir);
        ItemStack gun = new ItemStack(ModItems.IRON_REVOLVER.get());
        assertEquals("Damage: 24.0", gun.getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL).get(1).getString());
        Player player = player(new ServerLevel(), gun);
        // With infiniteAmmo on, eight shots leave the magazine full at 6.
        fire(player, 8);
        assertEquals(6, GunItem.getMagazineAmmo(player.getMainHandItem()));

        Path file = edit("damageMultiplier", "50.0");
        GameHost.loadConfigs(gameDir);
        // 50.0 is above the range's maximum and is clamped to 10.0, and the file is rewritten with
        // the clamped value.
        assertEquals(10.0, Config.damageMultiplier);
        assertTrue(Files.readString(file).contains("damageMultiplier = 10.0"));
    }

    @Test
    void headshotMultiplierScalesHeadshotsOnly() throws Exception {
        GameHost.loadConfigs(gameDir);
        edit("headshotMultiplier", "2.0");
        GameHost.loadConfigs(gameDir);
        ServerLevel level = new ServerLevel();
        Player player = player(level);
        LivingEntity head = target(level, 4);
        // The targets stand on opposite sides: yaw 0 with pitch -3 aims up at the first one's
        // head, and yaw 180 with level aim hits the second one's body.
        LivingEntity body = target(level, -4);
        for (float yaw : new float[] {0, 180}) {
            player.setYRot(yaw);
            player.setXRot(yaw == 0 ? -3 : 0);
            BulletEntity bullet = new BulletEntity(ModEntities.BULLET.get(), level, player, 4.0f, BulletType.NORMAL, 1.5f);
            // Zero inaccuracy makes both paths the same on every run.
            bullet.shootFromRotation(player, player.getXRot(), player.getYRot(), 0f, 3.5f, 0f);
            level.addFreshEntity(bullet);
        }
        tick(level, 1);
        // A headshot deals 4 * 1.5 * 2 = 12, so 20 health drops to 8; the body hit deals the plain
        // 4.
        assertEquals(20 - 4 * 1.5f * 2, head.getHealth(), 1.0e-4);
        assertEquals(20 - 4, body.getHealth(), 1.0e-4);
    }
}
