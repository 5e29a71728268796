/*
 * Renders the client HUD and reads the FOV while a gun is aimed. aimOnClient makes a server player
 * through Worlds.player, which connects the client. It then loads the gun and ammo into the
 * client's own player, starts the use and ticks the client level. Each check renders with
 * Minecraft.renderHud and inspects the drawn list or the image's pixels; the sniper test also
 * saves screenshots under target/screens. The Config flags are static, so the test that changes
 * them puts them back in a finally block.
 */
package com.example.examplemod;

import static com.example.examplemod.Worlds.fire;
import static com.example.examplemod.Worlds.player;
import static com.example.examplemod.Worlds.target;
import static com.example.examplemod.Worlds.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.init.ModItems;
import com.example.examplemod.item.AttachmentType;
import com.example.examplemod.item.GunItem;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The HUD layer and the FOV zoom while aiming, on the client. */
class HudTest {
    private static final String SNIPER_SCOPE = "guncraft:textures/gui/scope_sniper.png";

    @BeforeAll
    static void load() throws Exception {
        Worlds.start();
    }

    /** The client's copy of a player holding the gun (magazine as given) and 10 bullets, aiming for aimTicks. */
    private static Player aimOnClient(ItemStack gun, int magazine, int aimTicks) {
        // The copy is taken before the magazine is set, so only the client's stack gets the given
        // magazine count; the server player's gun keeps the count the stack had before.
        Player serverPlayer = player(new ServerLevel(), gun.copy(), new ItemStack(ModItems.BULLET_AMMO.get(), 10));
        Minecraft mc = Minecraft.getInstance();
        GunItem.setMagazineAmmo(gun, magazine);
        // The checks below read mc.player.getMainHandItem(), so they rely on the gun landing in
        // the client player's selected slot.
        mc.player.getInventory().add(gun);
        mc.player.getInventory().add(new ItemStack(ModItems.BULLET_AMMO.get(), 10));
        mc.player.useItemInHand(InteractionHand.MAIN_HAND);
        tick(mc.level, aimTicks);
        return serverPlayer;
    }

    @Test
    void aimingTheSniperShowsAmmoPanelScopeAndZoomThenTheKill() throws Exception {
        Player serverPlayer = aimOnClient(new ItemStack(ModItems.BOLT_ACTION_SNIPER.get()), 3, 5);
        Minecraft mc = Minecraft.getInstance();
        GuiGraphics hud = mc.renderHud();
        Files.createDirectories(Path.of("target", "screens"));
        hud.save(Path.of("target", "screens", "hud_scope.png"));
        // The gun's name is cut short to fit the panel; "3" and "/5" are the magazine and its
        // capacity, and "  10" is the carried ammo.
        assertTrue(hud.drawn.containsAll(List.of("BOLT ACTION S.", "3", "/5", "  10", SNIPER_SCOPE)));
        // An opaque black pixel near the left edge is the scope overlay's side bar.
        assertEquals(0xFF000000, hud.getImage().getRGB(10, 135), "side bar");
        // After 5 aim ticks, the sniper's zoom scales the FOV option to 15%.
        assertEquals(Minecraft.OPTIONS_FOV * 0.15f, mc.getFov(), 1.0e-4);
        GunItem.setReloading(mc.player.getMainHandItem(), true);
        assertTrue(mc.renderHud().drawn.contains("RELOADING"));

        target((ServerLevel) serverPlayer.level(), 4);
        // The shot comes from the server player, yet one tick later the client HUD shows both the
        // kill and the hit marker.
        fire(serverPlayer, 8);
        tick(serverPlayer.level(), 1);
        hud = mc.renderHud();
        hud.save(Path.of("target", "screens", "hud_kill.png"));
        assertTrue(hud.drawn.contains("Eliminated Zombie"));
        assertTrue((hud.getImage().getRGB(235, 130) >>> 24) > 0, "hit marker drawn");
    }

    @Test
    void zoomEasesInAndFollowsTheScopeAttachment() {
        Minecraft mc = Minecraft.getInstance();
        ItemStack revolver = new ItemStack(ModItems.IRON_REVOLVER.get());
        aimOnClient(revolver, 6, 1);
        // One tick into aiming, the revolver's FOV has eased 36% of the way to its full 10%
        // reduction.
        assertEquals(Minecraft.OPTIONS_FOV * (1 - 0.1 * 0.36), mc.getFov(), 1.0e-4);
        tick(mc.level, 9);
        // After 10 ticks in all, it reaches the full zoom of 0.9.
        assertEquals(Minecraft.OPTIONS_FOV * 0.9, mc.getFov(), 1.0e-4);
        mc.player.releaseUsingItem();
        // Releasing the use brings back the plain FOV at once, with no easing out.
        assertEquals(Minecraft.OPTIONS_FOV, mc.getFov(), 1.0e-9);

        ItemStack scoped = new ItemStack(ModItems.IRON_REVOLVER.get());
        GunItem.setAttachment(scoped, "scope", AttachmentType.SCOPE_8X);
        aimOnClient(scoped, 6, 5);
        // The 8x scope gives the revolver the sniper's 0.15 zoom and scope overlay.
        assertEquals(Minecraft.OPTIONS_FOV * 0.15, mc.getFov(), 1.0e-4);
        assertTrue(mc.renderHud().drawn.contains(SNIPER_SCOPE));
    }

    @Test
    void configSwitchesTurnOffTheAmmoPanelAndScopeOverlay() {
        aimOnClient(new ItemStack(ModItems.BOLT_ACTION_SNIPER.get()), 5, 5);
        try {
            // Each flag is read at render time, so the next renderHud follows it. With the ammo
            // panel off, "/5" is gone but the scope stays; with only the overlay off, the reverse
            // holds.
            Config.enableAmmoHud = false;
            List<String> drawn = Minecraft.getInstance().renderHud().drawn;
            assertFalse(drawn.contains("/5"));
            assertTrue(drawn.contains(SNIPER_SCOPE));
            Config.enableAmmoHud = true;
            Config.enableScopeOverlay = false;
            drawn = Minecraft.getInstance().renderHud().drawn;
            assertTrue(drawn.contains("/5"));
            assertFalse(drawn.contains(SNIPER_SCOPE));
        } finally {
            Config.enableAmmoHud = true;
            Config.enableScopeOverlay = true;
        }
    }
}
