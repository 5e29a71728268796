/*
 * Draws the gun HUD on the client. A GUI layer added by registerOverlays calls renderGunHud each
 * frame; it picks the held gun (main hand first, then off hand) and draws the scope overlay, ammo
 * panel, hit marker and kill feed as each applies. Hit marker and kill feed state lives in static
 * timestamps that triggerHitMarker and triggerKillFeed set and the render pass reads, fading each
 * element linearly until its duration passes. A nested game-bus subscriber also registers the
 * bullet and grenade renderers and narrows the field of view while a gun is in use.
 */
package com.example.examplemod.client;

import com.example.examplemod.Config;
import com.example.examplemod.ExampleMod;
import com.example.examplemod.init.ModEntities;
import com.example.examplemod.item.GunItem;
import com.example.examplemod.item.GunType;
import com.example.examplemod.item.ScopeType;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.ForgeLayeredDraw;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class ClientEvents {

    // Hit marker
    private static long lastHitTime = 0;
    /**
     * Read together with lastHitTime to choose red headshot styling over white. lastHitTime starts
     * at 0, so no marker shows until triggerHitMarker sets it.
     */
    private static boolean lastHitWasHeadshot = false;
    /**
     * Both durations are in milliseconds and compared against System.currentTimeMillis deltas, so
     * each fade follows wall time rather than ticks or frame rate.
     */
    private static final int HIT_MARKER_DURATION_MS = 400;

    // Kill feed
    private static String lastKillName = null;
    /**
     * lastKillName starts as null, which keeps the feed hidden whatever this timestamp holds until
     * triggerKillFeed supplies a name.
     */
    private static long lastKillTime = 0;
    private static final int KILL_FEED_DURATION_MS = 3000;

    // HUD layer ID
    private static final Identifier GUNCRAFT_HUD_LAYER =
            Identifier.fromNamespaceAndPath(ExampleMod.MODID, "gun_hud");

    /**
     * This only adds a listener; the layer is created when Forge fires AddGuiOverlayLayersEvent.
     * The lambda reads the scaled window size on every draw, so the HUD follows GUI scale and
     * window resizes.
     */
    public static void registerOverlays() {
        // Register custom HUD layer via Forge's AddGuiOverlayLayersEvent
        AddGuiOverlayLayersEvent.BUS.addListener(event -> {
            ForgeLayeredDraw draw = event.getLayeredDraw();
            // The gun_hud layer is ordered next to the vanilla crosshair layer inside the
            // pre-sleep stack.
            draw.addAbove(ForgeLayeredDraw.PRE_SLEEP_STACK, GUNCRAFT_HUD_LAYER, ForgeLayeredDraw.CROSSHAIR, (guiGraphics, deltaTracker) -> {
                Minecraft mc = Minecraft.getInstance();
                int screenWidth = mc.getWindow().getGuiScaledWidth();
                int screenHeight = mc.getWindow().getGuiScaledHeight();
                renderGunHud(guiGraphics, screenWidth, screenHeight);
            });
        });
    }

    @Mod.EventBusSubscriber(modid = ExampleMod.MODID, value = Dist.CLIENT)
    public static class GameBusEvents {

        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Both projectiles use the vanilla thrown-item renderer, which draws the entity as its
            // item sprite.
            event.registerEntityRenderer(ModEntities.BULLET.get(), ThrownItemRenderer::new);
            event.registerEntityRenderer(ModEntities.GRENADE.get(), ThrownItemRenderer::new);
        }

        @SubscribeEvent
        public static void onComputeFov(ViewportEvent.ComputeFov event) {
            Minecraft mc = Minecraft.getInstance();
            if (mc.player == null) return;
            Player player = mc.player;

            if (player.isUsingItem()) {
                ItemStack useItem = player.getUseItem();
                if (useItem.getItem() instanceof GunItem gunItem) {
                    float zoomFactor = gunItem.getEffectiveZoom(useItem);
                    int ticksUsing = player.getTicksUsingItem();
                    // The zoom eases in over the first five ticks of use with a quadratic
                    // ease-out. For example, zoom 0.5 at 2 ticks gives progress 0.4, eased 1 -
                    // 0.6² = 0.64, and multiplier 1 - 0.5 × 0.64 = 0.68. From tick 5 onward, the
                    // multiplier equals the zoom factor.
                    float progress = Math.min(ticksUsing / 5.0f, 1.0f);
                    float easedProgress = 1.0f - (1.0f - progress) * (1.0f - progress);
                    float fovMultiplier = 1.0f - (1.0f - zoomFactor) * easedProgress;
                    event.setFOV(event.getFOV() * fovMultiplier);
                }
            }
        }
    }

    /**
     * Called on every draw of the layer. It returns early when there is no player or level yet,
     * such as on the title screen.
     */
    private static void renderGunHud(GuiGraphics gui, int screenWidth, int screenHeight) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.level == null) return;

        Player player = mc.player;

        // Check if holding a gun
        ItemStack mainHand = player.getMainHandItem();
        ItemStack offHand = player.getOffhandItem();
        GunItem heldGun = null;
        ItemStack gunStack = ItemStack.EMPTY;

        // The main hand wins when both hands hold guns. gunStack stays paired with heldGun, so
        // magazine, reload and scope data come from the same stack.
        if (mainHand.getItem() instanceof GunItem mainGun) {
            heldGun = mainGun;
            gunStack = mainHand;
        } else if (offHand.getItem() instanceof GunItem offGun) {
            heldGun = offGun;
            gunStack = offHand;
        }

        // Scope overlay
        if (Config.enableScopeOverlay && heldGun != null && player.isUsingItem()) {
            // The used item is checked on its own because the player may be using something other
            // than the gun they hold. The scope is then taken from heldGun, which is the main-hand
            // gun when both hands hold one.
            if (player.getUseItem().getItem() instanceof GunItem) {
                int ticksUsing = player.getTicksUsingItem();
                float scopeProgress = Math.min(ticksUsing / 5.0f, 1.0f);
                // ticksUsing / 5 gives 0.2 after one tick, so the overlay appears from the first
                // tick of use and never at tick 0.
                if (scopeProgress > 0.1f) {
                    ScopeType effectiveScope = heldGun.getEffectiveScope(gunStack);
                    if (effectiveScope.hasOverlay()) {
                        renderScopeOverlay(gui, effectiveScope, screenWidth, screenHeight, scopeProgress);
                    }
                }
            }
        }

        // Ammo HUD with styled box
        if (Config.enableAmmoHud && heldGun != null) {
            renderAmmoHud(gui, player, heldGun, gunStack, screenWidth, screenHeight);
        }

        // Hit marker
        long now = System.currentTimeMillis();
        // 100 ms after a hit, the alpha is 1 - 100/400 = 0.75. It falls to 0 as the 400 ms window
        // closes.
        if (now - lastHitTime < HIT_MARKER_DURATION_MS) {
            float hitAlpha = 1.0f - (float) (now - lastHitTime) / HIT_MARKER_DURATION_MS;
            renderHitMarker(gui, screenWidth, screenHeight, hitAlpha, lastHitWasHeadshot);
        }

        // Kill feed
        if (lastKillName != null && now - lastKillTime < KILL_FEED_DURATION_MS) {
            // 1500 ms after a kill, the alpha is 1 - 1500/3000 = 0.5.
            float killAlpha = 1.0f - (float) (now - lastKillTime) / KILL_FEED_DURATION_MS;
            renderKillFeed(gui, screenWidth, lastKillName, killAlpha);
        }
    }

    private static void renderScopeOverlay(GuiGraphics gui, ScopeType scopeType, int screenWidth, int screenHeight, float progress) {
        Identifier texture = scopeType.getTextureLocation();
        // Alpha reaches full strength at progress 0.5: tick 1 gives 0.4, tick 2 gives 0.8, and
        // tick 3 gives 1.2, capped to 1.0.
        float alpha = Math.min(progress * 2.0f, 1.0f);
        int color = ARGB.white(alpha);

        // The texture is stretched over the whole GUI-scaled screen, so its shape follows the
        // window's aspect ratio.
        gui.blit(RenderPipelines.GUI_TEXTURED, texture, 0, 0, 0.0F, 0.0F,
                screenWidth, screenHeight, screenWidth, screenHeight, color);

        if (scopeType == ScopeType.SNIPER || scopeType == ScopeType.DEFAULT) {
            // For SNIPER and DEFAULT, black bars cover the area outside a centered square as tall
            // as the screen; at 480 by 270 the excess is 105 pixels per side. Square or portrait
            // windows give an excess of 0 or less, so no bars are drawn.
            int excess = (screenWidth - screenHeight) / 2;
            if (excess > 0) {
                gui.fill(0, 0, excess, screenHeight, 0xFF000000);
                gui.fill(screenWidth - excess, 0, screenWidth, screenHeight, 0xFF000000);
            }
        }
    }

    private static void renderAmmoHud(GuiGraphics gui, Player player, GunItem gunItem, ItemStack gunStack, int screenWidth, int screenHeight) {
        GunType gunType = gunItem.getGunType();
        Minecraft mc = Minecraft.getInstance();

        // Count reserve ammo
        Item ammoItem = gunType.getAmmoType().getAmmoItem();
        // Reserve adds up every inventory slot that holds the gun's ammo item, so split stacks are
        // summed. Rounds already in the magazine are counted separately in magAmmo.
        int totalAmmo = 0;
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack invStack = player.getInventory().getItem(i);
            if (invStack.is(ammoItem)) {
                totalAmmo += invStack.getCount();
            }
        }

        int magAmmo = GunItem.getMagazineAmmo(gunStack);
        int magSize = gunItem.getEffectiveMagazineSize(gunStack);

        // Ammo color based on level
        int ammoColor;
        // The thresholds use integer division. With magSize 30, magSize / 4 is 7, so 0 rounds show
        // red, 1 to 7 orange, and 8 or more white.
        if (magAmmo <= 0) ammoColor = 0xFFFF4444;
        else if (magAmmo <= magSize / 4) ammoColor = 0xFFFFAA00;
        else ammoColor = 0xFFFFFFFF;

        // ── Gun name panel (bottom-right with box) ──
        int panelW = 100;
        int panelH = 38;
        // The panel sits 8 pixels in from the bottom-right corner. The shadow and border fills
        // below are 2 and 1 pixels larger than the panel and are drawn before it, so only their
        // rims stay visible.
        int panelX = screenWidth - panelW - 8;
        int panelY = screenHeight - panelH - 8;

        // Shadow
        gui.fill(panelX - 2, panelY - 2, panelX + panelW + 2, panelY + panelH + 2, 0x40000000);
        // Border
        gui.fill(panelX - 1, panelY - 1, panelX + panelW + 1, panelY + panelH + 1, 0xFF282838);
        // Background
        gui.fill(panelX, panelY, panelX + panelW, panelY + panelH, 0xDD0F0F16);
        // Top accent line
        gui.fill(panelX, panelY, panelX + panelW, panelY + 1, 0xFFFFCC55);
        gui.fill(panelX, panelY + 1, panelX + panelW, panelY + 2, 0xFFFF9F1C);

        // Left accent
        gui.fill(panelX, panelY + 2, panelX + 1, panelY + panelH, 0xFF996010);
        // Right accent
        gui.fill(panelX + panelW - 1, panelY + 2, panelX + panelW, panelY + panelH, 0xFF282838);

        // Gun name
        String gunName = gunType.name().replace('_', ' ');
        // The text is the enum constant name with underscores replaced by spaces. Anything longer
        // than 14 characters is cut to 13 plus a period, keeping it at 14.
        if (gunName.length() > 14) gunName = gunName.substring(0, 13) + ".";
        gui.drawString(mc.font, gunName, panelX + 4, panelY + 4, 0xFF777788, false);

        // Ammo count
        String magText = String.valueOf(magAmmo);
        String slashText = "/" + magSize;
        String reserveText = "  " + totalAmmo;

        // The widths are measured so that the slash and reserve pieces start where the previous
        // piece ends, keeping the three differently colored pieces on one line.
        int magTextW = mc.font.width(magText);
        int slashW = mc.font.width(slashText);

        gui.drawString(mc.font, magText, panelX + 4, panelY + 16, ammoColor, true);
        gui.drawString(mc.font, slashText, panelX + 4 + magTextW, panelY + 16, 0xFF555566, true);
        gui.drawString(mc.font, reserveText, panelX + 4 + magTextW + slashW, panelY + 16, 0xFF888899, true);

        // Ammo bar
        int barX = panelX + 4;
        int barY = panelY + 29;
        int barW = panelW - 8;
        int barH = 4;
        gui.fill(barX, barY, barX + barW, barY + barH, 0xFF111120);
        gui.fill(barX, barY, barX + barW, barY + 1, 0xFF08080E);

        // barW is 92, so 15 of 30 rounds fills 46 pixels. A magazine size of 0 gives 0 here
        // instead of a division.
        float magPct = magSize > 0 ? (float) magAmmo / magSize : 0;
        int fillW = (int)(barW * magPct);
        if (fillW > 0) {
            // The bar is filled in the ammo color, then topped with a line whose channels are each
            // raised by 50 and capped at 255. Orange 0xFFFFAA00 becomes red 255, green 220, blue
            // 50, and white stays white.
            gui.fill(barX, barY, barX + fillW, barY + barH, ammoColor);
            // Brightened highlight line, fully opaque
            gui.fill(barX, barY, barX + fillW, barY + 1,
                    Math.min(255, ((ammoColor >> 16) & 0xFF) + 50) << 16
                    | Math.min(255, ((ammoColor >> 8) & 0xFF) + 50) << 8
                    | Math.min(255, (ammoColor & 0xFF) + 50)
                    | 0xFF000000);
        }

        // Reloading indicator
        if (GunItem.isReloading(gunStack)) {
            // Drawn after the ammo fill, the yellow bar covers it from the left in proportion to
            // reloadProgress over the effective reload ticks.
            int reloadProgress = GunItem.getReloadProgress(gunStack);
            int reloadMax = gunItem.getEffectiveReloadTicks(gunStack);
            float pct = (float) reloadProgress / reloadMax;
            gui.fill(barX, barY, barX + (int)(barW * pct), barY + barH, 0xFFFFDD00);

            // Pulsing "RELOADING" text
            String reloadText = "RELOADING";
            int rTextWidth = mc.font.width(reloadText);
            long time = System.currentTimeMillis();
            // The alpha swings between 145 and 255 on a sine of wall time. At 0.008 radians per
            // millisecond, one pulse lasts about 785 ms.
            int rAlpha = (int)(200 + 55 * Math.sin(time * 0.008));
            gui.drawString(mc.font, reloadText, panelX + panelW - rTextWidth - 4, panelY + 4,
                    (rAlpha << 24) | 0xFFDD00, true);
        }
    }

    private static void renderHitMarker(GuiGraphics gui, int screenWidth, int screenHeight, float alpha, boolean headshot) {
        // The marker is four corner squares around the screen center, leaving a cross-shaped gap
        // through the middle. The size is 10 for headshots and 7 otherwise, which sets how far the
        // squares reach.
        int cx = screenWidth / 2;
        int cy = screenHeight / 2;
        int a = (int)(alpha * 255);
        int color;
        int glowColor;
        int size;

        if (headshot) {
            color = (a << 24) | 0xFF4444;
            glowColor = ((int)(a * 0.3f) << 24) | 0xFF2222;
            size = 10;
        } else {
            color = (a << 24) | 0xFFFFFF;
            glowColor = ((int)(a * 0.2f) << 24) | 0xCCCCCC;
            size = 7;
        }

        // Glow (drawn first, slightly larger)
        gui.fill(cx - size - 1, cy - size - 1, cx - 2, cy - 2, glowColor);
        gui.fill(cx + 3, cy - size - 1, cx + size + 2, cy - 2, glowColor);
        gui.fill(cx - size - 1, cy + 3, cx - 2, cy + size + 2, glowColor);
        gui.fill(cx + 3, cy + 3, cx + size + 2, cy + size + 2, glowColor);

        // Main X hit marker
        gui.fill(cx - size, cy - size, cx - 3, cy - 3, color);
        gui.fill(cx + 4, cy - size, cx + size + 1, cy - 3, color);
        gui.fill(cx - size, cy + 4, cx - 3, cy + size + 1, color);
        gui.fill(cx + 4, cy + 4, cx + size + 1, cy + size + 1, color);

        if (headshot) {
            Minecraft mc = Minecraft.getInstance();
            String hsText = "HEADSHOT";
            int tw = mc.font.width(hsText);

            // Styled text at bottom of X
            int bannerX = cx - tw / 2 - 4;
            int bannerY = cy + size + 4;
            gui.fill(bannerX - 1, bannerY - 1, bannerX + tw + 9, bannerY + 11, ((int)(alpha * 0x50)) << 24);
            gui.fill(bannerX, bannerY, bannerX + tw + 8, bannerY + 10, ((int)(alpha * 0x8C)) << 24);

            // Red accent
            gui.fill(bannerX, bannerY, bannerX + 2, bannerY + 10, (a << 24) | 0xFF2222);

            gui.drawString(mc.font, hsText, cx - tw / 2, bannerY + 1, (a << 24) | 0xFF4444, true);
        }
    }

    private static void renderKillFeed(GuiGraphics gui, int screenWidth, String name, float alpha) {
        Minecraft mc = Minecraft.getInstance();
        int a = (int)(alpha * 255);
        String text = "Eliminated " + name;
        int textWidth = mc.font.width(text);
        // The text is right-aligned 14 pixels from the right edge and sits 10 pixels from the top.
        // The box reaches to within 5 pixels of the edge and carries a red bar on its left.
        int x = screenWidth - textWidth - 14;
        int y = 10;

        // Styled box
        gui.fill(x - 7, y - 4, screenWidth - 5, y + 14, ((int)(alpha * 60)) << 24);
        gui.fill(x - 6, y - 3, screenWidth - 6, y + 13, ((int)(alpha * 0x78)) << 24);
        gui.fill(x - 6, y - 3, x - 4, y + 13, (a << 24) | 0xCC2222);

        // Top accent
        gui.fill(x - 4, y - 3, screenWidth - 6, y - 2, ((int)(alpha * 100)) << 24 | 0xFF4444);

        gui.drawString(mc.font, text, x, y, (a << 24) | 0xFF6666, true);
    }

    /**
     * Each call restarts the 400 ms fade; a new hit replaces the previous one rather than
     * stacking.
     */
    public static void triggerHitMarker(boolean headshot) {
        lastHitTime = System.currentTimeMillis();
        lastHitWasHeadshot = headshot;
    }

    /**
     * Only the latest elimination is kept: each call replaces the name and restarts the 3-second
     * window.
     */
    public static void triggerKillFeed(String entityName) {
        lastKillName = entityName;
        lastKillTime = System.currentTimeMillis();
    }
}
