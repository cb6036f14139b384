// Stand-in of Minecraft's PacketByteBuf: a growing byte buffer, written then read back.
package net.minecraft;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class class_2540 {
    private byte[] data = new byte[0];
    private int readerIndex;

    public class_2540 method_10814(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        int start = data.length;
        data = Arrays.copyOf(data, start + 4 + bytes.length);
        // Writes the length as a 4-byte int, where the game writes a VarInt and limits the length.
        ByteBuffer.wrap(data, start, 4 + bytes.length).putInt(bytes.length).put(bytes);
        return this;
    }

    public String method_19772() {
        int length = ByteBuffer.wrap(data, readerIndex, 4).getInt();
        String text = new String(data, readerIndex + 4, length, StandardCharsets.UTF_8);
        readerIndex += 4 + length;
        return text;
    }
}
