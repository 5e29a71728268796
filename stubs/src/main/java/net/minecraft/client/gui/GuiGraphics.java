// Stand-in for Minecraft's GuiGraphics (the game can't be had here): draws into a BufferedImage
// that a run can save. Fills and text blend by alpha; textures are read from the classpath and
// tinted by the colour's alpha only; items are plain boxes. Text and textures drawn are also
// listed, so a run can read what is on screen.
package net.minecraft.client.gui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public final class GuiGraphics {
    private final BufferedImage image;
    private final Graphics2D g;
    /** Every string and texture id drawn, in order. */
    public final List<String> drawn = new ArrayList<>();

    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        g = image.createGraphics();
    }

    public int guiWidth() { return image.getWidth(); }

    public int guiHeight() { return image.getHeight(); }

    public BufferedImage getImage() { return image; }

    public void save(Path file) {
        try {
            ImageIO.write(image, "png", file.toFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Moves what is drawn next by dx, dy, as the game's pose does for a screen's labels. */
    public void translate(int dx, int dy) {
        g.translate(dx, dy);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        g.setColor(new Color(color, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        drawn.add(text);
        g.setFont(font.awtFont);
        if (shadow) {
            g.setColor(new Color((color & 0xFF000000) | (color & 0xFCFCFC) >> 2, true));
            g.drawString(text, x + 1, y + 1 + font.metrics.getAscent());
        }
        g.setColor(new Color(color, true));
        g.drawString(text, x, y + font.metrics.getAscent());
    }

    public void drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        drawString(font, text.getString(), x, y, color, shadow);
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color, true);
    }

    /** Draws the texture's region u, v, w, h (of a texW x texH texture) into x, y, w, h. */
    public void blit(RenderPipelines pipeline, Identifier texture, int x, int y, float u, float v,
                     int width, int height, int textureWidth, int textureHeight, int color) {
        drawn.add(texture.toString());
        BufferedImage tex;
        try (InputStream in = GuiGraphics.class.getResourceAsStream("/assets/" + texture.getNamespace() + "/" + texture.getPath())) {
            if (in == null) throw new IllegalArgumentException("Missing texture " + texture);
            tex = ImageIO.read(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        float sx = (float) tex.getWidth() / textureWidth, sy = (float) tex.getHeight() / textureHeight;
        Graphics2D tinted = (Graphics2D) g.create();
        tinted.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (color >>> 24) / 255f));
        tinted.drawImage(tex, x, y, x + width, y + height, (int) (u * sx), (int) (v * sy),
                (int) ((u + width) * sx), (int) ((v + height) * sy), null);
        tinted.dispose();
    }

    /** A plain 16x16 box in a colour taken from the item. */
    public void renderItem(ItemStack stack, int x, int y) {
        if (stack.isEmpty()) return;
        int rgb = stack.getItem().getDescriptionId().hashCode() & 0xFFFFFF;
        fill(x + 1, y + 1, x + 15, y + 15, 0xFF000000 | rgb | 0x404040);
    }

    /** The count in the corner when it is more than one. */
    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
        if (stack.getCount() > 1) {
            String count = String.valueOf(stack.getCount());
            drawString(font, count, x + 17 - font.width(count), y + 9, 0xFFFFFFFF, true);
        }
    }
}
