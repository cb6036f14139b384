// Stand-in of Minecraft's ValueFirstEncoder (served by no registry here).
package net.minecraft;

public interface class_9143<B, V> {
    void encode(V value, B buf);
}
