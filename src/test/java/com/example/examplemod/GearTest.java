/*
 * Drives the mod's gear items in a fresh ServerLevel for each test. Worlds.player adds the given
 * stacks to a new player in order, so the first stack sits in selected slot 0 and the rest fill
 * the next free slots. The test then uses or attacks with the held item and checks inventory
 * counts, health, spawned entities, explosions and particles. The @BeforeAll hook loads the mod
 * once through Worlds.start, which posts the registry events, so the ModItems and ModBlocks
 * entries read here are filled before any stack is built.
 */
package com.example.examplemod;

import static com.example.examplemod.Worlds.player;
import static com.example.examplemod.Worlds.target;
import static com.example.examplemod.Worlds.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.entity.GrenadeEntity;
import com.example.examplemod.init.ModBlocks;
import com.example.examplemod.init.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ItemEntity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Ammo crates, grenades, medkit and bandage, tactical knife. */
class GearTest {

    @BeforeAll
    static void load() throws Exception {
        Worlds.start();
    }

    @Test
    void cratesOpenIntoTheirAmmoAndDropWhatDoesNotFit() {
        ServerLevel level = new ServerLevel();
        // Slot 0 holds two bullet crates and slot 1 one void pearl crate, so the ammo each crate
        // opens into lands in the first free slots: 2, then 3.
        Player player = player(level, new ItemStack(ModItems.BULLET_CRATE.get(), 2), new ItemStack(ModItems.VOID_PEARL_CRATE.get()));
        // Each right-click uses up one crate: the stack of two drops to one, and 32 bullet ammo
        // appear in slot 2.
        player.useItemInHand(InteractionHand.MAIN_HAND);
        assertEquals(1, player.getMainHandItem().getCount());
        assertEquals(32, player.getInventory().getItem(2).getCount());
        assertTrue(player.getInventory().getItem(2).is(ModItems.BULLET_AMMO.get()));
        player.getInventory().setSelectedSlot(1);
        // The single void pearl crate opens into 8 void pearl ammo in slot 3 and leaves its own
        // slot empty.
        player.useItemInHand(InteractionHand.MAIN_HAND);
        assertTrue(player.getMainHandItem().isEmpty());
        assertEquals(8, player.getInventory().getItem(3).getCount());
        assertTrue(player.getInventory().getItem(3).is(ModItems.VOID_PEARL_AMMO.get()));

        // Fills every slot from 1 up to just below the offhand index with full stacks of sticks,
        // overwriting the 32 bullets in slot 2 as well, so when the last crate in slot 0 opens no
        // slot can take its 32 ammo.
        for (int i = 1; i < Inventory.OFFHAND_SLOT; i++) player.getInventory().setItem(i, new ItemStack(Items.STICK, 64));
        player.getInventory().setSelectedSlot(0);
        player.useItemInHand(InteractionHand.MAIN_HAND);
        // With no room left, the whole 32 must come out as one dropped ItemEntity in the level.
        assertTrue(level.getEntities().stream().anyMatch(e -> e instanceof ItemEntity item
                && item.getItem().is(ModItems.BULLET_AMMO.get()) && item.getItem().getCount() == 32));
    }

    @Test
    void grenadeExplodesWhereItLandsAndSmokeGrenadeSmokes() {
        ServerLevel level = new ServerLevel();
        Player player = player(level, new ItemStack(ModItems.GRENADE.get(), 2), new ItemStack(ModItems.SMOKE_GRENADE.get(), 2));
        // The bench fills the block from z 6 to z 7, which puts it between the thrower and the
        // target standing at z 7.5.
        level.setBlockAndUpdate(new BlockPos(0, 0, 6), ModBlocks.GUN_CRAFTING_BENCH.get().defaultBlockState());
        LivingEntity near = target(level, 7.5);
        player.setPos(0.5, 0, 0);
        // A pitch of 10 degrees tilts the throw slightly downward along +z, toward the bench.
        player.setXRot(10);
        player.useItemInHand(InteractionHand.MAIN_HAND);
        assertEquals(1, player.getMainHandItem().getCount());
        tick(level, 10);
        // Within 10 ticks the grenade explodes exactly once, and its centre at z 6.0 is the
        // bench's near face, so it blew up where it hit rather than passing through.
        assertEquals(1, level.explosions.size());
        Level.Explosion explosion = level.explosions.get(0);
        assertEquals(6.0, explosion.position().z, 1.0e-6);
        // A zombie starts at 20 health, so any lower value shows the target behind the bench was
        // inside the blast.
        assertTrue(near.getHealth() < 20, "hurt by the blast");
        assertTrue(level.getEntities().stream().noneMatch(e -> e instanceof GrenadeEntity));

        player.getInventory().setSelectedSlot(1);
        player.getAbilities().instabuild = true;
        player.useItemInHand(InteractionHand.MAIN_HAND);
        assertEquals(2, player.getMainHandItem().getCount());
        tick(level, 10);
        // The explosion list still holds only the first grenade's entry, so the smoke grenade
        // gives off smoke particles instead of exploding.
        assertEquals(1, level.explosions.size());
        assertTrue(level.particles.contains(ParticleTypes.CAMPFIRE_COSY_SMOKE));
    }

    @Test
    void medkitHealsMoreThanBandageAndEachIsUsedUp() {
        ServerLevel level = new ServerLevel();
        Player player = player(level, new ItemStack(ModItems.MEDKIT.get()), new ItemStack(ModItems.BANDAGE.get(), 3));
        // Starting at 4 health keeps both heals below the 20 cap: the medkit adds 10 (4 to 14) and
        // the bandage then adds 4 (14 to 18), each on the click itself with no ticks of use.
        player.setHealth(4);
        player.useItemInHand(InteractionHand.MAIN_HAND);
        assertEquals(14, player.getHealth(), 1.0e-4);
        assertTrue(player.getMainHandItem().isEmpty());
        player.getInventory().setSelectedSlot(1);
        player.useItemInHand(InteractionHand.MAIN_HAND);
        assertEquals(18, player.getHealth(), 1.0e-4);
        assertEquals(2, player.getMainHandItem().getCount());
    }

    @Test
    void knifeHitsForItsAttackDamageAndWearsByOne() {
        ServerLevel level = new ServerLevel();
        Player player = player(level, new ItemStack(ModItems.TACTICAL_KNIFE.get()));
        LivingEntity zombie = target(level, 1);
        assertEquals(2.4, player.getAttributeValue(Attributes.ATTACK_SPEED), 1.0e-9);
        player.attack(zombie);
        // The zombie drops from 20 health to 15, so one hit deals the knife's 5 damage, and the
        // hit wears the knife by one of its 350 durability points.
        assertEquals(15, zombie.getHealth(), 1.0e-4);
        assertEquals(1, player.getMainHandItem().getDamageValue());
        assertEquals(350, player.getMainHandItem().getMaxDamage());
    }
}
