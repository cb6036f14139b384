// Stand-in of Minecraft's Window.
package net.minecraft;

public class class_1041 {
    public int method_4486() { return class_310.method_1551().frame.getWidth(); }

    public int method_4502() { return class_310.method_1551().frame.getHeight(); }
}
