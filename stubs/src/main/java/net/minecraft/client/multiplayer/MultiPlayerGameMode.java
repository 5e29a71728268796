// Stand-in for Minecraft's client game mode (the game can't be had here): what the client sends
// to the integrated server's player, handled there at once.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public final class MultiPlayerGameMode {
    private final Player serverPlayer;

    public MultiPlayerGameMode(Player serverPlayer) {
        this.serverPlayer = serverPlayer;
    }

    public Player getServerPlayer() { return serverPlayer; }

    public void handleInventoryButtonClick(int containerId, int buttonId) {
        AbstractContainerMenu menu = openMenu(containerId);
        if (menu != null && menu.clickMenuButton(serverPlayer, buttonId)) menu.broadcastChanges();
    }

    /** A shift-click on a slot. */
    public void handleQuickMove(int containerId, int slotIndex) {
        AbstractContainerMenu menu = openMenu(containerId);
        if (menu == null) return;
        menu.quickMoveStack(serverPlayer, slotIndex);
        menu.broadcastChanges();
    }

    public void handleContainerClose() {
        serverPlayer.closeContainer();
    }

    private AbstractContainerMenu openMenu(int containerId) {
        AbstractContainerMenu menu = serverPlayer.containerMenu;
        return menu != null && menu.containerId == containerId && menu.stillValid(serverPlayer) ? menu : null;
    }
}
