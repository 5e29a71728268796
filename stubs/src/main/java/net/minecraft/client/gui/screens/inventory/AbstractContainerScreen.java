// Stand-in for Minecraft's AbstractContainerScreen (the game can't be had here): a menu's screen,
// centred in the window; it draws the active slots' items and the hovered stack's tooltip, and a
// shift-click on a slot asks the server to move its stack.
package net.minecraft.client.gui.screens.inventory;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.TooltipFlag;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
    protected final T menu;
    protected final Component title;
    protected final Component playerInventoryTitle;
    protected Minecraft minecraft;
    protected Font font;
    protected int width;
    protected int height;
    protected int imageWidth = 176;
    protected int imageHeight = 166;
    protected int leftPos;
    protected int topPos;
    protected int inventoryLabelX = 8;
    /**
     * This is left at 0 here, while the game sets it to imageHeight - 94, which is 72 for the
     * default height of 166.
     */
    protected int inventoryLabelY;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        this.menu = menu;
        this.title = title;
        this.playerInventoryTitle = inventory.getDisplayName();
    }

    public Component getTitle() { return title; }

    /** Called by the game when the screen opens or the window changes size. */
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        init();
    }

    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    protected abstract void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    /**
     * This draws nothing by default, unlike the game, whose default draws the title and the player
     * inventory's title at their label positions.
     */
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {}

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        renderBg(graphics, partialTick, mouseX, mouseY);
        for (Slot slot : menu.slots) {
            if (!slot.isActive()) continue;
            graphics.renderItem(slot.getItem(), leftPos + slot.x, topPos + slot.y);
            graphics.renderItemDecorations(font, slot.getItem(), leftPos + slot.x, topPos + slot.y);
        }
        graphics.translate(leftPos, topPos);
        renderLabels(graphics, mouseX, mouseY);
        graphics.translate(-leftPos, -topPos);
    }

    protected void renderTooltip(GuiGraphics graphics, int mouseX, int mouseY) {
        Slot slot = slotAt(mouseX, mouseY);
        if (slot == null || !slot.hasItem()) return;
        List<Component> lines = slot.getItem().getTooltipLines(Item.TooltipContext.EMPTY, minecraft.player, TooltipFlag.NORMAL);
        int w = lines.stream().mapToInt(line -> font.width(line.getString())).max().orElse(0);
        int x = mouseX + 12, y = mouseY - 12;
        graphics.fill(x - 3, y - 3, x + w + 3, y + lines.size() * 10 + 1, 0xF0100010);
        for (Component line : lines) {
            int rgb = line.getStyle() != null ? line.getStyle().getColor() : 0xFFFFFF;
            graphics.drawString(font, line, x, y, 0xFF000000 | rgb, true);
            y += 10;
        }
    }

    /**
     * Only a shift-click on a slot does anything here; any other click is ignored and returns
     * false, unlike the game, which also picks up, places and swaps stacks.
     */
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        Slot slot = slotAt(event.x(), event.y());
        if (slot == null || !event.hasShiftDown()) return false;
        minecraft.gameMode.handleQuickMove(menu.containerId, slot.index);
        return true;
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        return false;
    }

    /** Closes the menu on both sides. */
    public void onClose() {
        minecraft.gameMode.handleContainerClose();
        minecraft.player.closeContainer();
        minecraft.setScreen(null);
    }

    private Slot slotAt(double mouseX, double mouseY) {
        for (Slot slot : menu.slots) {
            double x = mouseX - leftPos - slot.x, y = mouseY - topPos - slot.y;
            if (slot.isActive() && x >= 0 && x < 16 && y >= 0 && y < 16) return slot;
        }
        return null;
    }
}
