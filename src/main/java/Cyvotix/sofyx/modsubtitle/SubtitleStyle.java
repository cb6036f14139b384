/*
 * Lists the subtitle styles; fromString maps a name case-insensitively, e.g. "neon" to NEON, and
 * unknown names to DEFAULT.
 */
package Cyvotix.sofyx.modsubtitle;

public enum SubtitleStyle {
    DEFAULT, EUFONIA, UNDERTALE, LEFT, CINEMATIC, MINECRAFT, NARRATOR, WARNING, 
    FADE_BOX, IMAGE, RPG, 
    CYBERPUNK, HOLOGRAM, NEON, ANIME, BUBBLE;

    public static SubtitleStyle fromString(String name) {
        try { return valueOf(name.toUpperCase()); } catch (IllegalArgumentException e) { return DEFAULT; }
    }
}
