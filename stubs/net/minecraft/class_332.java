// Stand-in of Minecraft's DrawContext: draws into the client's frame through its MatrixStack, tinted by the shader colour.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import java.awt.*;
import java.awt.image.*;
import java.util.function.Consumer;

public class class_332 {
    private final class_310 client;
    private final class_4587 matrices = new class_4587();

    /**
     * The vertex consumers are ignored here, whereas the game's DrawContext keeps them to buffer
     * its drawing.
     */
    public class_332(class_310 client, class_4597.class_4598 vertexConsumers) { this.client = client; }

    public class_4587 method_51448() { return matrices; }

    /**
     * This is an empty body because each call paints into the frame at once, unlike the game's
     * DrawContext, which draws its buffered vertices here.
     */
    public void method_51452() {}

    public int method_51421() { return client.method_22683().method_4486(); }

    public int method_51443() { return client.method_22683().method_4502(); }

    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
        draw(graphics -> { graphics.setColor(tint(argb)); graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1)); });
    }

    public void method_49601(int x, int y, int width, int height, int argb) {
        method_25294(x, y, x + width, y + 1, argb);
        method_25294(x, y + height - 1, x + width, y + height, argb);
        method_25294(x, y + 1, x + 1, y + height - 1, argb);
        method_25294(x + width - 1, y + 1, x + width, y + height - 1, argb);
    }

    public int method_51433(class_327 textRenderer, String text, int x, int y, int argb, boolean shadow) {
        // Como el juego: un alfa casi nulo cuenta como opaco
        if ((argb & 0xFC000000) == 0) argb |= 0xFF000000;
        if (shadow) drawString(textRenderer, text, x + 1, y + 1, (argb & 0xFF000000) | (argb & 0xFCFCFC) >> 2);
        drawString(textRenderer, text, x, y, argb);
        return x + textRenderer.method_1727(text) + (shadow ? 1 : 0);
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        class_1043 loaded = client.method_1531().textures.get(texture);
        if (loaded == null) return;
        float[] shader = RenderSystem.getShaderColor();
        BufferedImage image = new RescaleOp(shader.clone(), new float[4], null).filter(loaded.image.image, null);
        int imageWidth = image.getWidth(), imageHeight = image.getHeight();
        draw(graphics -> graphics.drawImage(image, x, y, x + width, y + height, (int) (u * imageWidth / textureWidth), (int) (v * imageHeight / textureHeight),
                (int) ((u + width) * imageWidth / textureWidth), (int) ((v + height) * imageHeight / textureHeight), null));
    }

    private void drawString(class_327 textRenderer, String text, int x, int y, int argb) {
        draw(graphics -> { graphics.setFont(textRenderer.font); graphics.setColor(tint(argb)); graphics.drawString(text, x, y + 8); });
    }

    private void draw(Consumer<Graphics2D> painter) {
        Graphics2D graphics = client.frame.createGraphics();
        graphics.setTransform(matrices.toAffine());
        painter.accept(graphics);
        graphics.dispose();
    }

    private static Color tint(int argb) {
        float[] shader = RenderSystem.getShaderColor();
        return new Color(((argb >> 16) & 255) * shader[0] / 255f, ((argb >> 8) & 255) * shader[1] / 255f, (argb & 255) * shader[2] / 255f, ((argb >>> 24) & 255) * shader[3] / 255f);
    }
}
