// Stand-in of Minecraft's ServerPlayerEntity.
package net.minecraft;

public class class_3222 {
    public final String name;
    /** The player of this machine's client: its payloads reach the local receivers. */
    public final boolean local;
    private final String language;

    public class_3222(String name, String language, boolean local) { this.name = name; this.language = language; this.local = local; }

    public class_8791 method_53823() { return new class_8791(language); }
}
