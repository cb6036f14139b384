/*
 * Draws subtitles from two client paths and prepares class_408 screens for them. The HUD callback
 * and a tick-end hook both call drawSubtitleOnTop, which runs
 * SubtitleRenderer.renderSubtitlesOverlay with depth testing off. The tick-end hook first builds
 * its own drawContext and resets the model-view stack. Nothing runs until register is called.
 */
package Cyvotix.sofyx.modsubtitle.event;

import Cyvotix.sofyx.modsubtitle.util.SubtitleRenderer;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.class_332;
import net.minecraft.class_408;
import net.minecraft.class_4587;

/**
 * Hooks subtitle drawing into three client events; the HUD path and the tick-end path both go
 * through drawSubtitleOnTop.
 */
public class RenderSubtitle {
    public static void register() {
        // 1. Inyección al HUD Oficial
        HudRenderCallback.EVENT.register((drawContext, tickDeltaManager) -> {
            drawSubtitleOnTop(drawContext);
        });

        // 2. Inyección al Chat
        ScreenEvents.BEFORE_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            // The listener is attached to that one screen object, so each new instance gets its
            // own when it is initialised.
            if (screen instanceof class_408) {
                ScreenEvents.beforeRender(screen).register((chatScreen, drawContext, mouseX, mouseY, tickDelta) -> {
                    if (SubtitleRenderer.isActive()) {
                        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
                    }
                });
            }
        });

        // 3. Dibujo directo al final del tick cuando no hay pantalla abierta
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // If any condition fails, the whole block is skipped, including the depth and blend
            // changes.
            if (client.field_1687 != null && client.field_1690.field_1842 && client.field_1755 == null) {
                int width = client.method_22683().method_4486();
                int height = client.method_22683().method_4502();

                // Creamos DrawContext
                class_332 drawContext = new class_332(client, client.method_22940().method_23000());

                // Reseteamos Profundidad y Habilitamos Mezcla
                RenderSystem.disableDepthTest();
                RenderSystem.depthMask(false);
                RenderSystem.enableBlend();

                // Matriz ortográfica
                org.joml.Matrix4f matrix4f = new org.joml.Matrix4f().setOrtho(0.0f, width, height, 0.0f, -10000.0f, 10000.0f);

                // Saving and resetting the model-view transform keeps subtitle placement
                // independent of whatever transform was active; popMatrix below must stay paired
                // with this push.
                org.joml.Matrix4fStack modelViewStack = RenderSystem.getModelViewStack();
                modelViewStack.pushMatrix();
                modelViewStack.identity();

                // Called again after popMatrix so the saved transform takes effect once more.
                RenderSystem.applyModelViewMatrix();

                // Dibujamos
                drawSubtitleOnTop(drawContext);
                drawContext.method_51452();

                modelViewStack.popMatrix();
                RenderSystem.applyModelViewMatrix();

                // Restauramos Profundidad
                RenderSystem.depthMask(true);
                RenderSystem.enableDepthTest();
            }
        });
    }

    private static void drawSubtitleOnTop(class_332 drawContext) {
        class_4587 matrices = drawContext.method_51448();
        matrices.method_22903();

        matrices.method_46416(0.0f, 0.0f, 9000.0f);

        // Desactivamos la profundidad mientras se dibujan los subtítulos
        RenderSystem.disableDepthTest();

        SubtitleRenderer.renderSubtitlesOverlay(drawContext);

        // Depth testing is re-enabled whatever its earlier state, so a caller that needs it off
        // afterwards must disable it again.
        RenderSystem.enableDepthTest();

        matrices.method_22909();
    }
}
