// Stand-in of Minecraft's Formatting.
package net.minecraft;

public enum class_124 {
    field_1074(0x000000), field_1058(0x0000AA), field_1077(0x00AA00), field_1062(0x00AAAA),
    field_1079(0xAA0000), field_1064(0xAA00AA), field_1065(0xFFAA00), field_1080(0xAAAAAA),
    field_1063(0x555555), field_1078(0x5555FF), field_1060(0x55FF55), field_1075(0x55FFFF),
    field_1061(0xFF5555), field_1076(0xFF55FF), field_1054(0xFFFF55), field_1068(0xFFFFFF);

    private static final String[] NAMES = {"black", "dark_blue", "dark_green", "dark_aqua", "dark_red", "dark_purple", "gold", "gray",
            "dark_gray", "blue", "green", "aqua", "red", "light_purple", "yellow", "white"};
    private final int color;

    class_124(int color) { this.color = color; }

    /**
     * Knows colours only and needs the exact name apart from case, while the game also knows
     * styles and reset and ignores non-letters.
     */
    public static class_124 method_533(String name) {
        for (class_124 formatting : values()) if (NAMES[formatting.ordinal()].equals(name == null ? null : name.toLowerCase())) return formatting;
        return null;
    }

    public Integer method_532() { return color; }
}
