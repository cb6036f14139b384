// Stand-in of Minecraft's NativeImageBackedTexture.
package net.minecraft;

public class class_1043 {
    final class_1011 image;

    public class_1043(class_1011 image) { this.image = image; }
}
