/*
 * Lists nine screen anchors; fromString upper-cases the name, so top_left gives TOP_LEFT, unknown
 * names give BOTTOM and null throws NullPointerException.
 */
package Cyvotix.sofyx.modsubtitle.util;

public enum SubtitlePosition {
    TOP, CENTER, BOTTOM,
    TOP_LEFT, TOP_RIGHT,
    BOTTOM_LEFT, BOTTOM_RIGHT,
    CENTER_LEFT, CENTER_RIGHT;

    public static SubtitlePosition fromString(String name) {
        try {
            return SubtitlePosition.valueOf(name.toUpperCase());
        } catch (IllegalArgumentException e) {
            return BOTTOM;
        }
    }
}
