// Stand-in of Minecraft's EntitySelector (served by no registry here): the typed player name or @a.
package net.minecraft;

public class class_2300 {
    public final String selector;

    public class_2300(String selector) { this.selector = selector; }
}
