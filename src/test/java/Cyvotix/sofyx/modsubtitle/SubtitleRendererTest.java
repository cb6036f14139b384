/*
 * Checks what the overlay actually draws by reading the pixels of the launcher's last rendered
 * 640×360 frame. drawn finds the bounding box of the pixels in one colour, or of every pixel that
 * differs from the backdrop. Each test types a command, lets time pass with Game.play, and then
 * compares boxes, printed text or the shader colour.
 */
package Cyvotix.sofyx.modsubtitle;

import static Cyvotix.sofyx.modsubtitle.Game.expect;
import static Cyvotix.sofyx.modsubtitle.Game.play;
import static Cyvotix.sofyx.modsubtitle.Game.type;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Cyvotix.sofyx.modsubtitle.util.SubtitleRenderer;

import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SubtitleRendererTest {

    @BeforeAll
    static void start() throws Exception {
        Game.start("Steve:es_es");
    }

    /** The box around the pixels of the last frame in that colour, or off the backdrop when null. */
    private static Rectangle drawn(Integer rgb) {
        BufferedImage frame = class_310.method_1551().frame;
        Rectangle box = null;
        for (int i = 0; i < 640 * 360; i++) {
            int pixel = frame.getRGB(i % 640, i / 640);
            // With null, the full ARGB pixel is compared with the backdrop; with a given colour,
            // only RGB is compared.
            if (rgb == null ? pixel != 0xFF3A5F2B : (pixel & 0xFFFFFF) == rgb) {
                if (box == null) box = new Rectangle(i % 640, i / 640, 1, 1); else box.add(i % 640, i / 640);
            }
        }
        // Null when no pixel matched, which the tests read as nothing shown.
        return box;
    }

    @Test
    void frameShowsAtItsPositionAndGoesAfterItsDuration() throws Exception {
        type("/sub Steve 1 top_left default none none Hola");
        // top_left keeps the box inside the corner near the 10-pixel margins.
        assertTrue(drawn(null).getMaxX() < 60 && drawn(null).getMaxY() < 60, String.valueOf(drawn(null)));
        // Just past the 1-second duration, so currentFrame has moved past the frame.
        play(1.05);
        assertNull(drawn(null));
    }

    @Test
    void twoFrameSequencePlaysInOrder() throws Exception {
        type("/subtitle secuencia create orden");
        type("/subtitle secuencia add orden 1 none none top default none none Uno");
        type("/subtitle secuencia add orden 1 none none bottom default none none Dos");
        type("/subtitle secuencia play orden Steve");
        // The first frame is at the top; after one second the second is at the bottom, and after
        // another second nothing is shown.
        assertTrue(drawn(null).getMaxY() < 100);
        play(1.05);
        assertTrue(drawn(null).y > 250);
        play(1.05);
        assertNull(drawn(null));
    }

    @Test
    void ttsSpeaksTheTextWithoutMarkers() throws Exception {
        // Markers are stripped, and ';' becomes a space in what is spoken.
        expect("/tts Steve 1 bottom default none none dark_red#Cuidado# con red#eso#;adiós", "[Narrador] Cuidado con eso adiós");
    }

    @Test
    void soundIdPlaysAndAnInvalidOneIsSkipped() throws Exception {
        expect("/dialog none \"minecraft:entity.villager.ambient\" Steve 1 bottom none none Hola", "[Sonido] minecraft:entity.villager.ambient");
        // An id that fails to parse plays nothing, but the frame still shows.
        assertFalse(type("/dialog none \"Mal:Sonido\" Steve 1 bottom none none Hola").contains("[Sonido]"));
        assertTrue(SubtitleRenderer.isActive());
    }

    @Test
    void backgroundImageIsDrawnAndTheShaderColourLeftWhite() throws Exception {
        BufferedImage magenta = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64; i++) magenta.setRGB(i % 8, i / 8, 0xFF00FF);
        // A plain one-colour image, so its pixels can be found in the frame.
        ImageIO.write(magenta, "png", Path.of("config", "subtitle_images", "fondo.png").toFile());
        type("/dialog fondo.png none Steve 1 center fade none Hola");
        // Past the half-second fade entry, so the box is drawn at full alpha.
        play(0.6);
        assertTrue(drawn(0xFF00FF).width > 30 && drawn(0xFF00FF).contains(320, 180), String.valueOf(drawn(0xFF00FF)));
        // The renderer must restore the shader colour after tinting the texture.
        assertArrayEquals(new float[]{1f, 1f, 1f, 1f}, RenderSystem.getShaderColor());
    }

    @Test
    void tickEndPathDrawsWhileTheHudIsHidden() throws Exception {
        // hud hides the HUD and typing it again shows it; the subtitle must still be drawn in
        // between.
        type("hud");
        type("/sub Steve 1 center default none none Oculto");
        Rectangle box = drawn(null);
        type("hud");
        assertTrue(box.contains(320, 180), String.valueOf(box));
    }

    @Test
    void markersColourTheirTextAndSemicolonsBreakLines() throws Exception {
        type("/sub Steve 1 center default none none red#Rojo#;blue#Azul# y blanco");
        Rectangle red = drawn(0xFF5555), blue = drawn(0x5555FF), white = drawn(0xFFFFFF);
        // The red line sits above the blue one, and the plain words are right of blue on the same
        // line.
        assertTrue(red.getMaxY() < blue.y && white.y >= blue.y && white.x > blue.getMaxX(), red + " " + blue + " " + white);
    }

    @Test
    void unknownStylePositionAndAnimationsFallBack() throws Exception {
        // Reference image with a known position and style and no animations.
        type("/sub Steve 1 bottom default none none Igual");
        BufferedImage reference = class_310.method_1551().frame;
        type("/sub Steve 1 nowhere raro xyz xyz Igual");
        // Unknown names must fall back to exactly the bottom, default, no-animation rendering,
        // pixel for pixel.
        for (int i = 0; i < 640 * 360; i++) assertEquals(reference.getRGB(i % 640, i / 640), class_310.method_1551().frame.getRGB(i % 640, i / 640));
    }
}
