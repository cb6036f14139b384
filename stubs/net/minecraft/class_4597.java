// Stand-in of Minecraft's VertexConsumerProvider (served by no registry here): only passed along.
package net.minecraft;

public interface class_4597 {
    class class_4598 implements class_4597 {}
}
