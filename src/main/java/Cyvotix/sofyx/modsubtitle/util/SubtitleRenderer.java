/*
 * Plays a list of subtitle frames received as JSON and draws the current one each time
 * renderSubtitlesOverlay is called. handleJsonPayload parses the list into the shared static
 * frames and starts the first one. From then on, each call to currentFrame, whether from isActive
 * or from the overlay, moves past frames whose duration has run out, so playback advances only
 * when something asks. startFrame resets the per-frame state (start time, texture, click count)
 * and fires the frame's speech, sound and background lookup once. The overlay sizes the box from
 * the text's lines and places it by the position anchor. It then applies the entry animation to
 * the whole box and draws each character with its text animation and with the colours and flags
 * that look gives for the style.
 */
package Cyvotix.sofyx.modsubtitle.util;

import Cyvotix.sofyx.modsubtitle.SubtitleStyle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_1109;
import net.minecraft.class_124;
import net.minecraft.class_156;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_4587;

import org.joml.Quaternionf;

/**
 * Client side of the subtitles: plays the frames a payload carries one after another and draws
 * the current one over the HUD.
 */
public class SubtitleRenderer {

    /**
     * One step of a subtitle. Gson maps these fields to and from JSON, so their names are the keys
     * of config/subtitle_sequences.json.
     */
    public static class SubtitleFrame {
        public String text;
        public int duration;
        public String bgImage;
        public String audioMode;
        public String soundId;
        public String position;
        public String style;
        public String entryAnim;
        public String textAnim;
    }

    private static final Gson GSON = new Gson();
    /** "name#text#" markers; TTSPlayer strips the same ones for speech. */
    static final Pattern MARKER = Pattern.compile("([a-zA-Z_]+)#(.*?)#");
    /**
     * Drives the shake, glitch and neon animations, so those change on every draw.
     */
    private static final Random RANDOM = new Random();

    /**
     * Static state shared by the payload handler and the render path, and replaced wholesale by
     * each payload. currentIndex is -1 before any payload and frames.size() once the last frame
     * has ended; both make currentFrame return null.
     */
    public static List<SubtitleFrame> frames = new ArrayList<>();
    public static int currentIndex = -1;
    /**
     * The class_156.method_658 reading taken when the current frame started. The elapsed
     * difference is compared with duration * 1000, and the tests treat a duration of 1 as one
     * second.
     */
    public static long frameStart;
    /**
     * Looked up once per frame in startFrame; null means the style's box colour is drawn instead.
     */
    private static class_2960 currentTexture;
    /**
     * How many characters were visible when the last click sound played, so "sound" mode clicks
     * only when more are revealed.
     */
    private static int clickedChars;

    /**
     * Replaces whatever was showing, starting from the first frame.
     */
    public static void handleJsonPayload(String json) {
        // If parsing throws, frames and currentIndex are left as they were, so whatever was
        // showing keeps playing.
        try {
            frames = GSON.fromJson(json, new TypeToken<List<SubtitleFrame>>(){}.getType());
        } catch (Exception e) {
            System.out.println("[ModSubtitle] Error leyendo los subtítulos recibidos: " + e.getMessage());
            return;
        }
        startFrame(0);
    }

    public static boolean isActive() {
        // Calling this also advances playback, because currentFrame moves past expired frames.
        return currentFrame() != null;
    }

    /**
     * Moves on to the next frame once the current one has shown for its duration; null after the
     * last.
     */
    private static SubtitleFrame currentFrame() {
        // startFrame resets frameStart to the current reading, so a frame reached late still gets
        // its full duration. The loop passes more than one frame in a call only when the following
        // frames have a duration of 0 or less; those are left at once, after startFrame has
        // already fired their audio.
        while (currentIndex >= 0 && currentIndex < frames.size() && class_156.method_658() - frameStart >= frames.get(currentIndex).duration * 1000L) {
            startFrame(currentIndex + 1);
        }
        // Null both before the first payload (index -1) and after the last frame (index equal to
        // size).
        return currentIndex >= 0 && currentIndex < frames.size() ? frames.get(currentIndex) : null;
    }

    private static void startFrame(int index) {
        // The reset happens before the bounds check, so running off the end also clears the
        // texture and the click count.
        currentIndex = index;
        frameStart = class_156.method_658();
        clickedChars = 0;
        currentTexture = null;
        // An index equal to frames.size() marks the end of playback, and nothing plays.
        if (index >= frames.size()) return;
        SubtitleFrame frame = frames.get(index);
        // Normalised here so the overlay can split and measure the text without null checks.
        if (frame.text == null) frame.text = "";

        // Speech and the sound id are independent, so a frame may trigger both.
        if ("tts".equals(frame.audioMode)) TTSPlayer.speak(frame.text);
        // Null and "none" both mean no sound; a sound plays at pitch 1.
        if (frame.soundId != null && !frame.soundId.equals("none")) playSound(frame.soundId, 1f);
        // Se busca una sola vez por frame: getTexture avisa en consola de cada fallo
        currentTexture = ExternalTextureLoader.getTexture(frame.bgImage);
    }

    /**
     * An id that does not parse is skipped.
     */
    private static void playSound(String soundId, float pitch) {
        // method_12829 gives null for an id it can't parse, and then nothing plays.
        class_2960 id = class_2960.method_12829(soundId);
        if (id != null) class_310.method_1551().method_1483().method_4873(class_1109.method_4758(class_3414.method_47908(id), pitch));
    }

    /**
     * Per style: box colour (0 = none), border colour (0 = none), text colour, left-aligned (1),
     * text shadow (1), padding.
     */
    private static int[] look(SubtitleStyle style) {
        // Example: WARNING yields box, border and text colours, then 0 (centred), 1 (shadow) and
        // padding 6. Any style without its own case gets the last row.
        return switch (style) {
            case EUFONIA -> new int[]{0xB0101020, 0, 0xFFFFD166, 0, 1, 8};
            case UNDERTALE -> new int[]{0xFF000000, 0xFFFFFFFF, 0xFFFFFFFF, 1, 0, 8};
            case LEFT -> new int[]{0x80000000, 0, 0xFFFFFFFF, 1, 1, 6};
            case CINEMATIC -> new int[]{0, 0, 0xFFF0F0F0, 0, 1, 6};
            case MINECRAFT -> new int[]{0x66000000, 0, 0xFFFFFFFF, 1, 1, 2};
            case NARRATOR -> new int[]{0xC0202020, 0xFF808080, 0xFFD0D0D0, 0, 1, 6};
            case WARNING -> new int[]{0xC0400000, 0xFFFF2020, 0xFFFF5555, 0, 1, 6};
            case FADE_BOX -> new int[]{0xC0000000, 0, 0xFFFFFFFF, 0, 1, 8};
            case IMAGE -> new int[]{0, 0, 0xFFFFFFFF, 0, 1, 14};
            case RPG -> new int[]{0xE0182860, 0xFFD4AF37, 0xFFFFFFFF, 1, 1, 8};
            case CYBERPUNK -> new int[]{0xD0140014, 0xFF00F0FF, 0xFFFCEE0A, 1, 1, 6};
            case HOLOGRAM -> new int[]{0x4000C8FF, 0x9000FFFF, 0xFFA0FFFF, 0, 0, 6};
            case NEON -> new int[]{0xC0000000, 0xFFFF00FF, 0xFF39FF14, 0, 1, 6};
            case ANIME -> new int[]{0xE0FFF0F8, 0xFFFF69B4, 0xFF402040, 0, 0, 6};
            case BUBBLE -> new int[]{0xF0FFFFFF, 0xFF000000, 0xFF000000, 0, 0, 6};
            default -> new int[]{0x80000000, 0, 0xFFFFFFFF, 0, 1, 6};
        };
    }

    /**
     * One display line: its text with the markers removed, one ARGB colour per character (the
     * array may be longer than the text), and its draw scale.
     */
    private record Line(String text, int[] colors, float scale) {}

    /**
     * The inner text of "name#text#" takes that Formatting colour (the style's when the name is
     * not one); the rest keeps the style's colour.
     */
    private static Line parseLine(String raw, int color, float scale) {
        StringBuilder text = new StringBuilder();
        // A marker always drops at least its name and two '#', so the stripped text never outgrows
        // raw.length().
        int[] colors = new int[raw.length()];
        Matcher marker = MARKER.matcher(raw);
        // Each pass copies the plain text between the previous match end and the next match start
        // in the given colour, then the marker's inner text in its own colour. The pass that finds
        // no match copies the tail and stops. Example: "red#Rojo# y" gives "Rojo y", with four
        // characters in red's colour and " y" in the style colour.
        for (int last = 0; ; last = marker.end()) {
            boolean found = marker.find();
            for (char c : raw.substring(last, found ? marker.start() : raw.length()).toCharArray()) { colors[text.length()] = color; text.append(c); }
            if (!found) break;
            class_124 formatting = class_124.method_533(marker.group(1));
            // When the name has no colour, the style colour is kept; the 0xFF000000 mask gives a
            // marker colour full alpha.
            int markColor = formatting != null && formatting.method_532() != null ? 0xFF000000 | formatting.method_532() : color;
            for (char c : marker.group(2).toCharArray()) { colors[text.length()] = markColor; text.append(c); }
        }
        return new Line(text.toString(), colors, scale);
    }

    public static void renderSubtitlesOverlay(class_332 context) {
        // Advances playback as a side effect.
        SubtitleFrame frame = currentFrame();
        if (frame == null) return;
        class_327 font = class_310.method_1551().field_1772;
        class_4587 matrices = context.method_51448();
        // Seconds since the frame began; this drives both the entry and the text animations.
        float time = (class_156.method_658() - frameStart) / 1000f;
        // String.valueOf turns a null field into "null", so fromString and the switches below
        // never get null. A switch on a null String would throw.
        SubtitleStyle style = SubtitleStyle.fromString(String.valueOf(frame.style));
        int[] look = look(style);
        int pad = look[5];

        // ';' empieza una línea nueva; en EUFONIA la primera es un título más grande
        List<Line> lines = new ArrayList<>();
        // String.split drops trailing empty pieces, so "a;" is one line, while "" still gives one
        // empty line.
        String[] rawLines = frame.text.split(";");
        boolean eufonia = style == SubtitleStyle.EUFONIA;
        for (int i = 0; i < rawLines.length; i++) {
            // In EUFONIA the first line is drawn at double scale in the style colour and later
            // lines at scale 1 in 0xFFFFFFFF. Other styles use scale 1 and the style colour
            // throughout.
            lines.add(parseLine(rawLines[i], eufonia && i > 0 ? 0xFFFFFFFF : look[2], eufonia && i == 0 ? 2f : 1f));
        }
        int contentWidth = 0, contentHeight = 0, totalChars = 0;
        for (Line line : lines) {
            // The box fits the widest scaled line and adds each line's height plus 2; the last gap
            // is taken off again in height. Example: pad 6 and two scale-1 lines of height h give
            // contentHeight 2h + 4 and height 2h + 2 + 12.
            contentWidth = Math.max(contentWidth, (int) (font.method_1727(line.text) * line.scale));
            contentHeight += (int) (font.field_2000 * line.scale) + 2;
            totalChars += line.text.length();
        }
        int width = contentWidth + 2 * pad, height = contentHeight - 2 + 2 * pad;

        // Ancla en la pantalla escalada, con margen (abajo, por encima de la barra rápida)
        int screenWidth = context.method_51421(), screenHeight = context.method_51443();
        String anchor = SubtitlePosition.fromString(String.valueOf(frame.position)).name();
        // Only the ends of the enum name are checked; for example, TOP_LEFT gives x 10 and y 10. A
        // name with neither end centres on that axis. Bottom sits 40 above the screen edge rather
        // than 10.
        int x = anchor.endsWith("LEFT") ? 10 : anchor.endsWith("RIGHT") ? screenWidth - width - 10 : (screenWidth - width) / 2;
        int y = anchor.startsWith("TOP") ? 10 : anchor.startsWith("BOTTOM") ? screenHeight - height - 40 : (screenHeight - height) / 2;

        // Animación de entrada durante el primer medio segundo
        float progress = Math.min(1f, time * 2f), rest = 1f - progress, grow = Math.max(progress, 0.01f);
        float alpha = 1f;
        // FADE_BOX fades in over the first half-second and out over the last. With duration 3, at
        // 2.75 s the alpha is (3 - 2.75) * 2 = 0.5; past the duration it is clamped at 0.
        if (style == SubtitleStyle.FADE_BOX) alpha = Math.max(0f, Math.min(progress, (frame.duration - time) * 2f));
        if (style == SubtitleStyle.CINEMATIC) {
            // Top and bottom bars, each an eighth of the screen height, are drawn before the
            // transform, so the entry animation doesn't move them.
            int bar = screenHeight / 8;
            context.method_25294(0, 0, screenWidth, bar, withAlpha(0xFF000000, alpha));
            context.method_25294(0, screenHeight - bar, screenWidth, screenHeight, withAlpha(0xFF000000, alpha));
        }
        // Matched by the method_22909 after the text loop; the per-line pair nests inside it.
        matrices.method_22903();
        // Offsetting to the box centre before the animation and back after it makes scale and
        // rotation act around the box centre.
        matrices.method_46416(x + width / 2f, y + height / 2f, 0f);
        switch (String.valueOf(frame.entryAnim).toLowerCase()) {
            // Multiplies into alpha, so on FADE_BOX the two fades combine.
            case "fade" -> alpha *= progress;
            case "slide_up" -> matrices.method_46416(0f, rest * 40f, 0f);
            case "slide_down" -> matrices.method_46416(0f, -rest * 40f, 0f);
            case "slide_left" -> matrices.method_46416(rest * 80f, 0f, 0f);
            case "slide_right" -> matrices.method_46416(-rest * 80f, 0f, 0f);
            case "zoom_in" -> matrices.method_22905(grow, grow, 1f);
            // Three bounces whose height shrinks with rest, landing on the anchor once progress
            // reaches 1.
            case "bounce" -> matrices.method_46416(0f, (float) -Math.abs(Math.sin(progress * Math.PI * 3)) * rest * 30f, 0f);
            case "expand" -> matrices.method_22905(grow, 1f, 1f);
            case "flip" -> matrices.method_22907(new Quaternionf().rotateX(rest * (float) Math.PI / 2f));
            case "spin" -> {
                matrices.method_22907(new Quaternionf().rotateZ(rest * (float) Math.PI * 2f));
                matrices.method_22905(grow, grow, 1f);
            }
            default -> {}
        }
        matrices.method_46416(-(x + width / 2f), -(y + height / 2f), 0f);

        // Caja: la imagen de fondo si la hay, si no el color del estilo; luego el borde
        if (currentTexture != null) {
            // The texture is stretched to the box size, and alpha goes through the shader colour.
            // The colour is set back to white right after, so later draws aren't tinted.
            RenderSystem.setShaderColor(1f, 1f, 1f, alpha);
            context.method_25290(currentTexture, x, y, 0f, 0f, width, height, width, height);
            RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        } else if (look[0] != 0) {
            context.method_25294(x, y, x + width, y + height, withAlpha(look[0], alpha));
        }
        // Cola del bocadillo
        for (int r = 0; style == SubtitleStyle.BUBBLE && r < 6; r++) {
            context.method_25294(x + 10 + r, y + height + r, x + 22 - r, y + height + r + 1, withAlpha(look[1], alpha));
            context.method_25294(x + 11 + r, y + height + r - 1, x + 21 - r, y + height + r, withAlpha(look[0], alpha));
        }
        // UNDERTALE draws the outline twice, the second one pixel inside, for a 2-pixel border; a
        // border colour of 0 skips the outline.
        for (int i = 0; look[1] != 0 && i < (style == SubtitleStyle.UNDERTALE ? 2 : 1); i++) {
            context.method_49601(x + i, y + i, width - 2 * i, height - 2 * i, withAlpha(look[1], alpha));
        }

        // Texto, carácter a carácter para su animación
        String textAnim = String.valueOf(frame.textAnim).toLowerCase();
        // typewriter reveals 30 characters a second, counted across all lines; at 0.5 s, 15 are
        // visible.
        int visible = textAnim.equals("typewriter") ? Math.min(totalChars, (int) (time * 30)) : totalChars;
        // One click per draw in which more characters appeared, not one per character.
        if ("sound".equals(frame.audioMode) && visible > clickedChars) {
            playSound("minecraft:block.note_block.hat", 1.6f);
            clickedChars = visible;
        }
        // index counts characters across all lines, so typewriter, wave and fade_each carry on
        // over line breaks.
        int lineY = y + pad, index = 0;
        for (Line line : lines) {
            // Left-aligned styles start at the padding; the others centre the line's scaled width
            // inside the box.
            int lineX = look[3] == 1 ? x + pad : x + (width - (int) (font.method_1727(line.text) * line.scale)) / 2;
            matrices.method_22903();
            matrices.method_46416(lineX, lineY, 0f);
            // The line's scale goes into the transform, so charX and the offsets below are in
            // unscaled units.
            matrices.method_22905(line.scale, line.scale, 1f);
            int charX = 0;
            for (int c = 0; c < line.text.length(); c++, index++) {
                String ch = String.valueOf(line.text.charAt(c));
                int color = line.colors[c], dx = 0, dy = 0;
                float charAlpha = alpha;
                // Each animation changes one character's offset, colour, glyph or alpha; an
                // unknown name changes nothing.
                switch (textAnim) {
                    case "wave" -> dy = (int) Math.round(Math.sin(time * 6 + index * 0.6) * 2);
                    case "shake" -> { dx = RANDOM.nextInt(3) - 1; dy = RANDOM.nextInt(3) - 1; }
                    // HSBtoRGB returns full alpha, so rainbow replaces any marker colour but still
                    // takes charAlpha through withAlpha.
                    case "rainbow" -> color = Color.HSBtoRGB((time * 0.5f + index * 0.06f) % 1f, 0.8f, 1f);
                    case "glitch" -> {
                        // About 8% of draws swap the glyph for a random character from '!' up to
                        // 59 code points after it.
                        if (RANDOM.nextFloat() < 0.08f) { ch = String.valueOf((char) ('!' + RANDOM.nextInt(60))); dx = RANDOM.nextInt(5) - 2; color = 0xFFFF0040; }
                    }
                    case "pulse" -> charAlpha *= 0.55f + 0.45f * (float) Math.sin(time * 5);
                    case "ghost" -> charAlpha *= 0.35f + 0.25f * (float) Math.sin(time * 3 + index * 0.4);
                    case "wobble" -> { dx = (int) Math.round(Math.sin(time * 7 + index) * 1.5); dy = (int) Math.round(Math.cos(time * 7 + index) * 1.5); }
                    case "neon" -> charAlpha *= RANDOM.nextFloat() < 0.05f ? 0.3f : 1f;
                    // Each character fades in over 6/25 s, starting at index/25 s; character 10
                    // starts at 0.4 s and is opaque at 0.64 s.
                    case "fade_each" -> charAlpha *= Math.max(0f, Math.min(1f, (time * 25 - index) / 6f));
                    default -> {}
                }
                // Hidden characters, and those whose scaled alpha byte is under 4, aren't drawn,
                // but charX still advances so the characters after them keep their place.
                if (index < visible && withAlpha(color, charAlpha) >>> 24 >= 4) {
                    // glow and neon first draw four copies at 35% alpha, one pixel off in each
                    // direction.
                    if (textAnim.equals("glow") || textAnim.equals("neon")) {
                        // Halo alrededor del carácter
                        for (int[] o : new int[][]{{-1, 0}, {1, 0}, {0, -1}, {0, 1}}) context.method_51433(font, ch, charX + dx + o[0], dy + o[1], withAlpha(color, charAlpha * 0.35f), false);
                    }
                    // The shadow flag is the style's fifth entry.
                    context.method_51433(font, ch, charX + dx, dy, withAlpha(color, charAlpha), look[4] == 1);
                }
                // Advances by the glyph actually drawn, which for glitch may be the substituted
                // character.
                charX += font.method_1727(ch);
            }
            matrices.method_22909();
            lineY += (int) (font.field_2000 * line.scale) + 2;
        }
        matrices.method_22909();
        // Leaves the shader colour white for whatever draws after the overlay.
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
    }

    private static int withAlpha(int argb, float alpha) {
        // Scales only the alpha byte and keeps RGB. Example: withAlpha(0x80000000, 0.5f) gives 128
        // * 0.5 = 64, that is 0x40000000.
        return (int) (((argb >>> 24) & 255) * alpha) << 24 | (argb & 0xFFFFFF);
    }
}
