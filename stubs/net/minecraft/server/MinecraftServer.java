// Stand-in of Minecraft's server.
package net.minecraft.server;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.class_3324;

public abstract class MinecraftServer {
    private final class_3324 playerManager;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    protected MinecraftServer(class_3324 playerManager) { this.playerManager = playerManager; }

    public class_3324 method_3760() { return playerManager; }

    /**
     * Even server-thread calls queue; the game runs them inline.
     */
    public void execute(Runnable task) { tasks.add(task); }

    public void runTasks() { for (Runnable task; (task = tasks.poll()) != null; ) task.run(); }
}
