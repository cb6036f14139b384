package Cyvotix.sofyx.modsubtitle;

import Cyvotix.sofyx.modsubtitle.command.BroadcastTTSCommand;
import Cyvotix.sofyx.modsubtitle.util.SubtitleRenderer;

import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.main.Main;

/**
 * Starts the launcher in target/game (each test class has its own JVM) and keeps what it prints.
 */
class Game {
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();

    static void start(String... players) throws Exception {
        Path config = Path.of("config");
        if (Files.exists(config)) try (Stream<Path> files = Files.walk(config)) { files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete()); }
        PrintStream console = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            public synchronized void write(int b) { OUT.write(b); console.write(b); }
        }, true, StandardCharsets.UTF_8));
        Main.start(players);
    }

    /** What was printed since the last call. */
    static synchronized String output() {
        System.out.flush();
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

    /** Ticks for that long, as the game loop does. */
    static void play(double seconds) throws InterruptedException {
        for (long end = System.currentTimeMillis() + (long) (seconds * 1000); System.currentTimeMillis() < end; Thread.sleep(50)) Main.tick();
        Main.tick();
    }

    /** The frames of the last subtitle payload printed for that player. */
    static List<SubtitleRenderer.SubtitleFrame> received(String output, String player) {
        Matcher payload = Pattern.compile("(?s).*\\[Red\\] a " + player + ": ShowSubtitlePayload\\[jsonPayload=(\\[.*?\\])\\]\\R").matcher(output);
        if (!payload.find()) throw new AssertionError(player + " received no subtitle in:\n" + output);
        return BroadcastTTSCommand.GSON.fromJson(payload.group(1), new TypeToken<List<SubtitleRenderer.SubtitleFrame>>(){}.getType());
    }
}
