// Stand-in for Minecraft's MenuScreens (the game can't be had here): which screen opens for which
// menu type.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    private MenuScreens() {}

    public interface ScreenConstructor<M extends AbstractContainerMenu, U extends AbstractContainerScreen<M>> {
        U create(M menu, Inventory inventory, Component title);
    }

    public static <M extends AbstractContainerMenu, U extends AbstractContainerScreen<M>> void register(
            MenuType<? extends M> type, ScreenConstructor<M, U> constructor) {
        if (SCREENS.putIfAbsent(type, constructor) != null) throw new IllegalStateException("Duplicate screen for " + type);
    }

    public static boolean hasScreen(MenuType<?> type) {
        return SCREENS.containsKey(type);
    }

    /** On the client: builds the menu's copy from the network, opens its screen and returns the copy. */
    @SuppressWarnings("unchecked")
    public static <M extends AbstractContainerMenu> M create(MenuType<M> type, Minecraft mc, int containerId, Component title) {
        M menu = type.create(containerId, mc.player.getInventory(), new FriendlyByteBuf());
        mc.player.containerMenu = menu;
        // When no screen is registered for the type, the menu is still built and set as the
        // player's open menu, unlike the game, which then only logs a warning and opens nothing.
        ScreenConstructor<M, ?> constructor = (ScreenConstructor<M, ?>) SCREENS.get(type);
        if (constructor != null) mc.setScreen(constructor.create(menu, mc.player.getInventory(), title));
        return menu;
    }
}
