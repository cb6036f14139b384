// Stand-in of Minecraft's GameOptions (served by no registry here): only the hidden HUD (F1).
package net.minecraft;

public class class_315 {
    public boolean field_1842;
}
