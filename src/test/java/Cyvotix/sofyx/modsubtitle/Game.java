package Cyvotix.sofyx.modsubtitle;

import Cyvotix.sofyx.modsubtitle.command.BroadcastTTSCommand;
import Cyvotix.sofyx.modsubtitle.util.SubtitleRenderer.SubtitleFrame;

import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.main.Main;

/**
 * Starts the launcher in a new target/game/config (each test class has its own JVM) and keeps
 * what it prints.
 */
class Game {
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();

    static void start(String... players) throws Exception {
        delete(new File("config"));
        System.setOut(new PrintStream(OUT, true, StandardCharsets.UTF_8));
        Main.start(players);
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) delete(child);
        file.delete();
    }

    /** What was printed since the last call. */
    static synchronized String output() {
        String text = OUT.toString(StandardCharsets.UTF_8);
        OUT.reset();
        return text;
    }

    /** Types a line into the launcher, runs a tick and gives back what was printed. */
    static String type(String line) throws Exception {
        Main.input(line);
        Main.tick();
        return output();
    }

    static void expect(String line, String text) throws Exception {
        String out = type(line);
        if (!out.contains(text)) throw new AssertionError("'" + line + "' printed no '" + text + "' but:\n" + out);
    }

    /** Ticks for that long, as the game loop does. */
    static void play(double seconds) throws InterruptedException {
        for (long end = System.currentTimeMillis() + (long) (seconds * 1000); System.currentTimeMillis() < end; Thread.sleep(50)) Main.tick();
        Main.tick();
    }

    /** The frames of the last subtitle payload printed for that player. */
    static List<SubtitleFrame> received(String output, String player) {
        Matcher payload = Pattern.compile("(?s).*\\[Red\\] a " + player + ": ShowSubtitlePayload\\[jsonPayload=(\\[.*?\\])\\]\\R").matcher(output);
        if (!payload.find()) throw new AssertionError(player + " received no subtitle in:\n" + output);
        return BroadcastTTSCommand.GSON.fromJson(payload.group(1), new TypeToken<List<SubtitleFrame>>(){}.getType());
    }
}
