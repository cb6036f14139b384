// Stand-in of Minecraft's EntitySelector.
package net.minecraft;

public class class_2300 {
    public final String selector;

    public class_2300(String selector) { this.selector = selector; }
}
