// Stand-in of Minecraft's SoundManager: no sound device, so it prints what it plays.
package net.minecraft;

public class class_1144 {
    public void method_4873(class_1113 sound) { System.out.println("[Sonido] " + sound); }
}
