// Stand-in for Forge's ForgeLayeredDraw (Forge can't be had here): the HUD's layers, drawn in order.
// Layers are kept in one list; the stack a layer is added to only names where it belongs.
package net.minecraftforge.client.gui.overlay;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.Identifier;

public final class ForgeLayeredDraw {
    public static final Identifier PRE_SLEEP_STACK = Identifier.fromNamespaceAndPath("minecraft", "pre_sleep_stack");
    public static final Identifier CROSSHAIR = Identifier.fromNamespaceAndPath("minecraft", "crosshair");

    public interface Layer {
        void render(GuiGraphics guiGraphics, float partialTick);
    }

    private final List<Identifier> ids = new ArrayList<>();
    private final List<Layer> layers = new ArrayList<>();

    public ForgeLayeredDraw add(Identifier id, Layer layer) {
        ids.add(id);
        layers.add(layer);
        return this;
    }

    public ForgeLayeredDraw addAbove(Identifier stack, Identifier id, Identifier above, Layer layer) {
        int index = ids.indexOf(above);
        if (index < 0) throw new IllegalArgumentException("No layer " + above + " in " + stack);
        ids.add(index + 1, id);
        layers.add(index + 1, layer);
        return this;
    }

    public void render(GuiGraphics guiGraphics, float partialTick) {
        for (Layer layer : layers) layer.render(guiGraphics, partialTick);
    }

    public List<Identifier> getLayerIds() { return List.copyOf(ids); }
}
