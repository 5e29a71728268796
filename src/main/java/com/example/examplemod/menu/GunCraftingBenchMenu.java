/*
 * Runs one menu for a gun crafting bench on both server and client. It has four tabs: crafting
 * guns or attachments from a 3×3 grid, fitting attachments onto a gun, turning paper into weapon
 * blueprints, and a recipe viewer with no slots. Every bench slot exists at all times, and TabSlot
 * and TabResultSlot hide a slot unless activeTab matches its tab, so switching tabs only changes
 * one int. Screen buttons arrive through clickMenuButton, which changes tab, scroll and weapon
 * selection on whichever side runs it, but only the server crafts, applies or removes attachments,
 * or writes blueprints. Outputs go straight into the player inventory, or are dropped when it is
 * full, and leftover inputs are handed back when the menu closes.
 */
package com.example.examplemod.menu;

import com.example.examplemod.init.ModBlocks;
import com.example.examplemod.init.ModItems;
import com.example.examplemod.init.ModMenuTypes;
import com.example.examplemod.item.AttachmentItem;
import com.example.examplemod.item.AttachmentType;
import com.example.examplemod.item.BlueprintItem;
import com.example.examplemod.item.GunItem;
import com.example.examplemod.item.GunType;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Slot order is fixed by the constructor: 0-10 craft, 11-16 modify, 17-18 blueprint, 19-45 main
 * inventory, 46-54 hotbar. The index constants below and quickMoveStack both rely on that order.
 */
public class GunCraftingBenchMenu extends AbstractContainerMenu {

    /* ── Tab IDs ── */
    public static final int TAB_CRAFT      = 0;
    public static final int TAB_MODIFY     = 1;
    public static final int TAB_BLUEPRINTS = 2;

    /* ── Button IDs ── */
    public static final int BTN_TAB_CRAFT       = 0;
    public static final int BTN_TAB_MODIFY      = 1;
    public static final int BTN_TAB_BLUEPRINTS  = 2;
    public static final int BTN_TAB_RECIPES     = 7; // Recipe Viewer tab button
    /**
     * Action buttons use ids 3 to 6, between the tab ids, and the recipe tab button is 7. Dispatch
     * goes only by value, so each id must stay unique.
     */
    public static final int BTN_CRAFT          = 3;
    public static final int BTN_APPLY          = 4;
    public static final int BTN_REMOVE         = 5;
    public static final int BTN_CREATE_BLUEPRINT = 6;
    /**
     * With the eight gun types listed in getGunItemForType, ids 10 to 17 select a weapon. If the
     * range reached 20 or 21, the scroll cases would match first and those weapons could not be
     * selected.
     */
    public static final int BTN_WEAPON_BASE     = 10; // buttonId = 10 + weapon ordinal

    public static final int BTN_RECIPE_SCROLL_UP   = 20;
    public static final int BTN_RECIPE_SCROLL_DOWN = 21;
    public static final int TAB_RECIPES            = 3;   // Recipe Viewer tab index
    /**
     * Also caps scrolling, so the last page still shows a full set of rows.
     */
    public static final int RECIPE_VISIBLE         = 7;   // visible rows at once

    /* ── State ── */
    private final ContainerLevelAccess access;
    /**
     * Read by every TabSlot.isActive and by quickMoveStack to pick its target slots.
     */
    private int activeTab = TAB_CRAFT;
    /**
     * Index into GunType.values(). Only weapon buttons set it, and handleCreateBlueprint reads it.
     */
    private int selectedWeapon = -1; // -1 = none
    /**
     * First visible recipe row. It is reset to 0 when the recipe tab opens and clamped to between
     * 0 and the total minus RECIPE_VISIBLE.
     */
    private int recipeScrollOffset = 0; // Recipe viewer scroll position

    /* ── Containers ── */
    // Craft tab: blueprint(1) + 3×3 grid(9) + result(1) = 11 slots
    private final SimpleContainer craftContainer = new SimpleContainer(10); // blueprint + 3x3 grid
    /**
     * Backs slot 10, which refuses any placed item.
     */
    private final ResultContainer craftResult = new ResultContainer();
    // Modify tab: gun(1) + 5 attachment slots = 6
    private final SimpleContainer modifyContainer = new SimpleContainer(6);
    // Blueprint tab: paper + result = 2
    private final SimpleContainer blueprintContainer = new SimpleContainer(1);
    /**
     * Backs slot 18, which also refuses any placed item.
     */
    private final ResultContainer blueprintResult = new ResultContainer();

    // Slot layout index references (must match constructor order)
    private static final int CRAFT_BLUEPRINT      = 0;   // blueprint input slot
    private static final int CRAFT_GRID_START      = 1;   // 3×3 crafting grid start
    private static final int CRAFT_GRID_END        = 9;   // 3×3 crafting grid end
    private static final int CRAFT_RESULT          = 10;  // craft result slot
    private static final int MODIFY_GUN            = 11;  // gun modification slot
    private static final int MODIFY_ATT_START      = 12;  // attachment slot 0 (scope)
    private static final int MODIFY_ATT_END        = 16;  // attachment slot 4 (elemental)
    private static final int BP_PAPER              = 17;  // blueprint paper slot
    private static final int BP_RESULT             = 18;  // blueprint result slot
    /**
     * 19 plus 36 inventory slots gives 55, the exclusive end used when quick-moving into the
     * player inventory.
     */
    private static final int PLAYER_INV_START      = 19;  // player inventory start

    /* ── Constructor ── */
    public GunCraftingBenchMenu(int containerId, Inventory playerInv, ContainerLevelAccess access) {
        // The menu type lets the client build its matching menu through fromNetwork.
        super(ModMenuTypes.GUN_CRAFTING_BENCH.get(), containerId);
        this.access = access;

        // --- Craft tab slots (0-10) ---
        // Blueprint input slot (position 18, 28)  — index 0
        addSlot(new TabSlot(craftContainer, 0, 18, 28, TAB_CRAFT,
                s -> s.getItem() instanceof BlueprintItem));
        // 3×3 grid (positions 18-54, 48-84) — indices 1-9
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 3; col++)
                addSlot(new TabSlot(craftContainer, 1 + row * 3 + col,
                        18 + col * 18, 48 + row * 18, TAB_CRAFT, null));
        // Result slot (position 152, 66) — index 10
        addSlot(new TabResultSlot(craftResult, 0, 152, 66, TAB_CRAFT));

        // --- Modify tab slots (11-16) ---
        // Gun slot (position 30, 28) — index 11
        addSlot(new TabSlot(modifyContainer, 0, 30, 28, TAB_MODIFY,
                s -> s.getItem() instanceof GunItem));
        // 5 attachment slots — indices 12-16
        int[] attX = {20, 56, 20, 56, 38};
        // attX and attY pair up by index. For example, i = 4 (elemental) sits at (38, 104).
        int[] attY = {54, 54, 80, 80, 104};
        for (int i = 0; i < 5; i++) {
            // The lambda needs an effectively final copy, because i keeps changing.
            final int attIdx = i;
            // Container index 1 + i becomes menu slot 12 + i. For example, i = 2 (barrel) is menu
            // slot 14.
            addSlot(new TabSlot(modifyContainer, 1 + i, attX[i], attY[i], TAB_MODIFY,
                    s -> isValidAttachmentForSlot(s, attIdx)));
        }

        // --- Blueprint tab slots (17-18) ---
        // Paper slot (position 30, 42) — index 17
        addSlot(new TabSlot(blueprintContainer, 0, 30, 42, TAB_BLUEPRINTS,
                s -> s.is(Items.PAPER)));
        // Result slot (position 152, 42) — index 18
        addSlot(new TabResultSlot(blueprintResult, 0, 152, 42, TAB_BLUEPRINTS));

        // --- Player inventory (19-45) ---
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                addSlot(new Slot(playerInv, col + row * 9 + 9, 20 + col * 18, 128 + row * 18));

        // --- Hotbar (46-54) ---
        for (int col = 0; col < 9; col++)
            addSlot(new Slot(playerInv, col, 20 + col * 18, 188));
    }

    /* Client-side factory */
    public static GunCraftingBenchMenu fromNetwork(int containerId, Inventory playerInv, FriendlyByteBuf buf) {
        // The buffer is not read. With ContainerLevelAccess.NULL, stillValid passes on the client
        // and removed skips its container clearing there.
        return new GunCraftingBenchMenu(containerId, playerInv, ContainerLevelAccess.NULL);
    }

    /* ── Slot validity ── */
    private boolean isValidAttachmentForSlot(ItemStack stack, int slotIndex) {
        // Anything that is not an attachment is refused. Categories 0-4 must keep the same order
        // as slotKeys in the apply and remove handlers and as the attX/attY positions.
        if (!(stack.getItem() instanceof AttachmentItem att)) return false;
        AttachmentType.Category cat = att.getAttachmentType().getCategory();
        return switch (slotIndex) {
            case 0 -> cat == AttachmentType.Category.SCOPE;
            case 1 -> cat == AttachmentType.Category.MAGAZINE;
            case 2 -> cat == AttachmentType.Category.BARREL;
            case 3 -> cat == AttachmentType.Category.MOD;
            case 4 -> cat == AttachmentType.Category.ELEMENTAL;
            default -> false;
        };
    }

    /* ── Button handler ── */
    @Override
    public boolean clickMenuButton(Player player, int buttonId) {
        // Tab switching, scrolling and weapon selection (both sides)
        switch (buttonId) {
            // Tab buttons only change which slots are active. Items already in other tabs stay
            // where they are.
            case BTN_TAB_CRAFT       -> activeTab = TAB_CRAFT;
            case BTN_TAB_MODIFY      -> activeTab = TAB_MODIFY;
            case BTN_TAB_BLUEPRINTS  -> activeTab = TAB_BLUEPRINTS;
            // Opening the recipe viewer always starts at the top.
            case BTN_TAB_RECIPES     -> { activeTab = TAB_RECIPES; recipeScrollOffset = 0; }
            case BTN_RECIPE_SCROLL_UP   -> recipeScrollOffset = Math.max(0, recipeScrollOffset - 1);
            case BTN_RECIPE_SCROLL_DOWN -> {
                // For example, 10 recipes in total and 7 visible gives a maximum offset of 3, so
                // pressing down at offset 3 stays at 3. With 5 recipes the maximum is 0.
                int totalRecipes = GunBenchRecipes.getGunRecipes().size() + GunBenchRecipes.getAttachmentRecipes().size() + GunBenchRecipes.getCraftingTableRecipes().size();
                recipeScrollOffset = Math.min(recipeScrollOffset + 1, Math.max(0, totalRecipes - RECIPE_VISIBLE));
            }
            default -> {
                // Weapon selection
                if (buttonId >= BTN_WEAPON_BASE && buttonId < BTN_WEAPON_BASE + GunType.values().length) {
                    selectedWeapon = buttonId - BTN_WEAPON_BASE;
                }
            }
        }

        // Item changes happen only on the server. The client just mirrors tab, scroll and
        // selection state.
        if (!player.level().isClientSide()) {
            switch (buttonId) {
                case BTN_CRAFT -> handleCraft(player);
                case BTN_APPLY -> handleApplyAttachments(player);
                case BTN_REMOVE -> handleRemoveAttachments(player);
                case BTN_CREATE_BLUEPRINT -> handleCreateBlueprint(player);
            }
        }

        // Sends changed slot contents to listening clients. True is returned for every id,
        // including unknown ones.
        broadcastChanges();
        return true;
    }

    /**
     * If a blueprint is present, only its gun recipe is tried. Otherwise the grid is matched
     * against attachment recipes. Each failed check returns without consuming anything.
     */
    private void handleCraft(Player player) {
        // Gather grid items (slots 1-9)
        List<ItemStack> gridItems = new ArrayList<>();
        // Grid stacks are gathered row by row, slot 1 at the top left through slot 9 at the bottom
        // right.
        for (int i = CRAFT_GRID_START; i <= CRAFT_GRID_END; i++) {
            gridItems.add(slots.get(i).getItem());
        }

        // Check blueprint
        ItemStack bpStack = slots.get(CRAFT_BLUEPRINT).getItem();
        // While any blueprint sits in slot 0, attachment recipes on the grid are never tried.
        if (bpStack.getItem() instanceof BlueprintItem) {
            GunType gunType = BlueprintItem.getGunType(bpStack);
            if (gunType == null) return;
            GunBenchRecipes.GunRecipe recipe = GunBenchRecipes.findGunRecipe(gunType);
            if (recipe == null) return;
            if (!GunBenchRecipes.materialsMatch(recipe.materials(), gridItems)) return;

            // Give crafted gun
            ItemStack result = getGunItemForType(gunType);
            // This is checked before consuming, so a missing mapping leaves the inputs untouched.
            if (result.isEmpty()) return;
            GunBenchRecipes.consumeMaterials(recipe.materials(), gridItems);
            // One blueprint is used per crafted gun.
            bpStack.shrink(1);
            // When the inventory has no room, the gun is dropped at the player instead of being
            // lost.
            if (!player.getInventory().add(result)) {
                player.drop(result, false);
            }
        } else {
            // Attachment recipe crafting
            GunBenchRecipes.AttachmentRecipe recipe = GunBenchRecipes.findMatchingAttachmentRecipe(gridItems);
            if (recipe == null) return;
            // Each craft yields exactly one result item.
            ItemStack result = new ItemStack(recipe.resultItem());
            GunBenchRecipes.consumeMaterials(recipe.materials(), gridItems);
            if (!player.getInventory().add(result)) {
                player.drop(result, false);
            }
        }
    }

    /**
     * For each attachment slot holding an attachment, the gun's current attachment under that key
     * is returned to the player, the new one is written to the gun, and one item is taken from the
     * slot. Empty slots leave the gun's existing attachment as it is.
     */
    private void handleApplyAttachments(Player player) {
        ItemStack gunStack = slots.get(MODIFY_GUN).getItem();
        if (!(gunStack.getItem() instanceof GunItem)) return;

        // Index i here matches attachment slot 12 + i and the category order in
        // isValidAttachmentForSlot.
        String[] slotKeys = {"scope", "magazine", "barrel", "mod", "elemental"};
        for (int i = 0; i < 5; i++) {
            ItemStack attStack = slots.get(MODIFY_ATT_START + i).getItem();
            if (attStack.getItem() instanceof AttachmentItem attItem) {
                AttachmentType old = GunItem.getAttachment(gunStack, slotKeys[i]);
                // The old attachment is handed back before being overwritten, so it is not lost.
                if (old != null) {
                    ItemStack ret = getAttachmentItemForType(old);
                    if (!ret.isEmpty() && !player.getInventory().add(ret)) {
                        player.drop(ret, false);
                    }
                }
                GunItem.setAttachment(gunStack, slotKeys[i], attItem.getAttachmentType());
                // Only one item is fitted per press, even from a larger stack.
                attStack.shrink(1);
            }
        }
    }

    /**
     * Every attachment on the gun is returned to the player and cleared from the gun. The
     * attachment slots in the menu are left as they are.
     */
    private void handleRemoveAttachments(Player player) {
        ItemStack gunStack = slots.get(MODIFY_GUN).getItem();
        if (!(gunStack.getItem() instanceof GunItem)) return;

        String[] slotKeys = {"scope", "magazine", "barrel", "mod", "elemental"};
        for (int i = 0; i < 5; i++) {
            // Keys with nothing attached are skipped.
            AttachmentType att = GunItem.getAttachment(gunStack, slotKeys[i]);
            if (att != null) {
                ItemStack ret = getAttachmentItemForType(att);
                if (!ret.isEmpty() && !player.getInventory().add(ret)) {
                    player.drop(ret, false);
                }
                GunItem.removeAttachment(gunStack, slotKeys[i]);
            }
        }
    }

    private void handleCreateBlueprint(Player player) {
        // Guards the -1 "none" value and any index outside GunType.values().
        if (selectedWeapon < 0 || selectedWeapon >= GunType.values().length) return;
        ItemStack paper = slots.get(BP_PAPER).getItem();
        // The slot filter already admits only paper, and this also rejects an empty slot.
        if (!paper.is(Items.PAPER) || paper.isEmpty()) return;

        GunType type = GunType.values()[selectedWeapon];
        ItemStack bp = new ItemStack(ModItems.WEAPON_BLUEPRINT.get());
        BlueprintItem.setGunType(bp, type);
        // One sheet of paper becomes one blueprint, tagged with the selected gun type.
        paper.shrink(1);
        if (!player.getInventory().add(bp)) {
            player.drop(bp, false);
        }
    }

    /* ── Shift-click ── */
    @Override
    public ItemStack quickMoveStack(Player player, int slotIndex) {
        Slot slot = slots.get(slotIndex);
        // Returning EMPTY stops the caller from repeating the move.
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack copy = stack.copy();

        // Slots from PLAYER_INV_START up are player slots, and everything below is a bench slot.
        if (slotIndex >= PLAYER_INV_START) {
            // From player inventory → try active tab's input slots
            if (activeTab == TAB_RECIPES) return ItemStack.EMPTY;
            int tabStart, tabEnd;
            // Ends are exclusive, so the craft tab targets 0-9 (never the result slot), the modify
            // tab 11-16, and the blueprint tab only slot 17.
            if (activeTab == TAB_CRAFT) { tabStart = CRAFT_BLUEPRINT; tabEnd = CRAFT_RESULT; }
            else if (activeTab == TAB_MODIFY) { tabStart = MODIFY_GUN; tabEnd = BP_PAPER; }
            else { tabStart = BP_PAPER; tabEnd = BP_RESULT; }
            // Filling empty slots respects mayPlace. For example, a gun can only land in slot 11
            // and paper only in slot 17.
            if (!moveItemStackTo(stack, tabStart, tabEnd, false)) return ItemStack.EMPTY;
        } else {
            // From bench slot → player inventory
            if (!moveItemStackTo(stack, PLAYER_INV_START, 55, true)) return ItemStack.EMPTY;
        }

        // An emptied source slot is set to EMPTY, and a partly moved stack is only marked changed.
        if (stack.isEmpty()) slot.set(ItemStack.EMPTY);
        else slot.setChanged();
        // Returning the pre-move copy tells the caller something moved, so it tries again.
        return copy;
    }

    @Override
    public boolean stillValid(Player player) {
        // Fails once the bench block at the stored position is gone or the player is out of reach.
        return stillValid(access, player, ModBlocks.GUN_CRAFTING_BENCH.get());
    }

    /* ── Cleanup ── */
    @Override
    public void removed(Player player) {
        // The base cleanup runs first, then the bench inputs are handed back.
        super.removed(player);
        // This runs only where access has a level, which is the server here. Items in the three
        // input containers go back to the player or are dropped. The result containers are not
        // cleared.
        access.execute((level, pos) -> {
            clearContainer(player, craftContainer);
            clearContainer(player, modifyContainer);
            clearContainer(player, blueprintContainer);
        });
    }

    /* ── Getters for Screen ── */
    public int getActiveTab() { return activeTab; }
    public int getSelectedWeapon() { return selectedWeapon; }
    public int getRecipeScrollOffset() { return recipeScrollOffset; }

    /* ── Helpers ── */
    private ItemStack getGunItemForType(GunType type) {
        // The switch covers every GunType, so adding a gun type means adding a case here before
        // this compiles.
        return switch (type) {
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

    private ItemStack getAttachmentItemForType(AttachmentType type) {
        // Same pattern for attachments: each AttachmentType needs a case, or this stops compiling.
        return switch (type) {
            case RED_DOT_SCOPE     -> new ItemStack(ModItems.RED_DOT_SCOPE.get());
            case SCOPE_2X          -> new ItemStack(ModItems.SCOPE_2X.get());
            case SCOPE_4X          -> new ItemStack(ModItems.SCOPE_4X.get());
            case SCOPE_8X          -> new ItemStack(ModItems.SCOPE_8X.get());
            case EXTENDED_MAG      -> new ItemStack(ModItems.EXTENDED_MAG.get());
            case SUPPRESSOR        -> new ItemStack(ModItems.SUPPRESSOR.get());
            case RAPID_RELOAD      -> new ItemStack(ModItems.RAPID_RELOAD.get());
            case RECOIL_STABILIZER -> new ItemStack(ModItems.RECOIL_STABILIZER.get());
            case DAMAGE_BOOST      -> new ItemStack(ModItems.DAMAGE_BOOST.get());
            case FIRE_MOD          -> new ItemStack(ModItems.FIRE_MOD.get());
            case LIGHTNING_MOD     -> new ItemStack(ModItems.LIGHTNING_MOD.get());
        };
    }

    /* ══════════════════════════════════════════════════════════════
       Inner slot classes
       ══════════════════════════════════════════════════════════════ */

    /** A slot that only appears for a specific tab. */
    private class TabSlot extends Slot {
        /**
         * The slot is active only while activeTab equals this value.
         */
        private final int requiredTab;
        /**
         * A null filter accepts any item, which the grid slots use.
         */
        private final Predicate<ItemStack> filter;

        TabSlot(Container c, int i, int x, int y, int tab, Predicate<ItemStack> f) {
            super(c, i, x, y);
            this.requiredTab = tab;
            this.filter = f;
        }

        @Override
        public boolean isActive() {
            // Inactive slots are neither drawn nor clickable in the screen, which is how tabs hide
            // their slots.
            return activeTab == requiredTab;
        }

        @Override
        public boolean mayPlace(ItemStack s) {
            return filter == null || filter.test(s);
        }
    }

    /** A result slot that only appears for a specific tab. */
    private class TabResultSlot extends Slot {
        /**
         * Same tab rule as TabSlot, with placement always refused.
         */
        private final int requiredTab;

        TabResultSlot(Container c, int i, int x, int y, int tab) {
            super(c, i, x, y);
            this.requiredTab = tab;
        }

        @Override
        public boolean isActive() {
            return activeTab == requiredTab;
        }

        @Override
        public boolean mayPlace(ItemStack s) {
            return false; // players can't place items into result slot
        }
    }
}
