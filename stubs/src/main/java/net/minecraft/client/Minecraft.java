// Stand-in for Minecraft's client (the game can't be had here): its player and level, game mode,
// font, window, HUD layers and open screen. connect() joins the integrated server's player.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.ForgeLayeredDraw;
import net.minecraftforge.eventbus.api.bus.BusGroup;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /** The field of view set in the options, in degrees. */
    public static final double OPTIONS_FOV = 70.0;

    public final Font font = new Font();
    /** The HUD's layers; the game's crosshair is a small cross in the middle. */
    public final ForgeLayeredDraw gui = new ForgeLayeredDraw().add(ForgeLayeredDraw.CROSSHAIR, (g, partialTick) -> {
        int cx = g.guiWidth() / 2, cy = g.guiHeight() / 2;
        g.fill(cx - 4, cy, cx + 5, cy + 1, 0xFFFFFFFF);
        g.fill(cx, cy - 4, cx + 1, cy + 5, 0xFFFFFFFF);
    });
    private final Window window = new Window(480, 270);
    public Level level;
    public Player player;
    public MultiPlayerGameMode gameMode;
    public AbstractContainerScreen<?> screen;

    public static Minecraft getInstance() { return INSTANCE; }

    public Window getWindow() { return window; }

    /** Joins the integrated server as its player: a client level, a client copy of the player and a game mode. */
    public void connect(Player serverPlayer) {
        level = new Level(true);
        player = new Player(level, serverPlayer.getName().getString());
        player.setPos(serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ());
        level.addFreshEntity(player);
        gameMode = new MultiPlayerGameMode(serverPlayer);
        screen = null;
    }

    public void setScreen(AbstractContainerScreen<?> screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
    }

    /** The field of view as the game works it out, after the ComputeFov event. */
    public double getFov() {
        ViewportEvent.ComputeFov event = new ViewportEvent.ComputeFov(OPTIONS_FOV);
        BusGroup.DEFAULT.bus(ViewportEvent.ComputeFov.class).post(event);
        return event.getFOV();
    }

    /** Draws the HUD, every layer in order, at the window's scaled size. */
    public GuiGraphics renderHud() {
        GuiGraphics graphics = new GuiGraphics(window.getGuiScaledWidth(), window.getGuiScaledHeight());
        gui.render(graphics, 1.0f);
        return graphics;
    }
}
