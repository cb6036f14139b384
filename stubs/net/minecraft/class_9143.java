// Stand-in of Minecraft's ValueFirstEncoder.
package net.minecraft;

public interface class_9143<B, V> {
    void encode(V value, B buf);
}
