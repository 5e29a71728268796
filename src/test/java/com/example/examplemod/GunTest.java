/*
 * Checks gun behaviour end to end in a fresh ServerLevel for each test. Worlds.fire right-clicks,
 * ticks the level for the aim time and releases. Each test then reads the BulletEntity count from
 * bullets, the magazine and reload state that GunItem keeps on the stack, the player's messages,
 * and the sounds and particles the level records. Hits are checked by ticking the level and
 * reading the target's health or the client HUD from Minecraft.getInstance(), which Worlds.player
 * connects to the player. The attachment and tooltip tests call GunItem's stat methods and the
 * tooltip lines directly, without firing.
 */
package com.example.examplemod;

import static com.example.examplemod.Worlds.fire;
import static com.example.examplemod.Worlds.player;
import static com.example.examplemod.Worlds.target;
import static com.example.examplemod.Worlds.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.entity.BulletEntity;
import com.example.examplemod.entity.BulletType;
import com.example.examplemod.init.ModItems;
import com.example.examplemod.item.BlueprintItem;
import com.example.examplemod.item.GunItem;
import com.example.examplemod.item.GunType;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Aiming, firing, reloading, bullets, and the tooltips of guns, attachments and blueprints. */
class GunTest {

    @BeforeAll
    static void load() throws Exception {
        Worlds.start();
    }

    private static ItemStack stack(Item item, int count) {
        return new ItemStack(item, count);
    }

    private static long bullets(ServerLevel level) {
        // Counts only live BulletEntity instances, so the number falls as bullets hit or expire,
        // and a shotgun shot adds one per pellet.
        return level.getEntities().stream().filter(e -> e instanceof BulletEntity).count();
    }

    @Test
    void revolverFiresItsMagazineThenReloadsFromCarriedAmmo() {
        ServerLevel level = new ServerLevel();
        // The revolver goes into slot 0 and the 20 bullets into slot 1, which the reload later
        // draws from.
        Player player = player(level, stack(ModItems.IRON_REVOLVER.get(), 1), stack(ModItems.BULLET_AMMO.get(), 20));
        ItemStack gun = player.getMainHandItem();
        // Six shots empty the revolver's full magazine of 6; the 12 ticks after each shot, plus
        // the 8 aim ticks, are enough for the next shot to go off.
        for (int shot = 1; shot <= 6; shot++) {
            fire(player, 8);
            // The player faces +z, so recoil shows as a negative z velocity.
            assertTrue(player.getDeltaMovement().z < 0, "recoil pushes back");
            // Missed bullets stay alive across these ticks, so the count grows by one with each
            // shot.
            assertEquals(shot, bullets(level));
            assertEquals(6 - shot, GunItem.getMagazineAmmo(gun));
            tick(level, 12);
        }
        // Each shot wears the gun by one durability point.
        assertEquals(6, gun.getDamageValue());
        assertEquals(6, level.sounds.stream().filter(s -> s == SoundEvents.CROSSBOW_SHOOT).count());
        assertTrue(level.particles.containsAll(List.of(ParticleTypes.FLAME, ParticleTypes.SMOKE, ParticleTypes.CRIT)));

        // A plain right-click on an empty magazine, while ammo is carried, starts a reload instead
        // of failing and returns CONSUME.
        assertEquals(InteractionResult.CONSUME, player.useItemInHand(InteractionHand.MAIN_HAND));
        assertEquals("Reloading...", player.messages.get(player.messages.size() - 1));
        // The reload takes 28 ticks. After 27 ticks the magazine is still empty; on tick 28 it
        // fills to 6 at once, taking 6 of the 20 bullets and leaving 14.
        tick(level, 27);
        assertEquals(0, GunItem.getMagazineAmmo(gun));
        tick(level, 1);
        assertEquals(6, GunItem.getMagazineAmmo(gun));
        assertEquals(14, player.getInventory().getItem(1).getCount());
        assertTrue(level.sounds.containsAll(List.of(SoundEvents.IRON_DOOR_OPEN, SoundEvents.IRON_DOOR_CLOSE)));
    }

    @Test
    void firingFollowsCooldownCreativeAndPelletRules() {
        ServerLevel level = new ServerLevel();
        Player player = player(level, stack(ModItems.COMBAT_SHOTGUN.get(), 1));
        ItemStack gun = player.getMainHandItem();
        fire(player, 8);
        // Each pellet is its own BulletEntity, so one shot adds 6 to the count.
        assertEquals(6, bullets(level));
        assertEquals(6, GunItem.getMagazineAmmo(gun));
        // The 22-tick cooldown keeps the next right-click from reaching the gun.
        assertEquals(InteractionResult.PASS, player.useItemInHand(InteractionHand.MAIN_HAND));
        tick(level, 22);
        // With instabuild set, the next shot neither lowers the magazine from 6 nor adds wear, so
        // the damage value stays at the 1 from the first shot.
        player.getAbilities().instabuild = true;
        fire(player, 8);
        assertEquals(6, GunItem.getMagazineAmmo(gun));
        assertEquals(1, gun.getDamageValue());
        // After 101 more ticks every pellet has been removed at the end of its life, even though
        // none hit anything.
        tick(level, 101);
        assertEquals(0, bullets(level), "misses are gone after their life");
    }

    @Test
    void emptyMagazineReloadsOrSaysWhatIsMissing() {
        ServerLevel level = new ServerLevel();
        Player player = player(level, stack(ModItems.IRON_REVOLVER.get(), 1));
        ItemStack gun = player.getMainHandItem();
        // Sneaking with a full magazine refuses the reload, returning FAIL with a "Magazine full!"
        // message.
        player.setShiftKeyDown(true);
        assertEquals(InteractionResult.FAIL, player.useItemInHand(InteractionHand.MAIN_HAND));
        assertEquals("Magazine full!", player.messages.get(0));
        player.setShiftKeyDown(false);

        GunItem.setMagazineAmmo(gun, 0);
        // Without sneaking, an empty magazine and no matching ammo give FAIL and two more
        // messages: the missing ammo by name, then the sneak-to-reload hint.
        assertEquals(InteractionResult.FAIL, player.useItemInHand(InteractionHand.MAIN_HAND));
        assertEquals(List.of("Magazine full!", "No ammo! Need: Bullet Ammo", "Magazine empty! Sneak + right-click to reload"), player.messages);
        // The use never started, so releasing right after fires nothing.
        assertFalse(player.isUsingItem());
        player.releaseUsingItem();
        assertEquals(0, bullets(level));
    }

    @Test
    void reloadFillsPartlyWhenShortAndFullyInCreative() {
        ServerLevel level = new ServerLevel();
        Player player = player(level, stack(ModItems.RAPID_SMG.get(), 1), stack(ModItems.BULLET_AMMO.get(), 10));
        ItemStack gun = player.getMainHandItem();
        // The SMG starts at 5 with only 10 bullets carried, fewer than it takes to fill it.
        GunItem.setMagazineAmmo(gun, 5);
        player.setShiftKeyDown(true);
        player.useItemInHand(InteractionHand.MAIN_HAND);
        assertTrue(GunItem.isReloading(gun));
        tick(level, 10);
        // Reload progress counts up by one per tick, so it reads 10 after 10 ticks.
        assertEquals(10, GunItem.getReloadProgress(gun));
        tick(level, 20);
        // By 30 ticks the reload is over, and it added only what was carried: 5 + 10 = 15, which
        // empties the ammo stack.
        assertEquals(15, GunItem.getMagazineAmmo(gun));
        assertTrue(player.getInventory().getItem(1).isEmpty());

        player.getAbilities().instabuild = true;
        // The player is still sneaking, so this right-click reloads again; in creative no ammo is
        // needed, and the magazine fills to the SMG's 32.
        player.useItemInHand(InteractionHand.MAIN_HAND);
        tick(level, 30);
        assertEquals(32, GunItem.getMagazineAmmo(gun));
    }

    @Test
    void bulletHitDealsGunDamageAndShowsTheHitMarker() {
        ServerLevel level = new ServerLevel();
        Player player = player(level, stack(ModItems.IRON_REVOLVER.get(), 1));
        LivingEntity zombie = target(level, 4);
        fire(player, 8);
        // One tick is enough for the bullet to cover the 4 blocks. The target drops from 20 to 8,
        // the revolver's 12 damage, and the bullet is removed on the hit.
        tick(level, 1);
        assertEquals(8.0f, zombie.getHealth(), 1.0e-4);
        assertEquals(0, bullets(level));
        GuiGraphics hud = Minecraft.getInstance().renderHud();
        // Shifting the ARGB value right by 24 keeps only the alpha byte; a non-zero alpha at (235,
        // 130) means something, the hit marker, was drawn there.
        assertTrue((hud.getImage().getRGB(235, 130) >>> 24) > 0, "hit marker drawn");
    }

    @Test
    void headshotMultipliesDamageAndAKillReachesTheKillFeed() {
        ServerLevel level = new ServerLevel();
        Player player = player(level, stack(ModItems.IRON_REVOLVER.get(), 1));
        LivingEntity zombie = target(level, 4);
        // A pitch of -3 tilts the shot upward, so at 4 blocks it reaches the zombie's head height.
        player.setXRot(-3);
        fire(player, 8);
        tick(level, 1);
        // 12 damage times the revolver's 2.0: one shot takes all 20 health.
        assertTrue(zombie.isDeadOrDying());
        // The HUD records each string and texture it draws in drawn, so the headshot and kill-feed
        // text can be matched directly.
        List<String> drawn = Minecraft.getInstance().renderHud().drawn;
        assertTrue(drawn.contains("HEADSHOT"));
        assertTrue(drawn.contains("Eliminated Zombie"));
    }

    @Test
    void elementalBulletsApplyTheirEffects() {
        ServerLevel level = new ServerLevel();
        Player player = player(level, stack(ModItems.DRAGONFYRE_BLASTER.get(), 1), stack(ModItems.FROSTBITE_CANNON.get(), 1),
                stack(ModItems.VOID_REAPER.get(), 1), stack(ModItems.THUNDERLORDS_ARC.get(), 1));
        LivingEntity[] targets = new LivingEntity[4];
        // Slots 0 to 3 hold the four elemental guns. Each gun gets a fresh target 2 blocks ahead,
        // fires, and ticks 2 for the bullet to land. The target is then discarded so it can't
        // catch the next gun's bullet, but its reference is kept for the checks after the loop.
        for (int slot = 0; slot < 4; slot++) {
            player.getInventory().setSelectedSlot(slot);
            targets[slot] = target(level, 2);
            fire(player, 8);
            tick(level, 2);
            targets[slot].discard();
        }
        assertTrue(targets[0].isOnFire());
        assertTrue(targets[1].hasEffect(MobEffects.SLOWNESS));
        assertTrue(targets[2].hasEffect(MobEffects.WITHER));
        assertTrue(targets[3].isOnFire(), "struck by the lightning bolt");
        assertTrue(level.sounds.contains(SoundEvents.LIGHTNING_BOLT_THUNDER));
        assertFalse(level.getEntities().stream().anyMatch(e -> e instanceof LightningBolt), "the bolt is gone");
    }

    @Test
    void attachmentsChangeTheEffectiveStats() {
        Worlds.player(new ServerLevel());
        GunItem revolver = (GunItem) ModItems.IRON_REVOLVER.get();
        ItemStack gun = new ItemStack(revolver);
        GunItem.setAttachment(gun, "scope", com.example.examplemod.item.AttachmentType.RED_DOT_SCOPE);
        GunItem.setAttachment(gun, "magazine", com.example.examplemod.item.AttachmentType.EXTENDED_MAG);
        GunItem.setAttachment(gun, "mod", com.example.examplemod.item.AttachmentType.RAPID_RELOAD);
        GunItem.setAttachment(gun, "elemental", com.example.examplemod.item.AttachmentType.FIRE_MOD);
        // The extended mag raises the revolver's 6 to 9, rapid reload cuts 28 ticks to 21 (a
        // quarter less), the red dot zooms to 0.80, and the fire mod turns the bullets to FIRE.
        assertEquals(9, revolver.getEffectiveMagazineSize(gun));
        assertEquals(21, revolver.getEffectiveReloadTicks(gun));
        assertEquals(0.80f, revolver.getEffectiveZoom(gun));
        assertEquals(BulletType.FIRE, revolver.getEffectiveBulletType(gun));
        GunItem.removeAttachment(gun, "mod");
        // Removing the mod attachment brings back the base 28 reload ticks.
        assertEquals(28, revolver.getEffectiveReloadTicks(gun));

        GunItem frost = (GunItem) ModItems.FROSTBITE_CANNON.get();
        ItemStack frostGun = new ItemStack(frost);
        GunItem.setAttachment(frostGun, "elemental", com.example.examplemod.item.AttachmentType.LIGHTNING_MOD);
        // The frost cannon keeps its own FROST bullets even with the lightning mod fitted, so an
        // elemental attachment does not replace a gun's built-in element.
        assertEquals(BulletType.FROST, frost.getEffectiveBulletType(frostGun));
    }

    private static List<String> tooltip(ItemStack stack) {
        // Passes an empty context, no player and the normal (not advanced) flag, then flattens
        // each line to its plain string.
        return stack.getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }

    @Test
    void tooltipsAndNamesDescribeGunsAttachmentsAndBlueprints() {
        ItemStack gun = new ItemStack(ModItems.BOLT_ACTION_SNIPER.get());
        GunItem.setAttachment(gun, "mod", com.example.examplemod.item.AttachmentType.DAMAGE_BOOST);
        // The sniper's damage shows with the boost already applied: 46.0 is a base of 40 raised by
        // 15%.
        assertEquals(List.of("Bolt Action Sniper", "Damage: 46.0", "Magazine: 5/5", "Fire Rate: 0.4/s", "Headshot: x3.5",
                "Attachments:", "  Damage Boost (+15% Damage)", "Sneak + Right-click to reload"), tooltip(gun));
        assertEquals(List.of("Suppressor", "Category: BARREL", "-30% Spread", "Apply at Gun Crafting Bench"),
                tooltip(new ItemStack(ModItems.SUPPRESSOR.get())));

        ItemStack blueprint = new ItemStack(ModItems.WEAPON_BLUEPRINT.get());
        assertEquals(List.of("Weapon Blueprint", "Blank Blueprint"), tooltip(blueprint));
        BlueprintItem.setGunType(blueprint, GunType.BOLT_ACTION_SNIPER);
        // Once a gun type is set on the blueprint stack, its name and lines come from that type
        // instead of the blank text.
        assertEquals(List.of("Bolt Action Sniper Blueprint", "Weapon: BOLT ACTION SNIPER", "Use at Gun Crafting Bench"), tooltip(blueprint));
    }
}
