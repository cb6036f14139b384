// Stand-in of Minecraft's client: window, options, screen, world, a task queue and the frame being drawn.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    /**
     * A 640 by 360 ARGB image stands in for the game's framebuffer, and Main swaps in a fresh one
     * every tick.
     */
    public BufferedImage frame = new BufferedImage(640, 360, BufferedImage.TYPE_INT_ARGB);
    private final class_1041 window = new class_1041();
    private final class_4599 bufferBuilders = new class_4599();
    private final class_1060 textureManager = new class_1060();
    private final class_1144 soundManager = new class_1144();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public static class_310 method_1551() { return INSTANCE; }

    public void execute(Runnable task) { tasks.add(task); }

    public void runTasks() { for (Runnable task; (task = tasks.poll()) != null; ) task.run(); }

    public class_1041 method_22683() { return window; }

    public class_4599 method_22940() { return bufferBuilders; }

    public class_1060 method_1531() { return textureManager; }

    public class_1144 method_1483() { return soundManager; }
}
