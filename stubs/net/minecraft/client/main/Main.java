// Stand-in launcher of the game: loads the mod's entrypoints, makes a server with the named players (the first is this
// client's) and runs the game loop at 20 ticks a second, reading orders from standard input (see README).
package net.minecraft.client.main;

import com.google.gson.*;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;
import javax.imageio.ImageIO;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class Main {
    public static final CommandDispatcher<class_2168> DISPATCHER = new CommandDispatcher<>();
    public static MinecraftServer server;
    private static long waitUntil;

    public static void main(String[] args) throws Exception {
        start(args);
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (Exception ignored) {}
            lines.add("quit");
        });
        reader.setDaemon(true);
        reader.start();
        while (true) {
            long tickStart = System.currentTimeMillis();
            for (String line; tickStart >= waitUntil && (line = lines.poll()) != null; ) {
                if (line.equals("quit")) System.exit(0);
                input(line);
            }
            tick();
            Thread.sleep(Math.max(0, 50 - (System.currentTimeMillis() - tickStart)));
        }
    }

    /** Players are "NAME" or "NAME:lang"; the first is this client's. */
    public static void start(String... players) throws Exception {
        JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("entrypoints");
        for (String side : new String[]{"main", "client"}) {
            for (JsonElement entrypoint : entrypoints.getAsJsonArray(side)) {
                Object initializer = Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance();
                if (initializer instanceof ModInitializer mod) mod.onInitialize(); else ((ClientModInitializer) initializer).onInitializeClient();
            }
        }
        // Commands are registered once with a null registry access, whereas Fabric passes the
        // game's CommandRegistryAccess to each callback.
        CommandRegistrationCallback.EVENT.invoker().register(DISPATCHER, null, class_2170.class_5364.field_25421);
        List<class_3222> online = new ArrayList<>();
        for (String player : players) {
            String[] parts = player.split(":");
            online.add(new class_3222(parts[0], parts.length > 1 ? parts[1] : "en_us", online.isEmpty()));
        }
        server = new MinecraftServer(new class_3324(online)) {};
        class_310.method_1551().field_1687 = new class_638();
    }

    /** One line of standard input. */
    public static void input(String line) throws Exception {
        class_310 client = class_310.method_1551();
        String[] words = line.split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        if (line.startsWith("/")) run(line, 4);
        else switch (words[0]) {
            case "tab" -> System.out.println("[Sugerencias] " + DISPATCHER.complete(rest.replaceFirst("^/", ""), new class_2168(server, 4)));
            case "hud" -> client.field_1690.field_1842 = !client.field_1690.field_1842;
            case "chat" -> {
                if (client.field_1755 == null) {
                    class_408 chat = new class_408();
                    ScreenEvents.BEFORE_INIT.invoker().beforeInit(client, chat, client.method_22683().method_4486(), client.method_22683().method_4502());
                    client.field_1755 = chat;
                } else client.field_1755 = null;
            }
            case "wait" -> waitUntil = System.currentTimeMillis() + (long) (Double.parseDouble(rest) * 1000);
            case "shot" -> ImageIO.write(client.frame, "png", new File(rest));
            default -> System.out.println("[Lanzador] Orden desconocida: " + line);
        }
    }

    /** Runs a typed command with that permission level. */
    public static void run(String command, int permissionLevel) {
        class_2168 source = new class_2168(server, permissionLevel);
        try {
            DISPATCHER.execute(command.substring(1), source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
        }
    }

    /** Queued tasks, the end of the client tick, then a frame over a plain backdrop. */
    public static void tick() {
        class_310 client = class_310.method_1551();
        // A plain backdrop replaces the world the game renders under the HUD and screens.
        client.frame = new BufferedImage(640, 360, BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < 640 * 360; i++) client.frame.setRGB(i % 640, i / 640, 0xFF3A5F2B);
        server.runTasks();
        client.runTasks();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        class_332 context = new class_332(client, client.method_22940().method_23000());
        // The render tick counter is passed as null, unlike the game, which gives the HUD callback
        // a real counter.
        if (!client.field_1690.field_1842) HudRenderCallback.EVENT.invoker().onHudRender(context, null);
        // Mouse position and tick delta are fixed at zero here, unlike the game's per-frame
        // values.
        if (client.field_1755 != null) ScreenEvents.beforeRender(client.field_1755).invoker().beforeRender(client.field_1755, context, 0, 0, 0f);
    }
}
