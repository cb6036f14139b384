package Cyvotix.sofyx.modsubtitle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Cyvotix.sofyx.modsubtitle.command.BroadcastTTSCommand;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import translator.TranslationServer;

class TranslatorUtilTest {
    private static HttpServer service;

    @BeforeAll
    static void start() throws Exception {
        service = TranslationServer.start(0);
        System.setProperty("subtitle.translator.url", "http://127.0.0.1:" + service.getAddress().getPort() + "/translate_a/single");
        Game.start("Steve:es_es", "Alex:en_us", "Bob:fr_fr");
        Game.type("/subtitle secuencia create saludo");
        Game.type("/subtitle secuencia add saludo 2 none none bottom default none none Hola aventurero...");
    }

    @AfterAll
    static void stop() {
        service.stop(0);
    }

    /** Plays the sequence to Alex and Bob and gives back what they were sent. */
    private static String playToAlexAndBob() throws Exception {
        StringBuilder out = new StringBuilder(Game.type("/subtitle secuencia play saludo Alex")).append(Game.type("/subtitle secuencia play saludo Bob"));
        for (int i = 0; i < 200 && !(out.toString().contains("a Alex:") && out.toString().contains("a Bob:")); i++) {
            Game.play(0.05);
            out.append(Game.output());
        }
        return out.toString();
    }

    @Test
    void eachPlayerGetsItsOwnTranslationAndTheSequenceStaysAsWritten() throws Exception {
        Game.type("/subtitle config traductor true");
        String out = playToAlexAndBob();
        assertEquals("[en] Hola aventurero...", Game.received(out, "Alex").get(0).text);
        assertEquals("[fr] Hola aventurero...", Game.received(out, "Bob").get(0).text);
        assertEquals("Hola aventurero...", BroadcastTTSCommand.sequencesMap.get("saludo").get(0).text);
        assertFalse(Files.readString(Path.of("config", "subtitle_sequences.json")).contains("[en]"));
    }

    @Test
    void withTheServiceDownTheTextArrivesUnchanged() throws Exception {
        Game.type("/subtitle config traductor true");
        String url = System.getProperty("subtitle.translator.url");
        HttpServer closed = TranslationServer.start(0);
        closed.stop(0);
        System.setProperty("subtitle.translator.url", "http://127.0.0.1:" + closed.getAddress().getPort() + "/translate_a/single");
        try {
            assertEquals("Hola aventurero...", Game.received(playToAlexAndBob(), "Bob").get(0).text);
        } finally {
            System.setProperty("subtitle.translator.url", url);
        }
    }

    @Test
    void withTraductorOffNoRequestIsMade() throws Exception {
        Game.type("/subtitle config traductor false");
        String out = playToAlexAndBob();
        assertFalse(out.contains("[Traductor]"));
        assertEquals("Hola aventurero...", Game.received(out, "Alex").get(0).text);
    }
}
