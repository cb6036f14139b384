// Stand-in of Minecraft's NativeImage.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.*;
import javax.imageio.ImageIO;

/**
 * Holds pixels in a Java image; unlike NativeImage, nothing here needs closing.
 */
public class class_1011 {
    final BufferedImage image;

    private class_1011(BufferedImage image) { this.image = image; }

    public static class_1011 method_4309(InputStream stream) throws IOException {
        BufferedImage read = ImageIO.read(stream);
        if (read == null) throw new IOException("Bad image format");
        BufferedImage argb = new BufferedImage(read.getWidth(), read.getHeight(), BufferedImage.TYPE_INT_ARGB);
        argb.createGraphics().drawImage(read, 0, 0, null);
        return new class_1011(argb);
    }

    public int method_4307() { return image.getWidth(); }

    public int method_4323() { return image.getHeight(); }
}
