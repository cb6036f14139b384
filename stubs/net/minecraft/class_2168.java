// Stand-in of Minecraft's ServerCommandSource: feedback and errors print on the console.
package net.minecraft;

import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_2168 implements class_2172 {
    private final MinecraftServer server;
    private final int level;

    public class_2168(MinecraftServer server, int level) { this.server = server; this.level = level; }

    /**
     * Only prints; broadcastToOps is ignored, where the game also tells operators.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) { System.out.println(feedback.get()); }

    public void method_9213(class_2561 message) { System.out.println("[Error] " + message); }

    public MinecraftServer method_9211() { return server; }

    public boolean method_9259(int level) { return this.level >= level; }
}
