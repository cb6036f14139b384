// Stand-in of Minecraft's MatrixStack.
package net.minecraft;

import java.awt.geom.AffineTransform;
import java.util.*;
import org.joml.*;

public class class_4587 {
    /**
     * Entries keep only a position matrix, and the game's add a normal matrix.
     */
    private final Deque<Matrix4f> stack = new ArrayDeque<>();

    public class_4587() { stack.push(new Matrix4f()); }

    public void method_22903() { stack.push(new Matrix4f(stack.peek())); }

    public void method_22909() { stack.pop(); }

    public void method_46416(float x, float y, float z) { stack.peek().translate(x, y, z); }

    public void method_22905(float x, float y, float z) { stack.peek().scale(x, y, z); }

    public void method_22907(Quaternionf rotation) { stack.peek().rotate(rotation); }

    AffineTransform toAffine() {
        Matrix4f m = stack.peek();
        return new AffineTransform(m.m00(), m.m01(), m.m10(), m.m11(), m.m30(), m.m31());
    }
}
