package Cyvotix.sofyx.modsubtitle;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Cyvotix.sofyx.modsubtitle.util.SubtitleRenderer;

import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SubtitleRendererTest {
    private static final int BACKDROP = 0xFF3A5F2B;

    @BeforeAll
    static void start() throws Exception {
        Game.start("Steve:es_es");
    }

    /** The box around every pixel of the last frame that differs from the backdrop (null when none), or that has that colour. */
    private static Rectangle drawn(Integer rgb) {
        BufferedImage frame = class_310.method_1551().frame;
        Rectangle box = null;
        for (int y = 0; y < frame.getHeight(); y++) {
            for (int x = 0; x < frame.getWidth(); x++) {
                int pixel = frame.getRGB(x, y);
                if (rgb == null ? pixel != BACKDROP : (pixel & 0xFFFFFF) == rgb) {
                    if (box == null) box = new Rectangle(x, y, 1, 1); else box.add(x, y);
                }
            }
        }
        return box;
    }

    @Test
    void frameShowsAtItsPositionAndGoesAfterItsDuration() throws Exception {
        Game.type("/sub Steve 1 top_left default none none Hola");
        Rectangle box = drawn(null);
        assertTrue(SubtitleRenderer.isActive());
        assertTrue(box.x < 40 && box.y < 40 && box.getMaxY() < 60, box.toString());
        Game.play(1.05);
        assertFalse(SubtitleRenderer.isActive());
        assertEquals(null, drawn(null));
    }

    @Test
    void twoFrameSequencePlaysInOrder() throws Exception {
        Game.type("/subtitle secuencia create orden");
        Game.type("/subtitle secuencia add orden 1 none none top default none none Uno");
        Game.type("/subtitle secuencia add orden 1 none none bottom default none none Dos");
        Game.type("/subtitle secuencia play orden Steve");
        assertTrue(drawn(null).getMaxY() < 100);
        Game.play(1.05);
        assertTrue(drawn(null).y > 250);
        Game.play(1.05);
        assertEquals(null, drawn(null));
    }

    @Test
    void ttsSpeaksTheTextWithoutMarkers() throws Exception {
        assertTrue(Game.type("/tts Steve 1 bottom default none none dark_red#Cuidado# con red#eso#;adiós").contains("[Narrador] Cuidado con eso adiós"));
    }

    @Test
    void soundIdPlaysAndAnInvalidOneIsSkipped() throws Exception {
        assertTrue(Game.type("/dialog none \"minecraft:entity.villager.ambient\" Steve 1 bottom none none Hola").contains("[Sonido] minecraft:entity.villager.ambient"));
        String out = Game.type("/dialog none \"Mal:Sonido\" Steve 1 bottom none none Hola");
        assertFalse(out.contains("[Sonido]"));
        assertTrue(SubtitleRenderer.isActive());
        Game.play(1.05);
    }

    @Test
    void backgroundImageIsDrawnAndTheShaderColourLeftWhite() throws Exception {
        BufferedImage magenta = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64; i++) magenta.setRGB(i % 8, i / 8, 0xFF00FF);
        ImageIO.write(magenta, "png", Path.of("config", "subtitle_images", "fondo.png").toFile());
        Game.type("/dialog fondo.png none Steve 1 center fade none Hola");
        Game.play(0.6);
        Rectangle image = drawn(0xFF00FF);
        assertTrue(image.width > 30 && image.contains(320, 180), String.valueOf(image));
        assertArrayEquals(new float[]{1f, 1f, 1f, 1f}, RenderSystem.getShaderColor());
        Game.play(0.5);
    }

    @Test
    void tickEndPathDrawsWhileTheHudIsHidden() throws Exception {
        Game.type("hud");
        Game.type("/sub Steve 1 center default none none Oculto");
        assertTrue(drawn(null).contains(320, 180));
        Game.type("hud");
        Game.play(1.05);
    }

    @Test
    void markersColourTheirTextAndSemicolonsBreakLines() throws Exception {
        Game.type("/sub Steve 1 center default none none red#Rojo#;blue#Azul# y blanco");
        Rectangle red = drawn(0xFF5555), blue = drawn(0x5555FF), white = drawn(0xFFFFFF);
        assertTrue(red.getMaxY() < blue.y, red + " " + blue);
        assertTrue(white.y >= blue.y && white.x > blue.getMaxX(), white + " " + blue);
        Game.play(1.05);
    }

    @Test
    void unknownStylePositionAndAnimationsFallBack() throws Exception {
        Game.type("/sub Steve 1 bottom default none none Igual");
        File expected = new File("esperado.png");
        Game.type("shot " + expected);
        Game.play(1.05);
        Game.type("/sub Steve 1 nowhere raro xyz xyz Igual");
        BufferedImage fallback = class_310.method_1551().frame, reference = ImageIO.read(expected);
        for (int i = 0; i < fallback.getWidth() * fallback.getHeight(); i++) {
            assertEquals(reference.getRGB(i % 640, i / 640), fallback.getRGB(i % 640, i / 640));
        }
        Game.play(1.05);
    }
}
