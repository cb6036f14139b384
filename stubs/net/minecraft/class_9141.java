// Stand-in of Minecraft's PacketDecoder (served by no registry here).
package net.minecraft;

public interface class_9141<B, V> {
    V decode(B buf);
}
