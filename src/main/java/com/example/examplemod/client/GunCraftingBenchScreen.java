/*
 * Client-side screen for the gun crafting bench menu that draws everything with flat fills and
 * turns mouse input into numbered button ids. renderBg paints the frame, the four tabs and the
 * backgrounds behind whichever bench slots the menu marks active. It then hands off to one of four
 * tab painters, chosen by menu.getActiveTab(), and draws the player inventory grid last at fixed
 * offsets. Buttons are drawn by btn and hit-tested separately in mouseClicked through isIn over
 * the same rectangles, and every id goes out through click. The recipes tab rebuilds a flat
 * RecipeEntry list from GunBenchRecipes on every frame and click, and selectedRecipe indexes into
 * that list.
 */
package com.example.examplemod.client;

import com.example.examplemod.init.ModItems;
import com.example.examplemod.item.AttachmentType;
import com.example.examplemod.item.BlueprintItem;
import com.example.examplemod.item.GunItem;
import com.example.examplemod.item.GunType;
import com.example.examplemod.menu.GunBenchRecipes;
import com.example.examplemod.menu.GunCraftingBenchMenu;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/**
 * Gun Crafting Bench Screen — dark military/industrial aesthetic.
 * Orange accent, tab switching.
 *
 * Tabs: CRAFT (weapon GUI), MODIFY (mod GUI), BLUEPRINT (clickable list),
 * RECIPES (recipe list with detail view).
 */
public class GunCraftingBenchScreen extends AbstractContainerScreen<GunCraftingBenchMenu> {

    // ── Layout ──
    private static final int TAB_Y    = 3;
    private static final int TAB_H    = 18;
    private static final int TAB_GAP  = 2;
    private static final String[] TAB_NAMES = {"CRAFT", "MODIFY", "BLUEPRINT", "RECIPES"};
    private static final int[] TAB_IDS = {GunCraftingBenchMenu.BTN_TAB_CRAFT, GunCraftingBenchMenu.BTN_TAB_MODIFY,
            GunCraftingBenchMenu.BTN_TAB_BLUEPRINTS, GunCraftingBenchMenu.BTN_TAB_RECIPES};
    /**
     * Filled once per init from the font, and read by both drawTabs and mouseClicked, so the
     * painted tabs and their click areas share the same x offsets and widths relative to leftPos.
     */
    private int[] tabWidths;
    private int[] tabX;

    // ── Content panel ──
    private static final int CT = 23;
    /**
     * Top and bottom of the content panel in pixels from topPos; the tab strip above ends where
     * the panel begins, and the inventory area starts just below the bottom.
     */
    private static final int CB = 122;
    private static final int RECIPE_ENTRY_H = 12;   // height per recipe list entry

    // ── Weapon selection button (blueprint tab) ──
    private static final int WPN_W = 86;
    private static final int WPN_H = 10;

    // ── Colors ──
    private static final int BG           = 0xFF111118;
    private static final int FRAME        = 0xFF2E2E40;
    private static final int INNER        = 0xFF181822;
    private static final int SLOT_BG      = 0xFF070710;
    private static final int SLOT_EDGE    = 0xFF3A3A4C;

    // Accent — industrial amber/orange
    private static final int ACCENT       = 0xFFFF9F1C;
    private static final int ACC_DIM      = 0xFF8A5A10;
    private static final int ACC_GLO      = 0xFFFFCC55;

    // Status
    private static final int BLUE         = 0xFF4895EF;
    private static final int GREEN        = 0xFF2EC4B6;
    private static final int YELLOW       = 0xFFFFD93D;
    private static final int RED_BG       = 0xFF4A1818;
    private static final int RED_HI       = 0xFF8A2828;

    // Button
    private static final int BTN_BG       = 0xFF2A2A3A;
    private static final int BTN_HV       = 0xFFBB7014;

    // Text
    private static final int T_TITLE      = 0xFFFFBB33;
    private static final int T_TEXT       = 0xFFE8E8F0;
    private static final int T_LABEL      = 0xFFB0B0C0;
    private static final int T_HINT       = 0xFF666678;
    private static final int T_MUTED      = 0xFF8888A0;

    // Inventory
    private static final int INV_BG       = 0xFF131320;
    private static final int DIVIDER      = 0xFF2E2E3E;

    // ── Recipe entry colors ──
    private static final int REC_BG       = 0xFF1A1A28;
    private static final int REC_ALT      = 0xFF1E1E2C;   // alternating row
    private static final int REC_HV       = 0xFF2A2A3E;   // hover


    // ── Recipe selection state ──
    private int selectedRecipe = -1;  // -1 = list view, >=0 = detail view for that recipe index

    /**
     * The 200 by 210 image holds the tabs and content panel in its top 122 pixels and the
     * inventory block below; the inventory label at y 117 sits just above the divider drawn at y
     * 124.
     */
    public GunCraftingBenchScreen(GunCraftingBenchMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.imageWidth = 200;
        this.imageHeight = 210;
        this.inventoryLabelX = 20;
        this.inventoryLabelY = 117;
    }

    /**
     * Runs after the font is available, which the tab width calculation needs; the arrays are
     * rebuilt on every init, so a resize or font change is picked up.
     */
    @Override
    protected void init() {
        super.init();

        // Calculate tab widths
        tabWidths = new int[4];
        tabX = new int[4];
        int x = 5;
        for (int i = 0; i < 4; i++) {
            // Each tab is its label width plus 7 px of padding per side; if "CRAFT" measured 29
            // px, that tab is 43 wide and the next one starts at 5 + 43 + 2 = 50.
            tabWidths[i] = font.width(TAB_NAMES[i]) + 14;
            tabX[i] = x;
            x += tabWidths[i] + TAB_GAP;
        }
    }

    // ═════════════════════════════════════════════════════════════
    //  MAIN BACKGROUND
    // ═════════════════════════════════════════════════════════════

    @Override
    protected void renderBg(GuiGraphics g, float pt, int mx, int my) {
        int x0 = leftPos, y0 = topPos;
        int x1 = x0 + imageWidth, y1 = y0 + imageHeight;

        // Outer shadow
        g.fill(x0 - 2, y0 - 2, x1 + 2, y1 + 2, 0x55000000);
        // Frame
        g.fill(x0 - 1, y0 - 1, x1 + 1, y1 + 1, FRAME);
        // Background
        g.fill(x0, y0, x1, y1, BG);
        // Top accent strip
        g.fill(x0, y0, x1, y0 + 2, ACCENT);

        // ── Content panel ──
        int cty = y0 + CT, cby = y0 + CB;
        // The content panel is a one-pixel FRAME border around an INNER fill, inset 3 px from the
        // window sides.
        g.fill(x0 + 3, cty, x1 - 3, cby, FRAME);
        g.fill(x0 + 4, cty + 1, x1 - 4, cby - 1, INNER);

        // Tabs are drawn after the panel so the active tab's INNER fill, which reaches 2 px past
        // contentTop, covers the panel's top border and looks joined to it.
        drawTabs(g, mx, my, cty);

        // ── Draw all active bench slots ──
        for (int i = 0; i < menu.slots.size() && i < 19; i++) {
            // Slot x and y are relative to the menu origin, so leftPos and topPos are added; the
            // isActive check lets the menu hide slots that do not belong to the current tab, and
            // only the first nineteen slots are considered here.
            Slot slot = menu.slots.get(i);
            if (slot.isActive()) {
                drawSlot(g, x0 + slot.x, y0 + slot.y);
            }
        }

        // ── Tab content ──
        switch (menu.getActiveTab()) {
            case GunCraftingBenchMenu.TAB_CRAFT -> drawCraftTab(g, mx, my);
            case GunCraftingBenchMenu.TAB_MODIFY -> drawModifyTab(g, mx, my);
            case GunCraftingBenchMenu.TAB_BLUEPRINTS -> drawBlueprintTab(g, mx, my);
            case GunCraftingBenchMenu.TAB_RECIPES -> drawRecipesTab(g, mx, my);
        }

        // Inventory dividers
        g.fill(x0 + 4, y0 + 124, x1 - 4, y0 + 125, DIVIDER);
        g.fill(x0 + 50, y0 + 124, x1 - 50, y0 + 125, ACC_DIM);

        // Player Inventory
        g.fill(x0 + 3, y0 + 125, x1 - 3, y1 - 3, INV_BG);
        // The player grid backgrounds are drawn at fixed coordinates rather than from menu.slots:
        // three rows of nine at an 18 px pitch starting at (20, 128), ending at y 182. They only
        // line up with the items if the menu places the player slots at the same offsets.
        for (int r = 0; r < 3; r++)
            for (int c = 0; c < 9; c++)
                drawSlot(g, x0 + 20 + c * 18, y0 + 128 + r * 18);
        // A thin separator at y 184 sits in the gap between the main grid and the hotbar row at y
        // 188.
        g.fill(x0 + 20, y0 + 184, x0 + 20 + 9 * 18 - 2, y0 + 185, 0xFF222234);
        for (int c = 0; c < 9; c++)
            drawSlot(g, x0 + 20 + c * 18, y0 + 188);
    }

    // ═════════════════════════════════════════════════════════════
    //  TABS
    // ═════════════════════════════════════════════════════════════

    private void drawTabs(GuiGraphics g, int mx, int my, int contentTop) {
        for (int i = 0; i < 4; i++) {
            int tx = leftPos + tabX[i], ty = topPos + TAB_Y, tw = tabWidths[i];
            // Compares the active tab with the loop index, so the highlight relies on getActiveTab
            // returning each tab's position in TAB_NAMES.
            boolean act = menu.getActiveTab() == i;
            boolean hov = mx >= tx && mx < tx + tw && my >= ty && my < ty + TAB_H;

            if (act) {
                // The active tab is filled from its top down into the panel and has side borders
                // but no bottom line, so it opens into the content area; inactive tabs start 2 px
                // lower and end with a FRAME line that continues the panel border.
                g.fill(tx, ty, tx + tw, contentTop + 2, INNER);
                g.fill(tx, ty, tx + tw, ty + 1, ACC_GLO);
                g.fill(tx, ty + 1, tx + 1, contentTop, FRAME);
                g.fill(tx + tw - 1, ty + 1, tx + tw, contentTop, FRAME);
                g.fill(tx + 1, ty + 1, tx + tw - 1, ty + 3, ACC_DIM);
            } else if (hov) {
                g.fill(tx, ty + 2, tx + tw, contentTop, 0xFF242434);
                g.fill(tx, contentTop - 1, tx + tw, contentTop, FRAME);
            } else {
                g.fill(tx, ty + 2, tx + tw, contentTop, 0xFF1A1A26);
                g.fill(tx, contentTop - 1, tx + tw, contentTop, FRAME);
            }

            int tc = act ? 0xFFFFFFFF : hov ? 0xFFCCCCDD : T_HINT;
            int textW = font.width(TAB_NAMES[i]);
            // The label is centred within the tab width, and the last argument draws a text shadow
            // only on the active tab.
            g.drawString(font, TAB_NAMES[i], tx + (tw - textW) / 2, ty + 5, tc, act);
        }
    }

    // ═════════════════════════════════════════════════════════════
    //  UTILITIES
    // ═════════════════════════════════════════════════════════════

    private void drawSlot(GuiGraphics g, int sx, int sy) {
        // An 18 by 18 edge box around a 16 by 16 dark interior, which matches the item size. The
        // darker top row and left column give the slot an inset look.
        g.fill(sx - 1, sy - 1, sx + 17, sy + 17, SLOT_EDGE);
        g.fill(sx, sy, sx + 16, sy + 16, SLOT_BG);
        g.fill(sx, sy, sx + 16, sy + 1, 0xFF030308);
        g.fill(sx, sy + 1, sx + 1, sy + 16, 0xFF030308);
    }

    private void btn(GuiGraphics g, int mx, int my, int bx, int by,
                     int bw, int bh, String text, int base, int hover) {
        // Hover is worked out from the current mouse position for drawing only; clicks are
        // detected separately in mouseClicked with isIn over the same rectangle.
        boolean h = mx >= bx && mx < bx + bw && my >= by && my < by + bh;
        int bg = h ? hover : base;

        g.fill(bx - 1, by - 1, bx + bw + 1, by + bh + 1, 0xFF0A0A10);
        g.fill(bx, by, bx + bw, by + bh, bg);
        g.fill(bx, by, bx + bw, by + 1, h ? ACC_GLO : 0xFF3E3E50);
        g.fill(bx, by + bh - 1, bx + bw, by + bh, h ? ACC_DIM : 0xFF181824);

        // Text is placed assuming 8 px glyph height, so a 14 px tall button puts it at by + 3 and
        // a 16 px one at by + 4.
        g.drawCenteredString(font, text, bx + bw / 2, by + (bh - 8) / 2, h ? 0xFFFFFFFF : 0xFFCCCCDD);
    }

    private void arrow(GuiGraphics g, int sx, int ex, int y) {
        g.fill(sx, y, ex, y + 2, FRAME);
        // The wall clock drives a travelling wave: every 3 px segment whose sine value is positive
        // is painted orange with alpha 75 + w * 180, so the brightest segments reach alpha 255 and
        // the pattern drifts as time advances.
        long t = System.currentTimeMillis();
        for (int px = 0; px < ex - sx; px += 3) {
            float w = (float) Math.sin((px - t * 0.06) * 0.12);
            if (w > 0) {
                int a = (int) (75 + w * 180);
                // Shifting the alpha into the top byte and OR-ing the RGB part gives an ARGB
                // colour with the same orange hue as ACCENT and a varying opacity.
                g.fill(sx + px, y, Math.min(sx + px + 3, ex), y + 2, (a << 24) | 0xFF9F1C);
            }
        }
        // Three columns of 6, 4 and 2 px height form the arrowhead just past ex, centred on the 2
        // px shaft.
        g.fill(ex, y - 2, ex + 1, y + 4, ACCENT);
        g.fill(ex + 1, y - 1, ex + 2, y + 3, ACCENT);
        g.fill(ex + 2, y, ex + 3, y + 2, ACCENT);
    }

    // ═════════════════════════════════════════════════════════════
    //  CRAFT TAB
    // ═════════════════════════════════════════════════════════════

    private void drawCraftTab(GuiGraphics g, int mx, int my) {
        int x0 = leftPos, y0 = topPos;
        g.drawString(font, "Blueprint", x0 + 36, y0 + 24, T_LABEL, false);
        g.drawString(font, "Materials", x0 + 20, y0 + 38, T_HINT, false);
        arrow(g, x0 + 78, x0 + 140, y0 + 74);
        g.drawString(font, "Result", x0 + 145, y0 + 56, T_LABEL, false);
        // This rectangle must match the CRAFT hit test in mouseClicked; moving one without the
        // other leaves a button that looks clickable but is not.
        btn(g, mx, my, x0 + 108, y0 + 104, 80, 16, "CRAFT", BTN_BG, BTN_HV);
        renderCraftHint(g);
    }

    private void renderCraftHint(GuiGraphics g) {
        int x = leftPos + 82, y = topPos + 28;
        // Slot 0 is read as the blueprint input. Only a BlueprintItem with a known gun type
        // produces the name and material list; any other item, or an empty slot, shows the
        // instructions instead.
        ItemStack bp = menu.slots.get(0).getItem();
        if (bp.getItem() instanceof BlueprintItem) {
            GunType gt = BlueprintItem.getGunType(bp);
            if (gt != null) {
                g.drawString(font, formatGunName(gt), x, y, T_TITLE, true);
                y += 12;
                // Ingredients come from the same recipe table the recipe tab uses, one 16 px row
                // per ingredient, with the icon lifted 1 px to line up with the count text.
                GunBenchRecipes.GunRecipe recipe = GunBenchRecipes.findGunRecipe(gt);
                if (recipe != null) {
                    for (var ing : recipe.materials()) {
                        g.renderItem(new ItemStack(ing.item()), x, y - 1);
                        g.drawString(font, "x" + ing.count(), x + 17, y + 3, T_TEXT, false);
                        y += 16;
                    }
                }
            }
        } else {
            g.drawString(font, "Place blueprint", x, y, T_HINT, false);
            g.drawString(font, "& materials to", x, y + 11, T_HINT, false);
            g.drawString(font, "craft weapons.", x, y + 22, T_HINT, false);
            g.drawString(font, "Or just materials", x, y + 38, T_HINT, false);
            g.drawString(font, "for attachments.", x, y + 49, T_HINT, false);
        }
    }

    // ═════════════════════════════════════════════════════════════
    //  MODIFY TAB
    // ═════════════════════════════════════════════════════════════

    private void drawModifyTab(GuiGraphics g, int mx, int my) {
        int x0 = leftPos, y0 = topPos;

        g.drawString(font, "Weapon", x0 + 22, y0 + 24, T_LABEL, true);
        String[] lbl = {"Scope", "Mag", "Barrel", "Mod", "Elem"};
        int[] lc = {0xFF88CCFF, 0xFFFFD93D, 0xFF2EC4B6, 0xFFFF88FF, 0xFFFF8844};
        // Per-slot label anchors for menu slots 12 to 16, in the same order as lbl and lc; each
        // label is centred over its 16 px slot and drawn 9 px above it, and only while that slot
        // is active.
        int[] sx = {20, 56, 20, 56, 38};
        int[] sy = {54, 54, 80, 80, 104};
        for (int i = 0; i < 5; i++) {
            if (menu.slots.get(12 + i).isActive()) {
                int lw = font.width(lbl[i]);
                g.drawString(font, lbl[i], x0 + sx[i] + 8 - lw / 2, y0 + sy[i] - 9, lc[i], false);
            }
        }

        // Slot 11 holds the weapon being modified; stats appear only when it contains a GunItem.
        ItemStack gun = menu.slots.get(11).getItem();
        if (gun.getItem() instanceof GunItem gi) {
            drawStats(g, gi, gun);
        } else {
            g.drawString(font, "Place a weapon", x0 + 96, y0 + 42, T_HINT, false);
            g.drawString(font, "to view stats", x0 + 96, y0 + 54, T_HINT, false);
        }

        // Both button rectangles are repeated exactly in the MODIFY branch of mouseClicked.
        btn(g, mx, my, x0 + 96, y0 + 90, 84, 14, "APPLY MODS", BTN_BG, BTN_HV);
        btn(g, mx, my, x0 + 96, y0 + 106, 84, 14, "REMOVE ALL", RED_BG, RED_HI);
    }

    private void drawStats(GuiGraphics g, GunItem gi, ItemStack s) {
        int x = leftPos + 96, y = topPos + 28;
        g.drawString(font, "Stats", x, y, T_TITLE, true);
        g.fill(x, y + 10, x + 80, y + 11, ACC_DIM);
        y += 14;

        // Each bar divides the effective stat by a fixed scale and statBar clamps the result to
        // 0–1; for example damage 22.5 gives 0.5, which fills 21 of the 42 px.
        statBar(g, x, y, "DMG", fmt(gi.getEffectiveDamage(s)), gi.getEffectiveDamage(s) / 45f, 0xFFFF6B6B);
        y += 12;
        statBar(g, x, y, "MAG", "" + gi.getEffectiveMagazineSize(s), gi.getEffectiveMagazineSize(s) / 35f, 0xFFFFD93D);
        y += 12;
        int rld = gi.getEffectiveReloadTicks(s);
        // Reload ticks are shown in seconds at 20 ticks per second, and the bar is inverted so
        // shorter reloads fill more: 30 ticks reads "1.5s" and fills half, and 60 or more ticks
        // leaves it empty.
        statBar(g, x, y, "RLD", String.format("%.1fs", rld / 20f), 1f - rld / 60f, 0xFF2EC4B6);
        y += 12;
        // Inaccuracy is inverted the same way, so 0 fills the bar and 10 or more empties it.
        statBar(g, x, y, "ACC", fmt(gi.getEffectiveInaccuracy(s)), 1f - gi.getEffectiveInaccuracy(s) / 10f, 0xFF4895EF);

        y += 14;
        // These keys are looked up one by one in the stack's attachments, and each attachment
        // found adds a 10 px line below the bars.
        for (String sl : new String[]{"scope", "magazine", "barrel", "mod", "elemental"}) {
            AttachmentType at = GunItem.getAttachment(s, sl);
            if (at != null) {
                g.drawString(font, "+" + at.getDisplayName(), x, y, 0xFF88BBFF, false);
                y += 10;
            }
        }
    }

    private void statBar(GuiGraphics g, int x, int y, String lbl, String val, float pct, int col) {
        g.drawString(font, lbl, x, y, T_LABEL, false);
        int bx = x + 24, bw = 42, bh = 5, by = y + 2;
        g.fill(bx, by, bx + bw, by + bh, SLOT_BG);
        // The fraction is clamped to 0–1 before scaling, so values past the scale stop at the full
        // 42 px and negative ones draw no fill.
        int fw = Math.max(0, (int) (bw * Math.min(Math.max(pct, 0), 1)));
        if (fw > 0) {
            g.fill(bx, by, bx + fw, by + bh, col);
            // The top pixel row of the fill uses the same colour lightened by brighten, giving the
            // bar a highlight edge.
            g.fill(bx, by, bx + fw, by + 1, brighten(col));
        }
        g.drawString(font, val, bx + bw + 3, y, col, true);
    }

    private String fmt(float v) { return String.format("%.1f", v); }

    // ═════════════════════════════════════════════════════════════
    //  BLUEPRINT TAB
    // ═════════════════════════════════════════════════════════════

    private void drawBlueprintTab(GuiGraphics g, int mx, int my) {
        int x0 = leftPos, y0 = topPos;

        g.drawString(font, "Paper", x0 + 48, y0 + 34, T_LABEL, false);
        g.drawString(font, "Output", x0 + 145, y0 + 34, T_LABEL, false);
        arrow(g, x0 + 56, x0 + 140, y0 + 50);
        g.drawString(font, "Select Weapon:", x0 + 8, y0 + 62, T_LABEL, true);

        GunType[] guns = GunType.values();
        for (int i = 0; i < guns.length; i++) {
            // Two-column grid: index i goes to column i % 2 and row i / 2, with 90 px between
            // columns and 12 px between rows. mouseClicked repeats this formula.
            int c = i % 2, r = i / 2, bx = x0 + 8 + c * (WPN_W + 4), by = y0 + 74 + r * (WPN_H + 2);
            // The highlighted entry comes from the menu's selected weapon index, so it changes
            // only after click has passed the weapon button id to the menu.
            boolean sel = menu.getSelectedWeapon() == i;
            boolean hov = mx >= bx && mx < bx + WPN_W && my >= by && my < by + WPN_H;
            g.fill(bx, by, bx + WPN_W, by + WPN_H, sel ? ACC_DIM : hov ? BTN_BG : REC_BG);
            if (sel) g.fill(bx, by, bx + 2, by + WPN_H, ACCENT);
            String n = formatGunName(guns[i]);
            // Long names lose one character at a time until the name plus ".." fits in 78 px, but
            // never drop below 3 characters, so a very long name can still overflow.
            if (font.width(n) > WPN_W - 8) {
                while (font.width(n + "..") > WPN_W - 8 && n.length() > 3) n = n.substring(0, n.length() - 1);
                n += "..";
            }
            g.drawString(font, n, bx + 5, by + 1, sel ? 0xFFFFFFFF : hov ? 0xFFDDDDDD : 0xFF999AAA, false);
        }

        // The CREATE button overlaps the "Select Weapon:" line's row on the right side; its
        // rectangle is repeated in the BLUEPRINTS branch of mouseClicked.
        btn(g, mx, my, x0 + 108, y0 + 59, 80, 14, "CREATE", BTN_BG, BTN_HV);
    }

    // ═════════════════════════════════════════════════════════════
    //  RECIPES TAB  — recipe list with detail view
    // ═════════════════════════════════════════════════════════════

    private void drawRecipesTab(GuiGraphics g, int mx, int my) {
        // The list is rebuilt every frame from GunBenchRecipes, and selectedRecipe is a position
        // in it, so the detail view depends on that order staying the same between frames and
        // clicks.
        List<RecipeEntry> recipes = buildRecipeList();

        // An index that no longer fits the list falls back to the list view without resetting
        // selectedRecipe.
        if (selectedRecipe >= 0 && selectedRecipe < recipes.size()) {
            drawRecipeDetail(g, mx, my, recipes.get(selectedRecipe));
        } else {
            drawRecipeList(g, mx, my, recipes);
        }
    }

    private void drawRecipeList(GuiGraphics g, int mx, int my, List<RecipeEntry> recipes) {
        int x0 = leftPos, y0 = topPos;
        // The scroll offset lives in the menu and changes only through the scroll button ids sent
        // by click, so the visible window is off to off + vis - 1.
        int off = menu.getRecipeScrollOffset();
        int vis = GunCraftingBenchMenu.RECIPE_VISIBLE;

        // ── Header ──
        g.drawString(font, "All Recipes (" + recipes.size() + ")", x0 + 8, y0 + 25, T_TITLE, true);

        // ── Scroll buttons ──
        if (off > 0) btn(g, mx, my, x0 + 152, y0 + 24, 18, 10, "^", BTN_BG, BTN_HV);
        if (off + vis < recipes.size()) btn(g, mx, my, x0 + 172, y0 + 24, 18, 10, "v", BTN_BG, BTN_HV);

        // ── Divider ──
        g.fill(x0 + 8, y0 + 35, x0 + 192, y0 + 36, DIVIDER);

        // ── Recipe entries ──
        int listY = y0 + 37;
        int end = Math.min(off + vis, recipes.size());
        for (int i = off; i < end; i++) {
            RecipeEntry e = recipes.get(i);
            // Rows are placed relative to the first visible entry, 12 px apart, and the hit test
            // in mouseClicked uses the same listY, ew and row height.
            int ey = listY + (i - off) * RECIPE_ENTRY_H;
            int ex = x0 + 7;
            int ew = 186;
            boolean hov = mx >= ex && mx < ex + ew && my >= ey && my < ey + RECIPE_ENTRY_H;

            // Category accent bar
            int catColor = e.category == 0 ? ACCENT :
                           e.category == 1 ? BLUE : GREEN;

            // Background
            g.fill(ex, ey, ex + ew, ey + RECIPE_ENTRY_H,
                   hov ? REC_HV : (i % 2 == 0 ? REC_BG : REC_ALT));

            // Left accent
            g.fill(ex, ey, ex + 2, ey + RECIPE_ENTRY_H, catColor);
            if (hov) {
                g.fill(ex + 2, ey, ex + 3, ey + RECIPE_ENTRY_H, catColor);
            }

            // Recipe name (bright)
            g.drawString(font, e.name, ex + 5, ey + 2, T_TEXT, false);

            // Ingredient summary (dim, right-aligned, truncated)
            String hint = e.summary;
            // The summary gets the row width left after the name and a 14 px margin; it is
            // truncated like the weapon names, and when fewer than 21 px remain it is not drawn at
            // all.
            int maxW = ew - font.width(e.name) - 14;
            if (font.width(hint) > maxW) {
                while (font.width(hint + "..") > maxW && hint.length() > 3) hint = hint.substring(0, hint.length() - 1);
                hint += "..";
            }
            if (maxW > 20) {
                g.drawString(font, hint, ex + ew - font.width(hint) - 3, ey + 2, T_MUTED, false);
            }
        }

        // ── Scrollbar ──
        if (recipes.size() > vis) {
            int bx = x0 + 194, bty = listY, bh = vis * RECIPE_ENTRY_H;
            g.fill(bx, bty, bx + 3, bty + bh, SLOT_BG);
            // The thumb position is the scroll fraction and its height is proportional to the
            // visible share, at least 6 px; with 6 visible of 18 recipes the track is 72 px, the
            // thumb 24 px, and at offset 6 it sits 24 px down.
            float sp = (float) off / Math.max(1, recipes.size() - vis);
            int th = Math.max(6, bh * vis / recipes.size());
            int ty2 = bty + (int) ((bh - th) * sp);
            g.fill(bx, ty2, bx + 3, ty2 + th, ACC_DIM);
        }

        // ── Help hint ──
        g.drawString(font, "Click a recipe for details", x0 + 30, y0 + 37 + vis * RECIPE_ENTRY_H + 2, T_HINT, false);
    }

    private void drawRecipeDetail(GuiGraphics g, int mx, int my, RecipeEntry e) {
        int x0 = leftPos, y0 = topPos;

        // ── Back button ──
        btn(g, mx, my, x0 + 6, y0 + 25, 36, 12, "< Back", BTN_BG, BTN_HV);

        // ── Recipe name ──
        int nc = e.category == 0 ? ACCENT :
                 e.category == 1 ? BLUE : GREEN;
        g.drawString(font, e.name, x0 + 48, y0 + 27, nc, true);

        // ── Category tag ──
        String tag = e.category == 0 ? "GUN" : e.category == 1 ? "ATTACH" : "TABLE";
        int tagBg = e.category == 0 ? 0xFF6A4010 :
                    e.category == 1 ? 0xFF2A3A68 : 0xFF1A5A4A;
        // The tag is right-aligned to x0 + 192 with its text inset 3 px from the tag's left edge.
        int tw = font.width(tag) + 6;
        g.fill(x0 + 192 - tw, y0 + 25, x0 + 192, y0 + 35, tagBg);
        g.drawString(font, tag, x0 + 195 - tw, y0 + 27, 0xFFDDDDDD, false);

        // ── Divider ──
        g.fill(x0 + 6, y0 + 39, x0 + 194, y0 + 40, DIVIDER);

        // ── Result section ──
        g.drawString(font, "Result:", x0 + 8, y0 + 43, T_LABEL, false);
        if (!e.result.isEmpty()) {
            g.renderItem(e.result, x0 + 8, y0 + 54);
            g.renderItemDecorations(font, e.result, x0 + 8, y0 + 54);
            String rn = e.result.getHoverName().getString();
            // A count prefix is added only for results of more than one item, as crafting table
            // conversions can produce.
            if (e.result.getCount() > 1) rn = e.result.getCount() + "x " + rn;
            g.drawString(font, rn, x0 + 28, y0 + 58, T_TEXT, false);
        }

        // ── Result detail (for guns, show stats; otherwise show the note) ──
        if (e.category == 0 && e.gunType != null) {
            g.drawString(font, "DMG:" + String.format("%.0f", e.gunType.getDamage())
                         + "  MAG:" + e.gunType.getMagazineSize(), x0 + 28, y0 + 69, T_MUTED, false);
        } else if (e.note != null) {
            g.drawString(font, e.note, x0 + 28, y0 + 69, T_MUTED, false);
        }

        // ── Divider ──
        g.fill(x0 + 6, y0 + 79, x0 + 194, y0 + 80, DIVIDER);

        // ── Ingredients section ──
        g.drawString(font, "Ingredients:", x0 + 8, y0 + 82, T_LABEL, false);
        if (e.category == 0) {
            g.drawString(font, "+ Blueprint", x0 + 76, y0 + 82, ACC_DIM, false);
        } else if (e.category == 2) {
            g.drawString(font, "(Crafting Table)", x0 + 76, y0 + 82, GREEN, false);
        }

        int iy = y0 + 94;
        // Ingredients fill a two-column grid 94 px wide and 18 px tall per cell, so the fifth
        // ingredient starts the third row.
        for (int i = 0; i < e.ingredients.size(); i++) {
            int col = i % 2;
            int row = i / 2;
            int ix = x0 + 8 + col * 94;
            int iiy = iy + row * 18;

            var ing = e.ingredients.get(i);
            ItemStack stack = new ItemStack(ing.item(), ing.count());
            g.renderItem(stack, ix, iiy);

            // Item name (short)
            String ingName = shortName(ing.item());
            String full = ing.count() + "x " + ingName;
            // The count stays and only the name is shortened, down to at least 2 characters, until
            // the text with ".." fits in 74 px.
            if (font.width(full) > 74) {
                while (font.width(ing.count() + "x " + ingName + "..") > 74 && ingName.length() > 2)
                    ingName = ingName.substring(0, ingName.length() - 1);
                full = ing.count() + "x " + ingName + "..";
            }
            g.drawString(font, full, ix + 18, iiy + 4, T_TEXT, false);
        }
    }

    // ═════════════════════════════════════════════════════════════
    //  RECIPE DATA
    // ═════════════════════════════════════════════════════════════

    /** Internal recipe data record. */
    private record RecipeEntry(
        String name,
        String summary,
        int category,           // 0=gun, 1=attachment, 2=crafting table
        List<GunBenchRecipes.Ingredient> ingredients,
        ItemStack result,
        GunType gunType,        // non-null for guns
        String note             // extra info shown under the result
    ) {}

    /**
     * Build a flat list of all recipes from all categories.
     */
    private List<RecipeEntry> buildRecipeList() {
        // Entries are appended in a fixed category order, guns, then attachments, then crafting
        // table conversions, and that order decides the row index, the alternating shade and what
        // selectedRecipe refers to.
        List<RecipeEntry> list = new ArrayList<>();

        // Gun crafting recipes (bench-based)
        for (var r : GunBenchRecipes.getGunRecipes()) {
            String n = formatGunName(r.gunType());
            String s = summaryOf(r.materials());
            list.add(new RecipeEntry(n, s, 0, r.materials(),
                                     gunResult(r.gunType()), r.gunType(), "Bench"));
        }

        // Attachment recipes
        for (var r : GunBenchRecipes.getAttachmentRecipes()) {
            String s = summaryOf(r.materials());
            list.add(new RecipeEntry(r.type().getDisplayName(), s, 1, r.materials(),
                                     new ItemStack(r.resultItem()), null, "Bench"));
        }

        // Crafting table conversions
        for (var r : GunBenchRecipes.getCraftingTableRecipes()) {
            String s = summaryOf(r.materials());
            ItemStack result = new ItemStack(r.resultItem(), r.resultCount());
            list.add(new RecipeEntry(r.name(), s, 2, r.materials(),
                                     result, null, r.note()));
        }

        return list;
    }

    /** Create a short summary like "20x Iron Ingot, 2x Gold Ingot". */
    private String summaryOf(List<GunBenchRecipes.Ingredient> mats) {
        // Ingredients are joined with ", " in list order; an empty list gives an empty string.
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < mats.size(); i++) {
            if (i > 0) s.append(", ");
            s.append(mats.get(i).count()).append("x ").append(shortName(mats.get(i).item()));
        }
        return s.toString();
    }

    /** Get a simple ItemStack for a gun type. */
    private ItemStack gunResult(GunType t) {
        // The switch has no default, so the compiler requires a case for every GunType constant;
        // adding a gun type means adding its item here.
        return switch (t) {
            case IRON_REVOLVER      -> new ItemStack(ModItems.IRON_REVOLVER.get());
            case COMBAT_SHOTGUN     -> new ItemStack(ModItems.COMBAT_SHOTGUN.get());
            case BOLT_ACTION_SNIPER -> new ItemStack(ModItems.BOLT_ACTION_SNIPER.get());
            case RAPID_SMG          -> new ItemStack(ModItems.RAPID_SMG.get());
            case DRAGONFYRE_BLASTER -> new ItemStack(ModItems.DRAGONFYRE_BLASTER.get());
            case FROSTBITE_CANNON   -> new ItemStack(ModItems.FROSTBITE_CANNON.get());
            case VOID_REAPER        -> new ItemStack(ModItems.VOID_REAPER.get());
            case THUNDERLORDS_ARC   -> new ItemStack(ModItems.THUNDERLORDS_ARC.get());
        };
    }

    /** Short item name: e.g. "iron_ingot" -> "Iron Ingot" */
    private String shortName(Item item) {
        // Takes the text after the last '.' of the description id, so "item.minecraft.iron_ingot"
        // becomes "iron_ingot" and then "Iron Ingot". Only the first letter of each word is
        // changed, and an empty segment between underscores adds only a space.
        String id = item.getDescriptionId();
        String raw = id.substring(id.lastIndexOf('.') + 1);
        StringBuilder sb = new StringBuilder();
        for (String w : raw.split("_")) {
            if (!sb.isEmpty()) sb.append(' ');
            if (!w.isEmpty()) {
                sb.append(Character.toUpperCase(w.charAt(0)));
                sb.append(w.substring(1));
            }
        }
        return sb.toString();
    }

    // ═════════════════════════════════════════════════════════════
    //  OVERRIDES
    // ═════════════════════════════════════════════════════════════

    @Override
    public void render(GuiGraphics g, int mx, int my, float pt) {
        // Tooltips are drawn after the full screen so they appear above slots and tab content.
        super.render(g, mx, my, pt);
        renderTooltip(g, mx, my);
    }

    /**
     * Only the inventory label is drawn; the screen title is not, and the label uses the theme
     * colour with a shadow.
     */
    protected void renderLabels(GuiGraphics g, int mx, int my) {
        g.drawString(font, this.playerInventoryTitle,
                     this.inventoryLabelX, this.inventoryLabelY, T_LABEL, true);
    }

    /**
     * Left clicks are tested in order, tabs first and then the buttons of the active tab; other
     * mouse buttons and clicks that miss every button go to the superclass, which handles slot
     * interaction.
     */
    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean focused) {
        double mx = event.x();
        double my = event.y();
        if (event.button() != 0) return super.mouseClicked(event, focused);

        // Tabs
        for (int i = 0; i < 4; i++) {
            int tx = leftPos + tabX[i], ty = topPos + TAB_Y, tw = tabWidths[i];
            if (mx >= tx && mx < tx + tw && my >= ty && my < ty + TAB_H) {
                click(TAB_IDS[i]);
                selectedRecipe = -1;   // reset to list view when switching tabs
                return true;
            }
        }

        int x0 = leftPos, y0 = topPos;
        switch (menu.getActiveTab()) {
            // Each case uses an arrow form, so a case that finds no matching button simply leaves
            // the switch and reaches the superclass call at the end.
            case GunCraftingBenchMenu.TAB_CRAFT -> { if (isIn(mx, my, x0 + 108, y0 + 104, 80, 16)) { click(GunCraftingBenchMenu.BTN_CRAFT); return true; } }
            case GunCraftingBenchMenu.TAB_MODIFY -> {
                if (isIn(mx, my, x0 + 96, y0 + 90, 84, 14)) { click(GunCraftingBenchMenu.BTN_APPLY); return true; }
                if (isIn(mx, my, x0 + 96, y0 + 106, 84, 14)) { click(GunCraftingBenchMenu.BTN_REMOVE); return true; }
            }
            case GunCraftingBenchMenu.TAB_BLUEPRINTS -> {
                GunType[] guns = GunType.values();
                for (int i = 0; i < guns.length; i++) {
                    int c = i % 2, r = i / 2;
                    int bx = x0 + 8 + c * (WPN_W + 4), by = y0 + 74 + r * (WPN_H + 2);
                    // Weapon buttons send BTN_WEAPON_BASE plus the index in GunType.values(). With
                    // more than ten gun types the ids would reach the recipe scroll ids. The grid
                    // formula here must match drawBlueprintTab exactly.
                    if (isIn(mx, my, bx, by, WPN_W, WPN_H)) { click(GunCraftingBenchMenu.BTN_WEAPON_BASE + i); return true; }
                }
                if (isIn(mx, my, x0 + 108, y0 + 59, 80, 14)) { click(GunCraftingBenchMenu.BTN_CREATE_BLUEPRINT); return true; }
            }
            case GunCraftingBenchMenu.TAB_RECIPES -> {
                // If in detail view, check for back button
                if (selectedRecipe >= 0) {
                    // In detail view only the Back button is handled, and it clears selectedRecipe
                    // locally without sending anything to the menu.
                    if (isIn(mx, my, x0 + 6, y0 + 25, 36, 12)) {
                        selectedRecipe = -1;
                        return true;
                    }
                    break;  // in detail view, fall through to default handling
                }

                // List view: scroll buttons
                if (isIn(mx, my, x0 + 152, y0 + 24, 18, 10)) { click(GunCraftingBenchMenu.BTN_RECIPE_SCROLL_UP); return true; }
                if (isIn(mx, my, x0 + 172, y0 + 24, 18, 10)) { click(GunCraftingBenchMenu.BTN_RECIPE_SCROLL_DOWN); return true; }

                // Recipe entries
                List<RecipeEntry> recipes = buildRecipeList();
                int off = menu.getRecipeScrollOffset();
                int vis = GunCraftingBenchMenu.RECIPE_VISIBLE;
                int listY = y0 + 37;
                int end = Math.min(off + vis, recipes.size());
                for (int i = off; i < end; i++) {
                    int ey = listY + (i - off) * RECIPE_ENTRY_H;
                    if (isIn(mx, my, x0 + 7, ey, 186, RECIPE_ENTRY_H)) {
                        selectedRecipe = i;
                        return true;
                    }
                }
            }
        }

        return super.mouseClicked(event, focused);
    }

    /**
     * The wheel scrolls the recipe list only in list view; a positive vertical amount sends scroll
     * up, and any other value, zero included, sends scroll down.
     */
    @Override
    public boolean mouseScrolled(double mx, double my, double sx, double sy) {
        if (menu.getActiveTab() == GunCraftingBenchMenu.TAB_RECIPES && selectedRecipe < 0) {
            click(sy > 0 ? GunCraftingBenchMenu.BTN_RECIPE_SCROLL_UP : GunCraftingBenchMenu.BTN_RECIPE_SCROLL_DOWN);
            return true;
        }
        return super.mouseScrolled(mx, my, sx, sy);
    }

    /**
     * Half-open bounds, matching btn and the other hover checks, so the right and bottom edges
     * belong to the next area.
     */
    private boolean isIn(double mx, double my, int x, int y, int w, int h) {
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }

    /**
     * The id is sent to the server through the game mode and also applied to the client copy of
     * the menu, so tab, weapon and scroll state read during rendering change at once; each half is
     * skipped when its client object is null.
     */
    private void click(int id) {
        if (minecraft != null && minecraft.gameMode != null)
            minecraft.gameMode.handleInventoryButtonClick(menu.containerId, id);
        if (minecraft != null && minecraft.player != null)
            menu.clickMenuButton(minecraft.player, id);
    }

    // ── Helpers ──
    private String formatGunName(GunType t) {
        // Turns an enum constant such as BOLT_ACTION_SNIPER into "Bolt Action Sniper" by splitting
        // on underscores and lowercasing all but each word's first letter.
        StringBuilder sb = new StringBuilder();
        for (String w : t.name().replace('_', ' ').split(" ")) {
            if (!sb.isEmpty()) sb.append(' ');
            sb.append(Character.toUpperCase(w.charAt(0))).append(w.substring(1).toLowerCase());
        }
        return sb.toString();
    }

    /**
     * Adds 50 to each colour channel, capped at 255, and forces full alpha; 0xFFFF6B6B becomes
     * 0xFFFF9D9D.
     */
    private int brighten(int c) {
        return 0xFF000000
            | (Math.min(255, ((c >> 16) & 0xFF) + 50) << 16)
            | (Math.min(255, ((c >> 8) & 0xFF) + 50) << 8)
            | Math.min(255, (c & 0xFF) + 50);
    }

    /**
     * Linear blend per channel with alpha forced opaque: t of 0 gives c1, 1 gives c2, and blending
     * black with white at 0.5 gives 0xFF7F7F7F because each channel is truncated from 127.5.
     */
    private int blendColor(int c1, int c2, float t) {
        return 0xFF000000
            | (int) (((c1 >> 16) & 0xFF) + (((c2 >> 16) & 0xFF) - ((c1 >> 16) & 0xFF)) * t) << 16
            | (int) (((c1 >> 8) & 0xFF) + (((c2 >> 8) & 0xFF) - ((c1 >> 8) & 0xFF)) * t) << 8
            | (int) (((c1) & 0xFF) + (((c2) & 0xFF) - (c1 & 0xFF)) * t);
    }
}
