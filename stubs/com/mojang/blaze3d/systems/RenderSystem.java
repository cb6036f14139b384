// Stand-in of Minecraft's RenderSystem: the shader colour applies to what DrawContext draws; the rest does nothing.
package com.mojang.blaze3d.systems;

import org.joml.Matrix4fStack;

public class RenderSystem {
    private static final float[] shaderColor = {1f, 1f, 1f, 1f};
    private static final Matrix4fStack modelViewStack = new Matrix4fStack(16);

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        shaderColor[0] = red; shaderColor[1] = green; shaderColor[2] = blue; shaderColor[3] = alpha;
    }

    public static float[] getShaderColor() { return shaderColor; }

    /**
     * Does nothing here, unlike Minecraft, where it turns on OpenGL blending.
     */
    public static void enableBlend() {}

    public static void disableDepthTest() {}

    public static void enableDepthTest() {}

    public static void depthMask(boolean mask) {}

    public static Matrix4fStack getModelViewStack() { return modelViewStack; }

    public static void applyModelViewMatrix() {}
}
