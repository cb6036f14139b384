/*
 * Runs the translation path against a local TranslationServer rather than the public service, by
 * setting subtitle.translator.url before the launcher starts. One sequence is played to Alex and
 * Bob, whose languages differ. Each player's payload is then compared with the text as stored.
 */
package Cyvotix.sofyx.modsubtitle;

import static Cyvotix.sofyx.modsubtitle.Game.received;
import static Cyvotix.sofyx.modsubtitle.Game.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import Cyvotix.sofyx.modsubtitle.command.BroadcastTTSCommand;

import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import translator.TranslationServer;

class TranslatorUtilTest {

    @BeforeAll
    static void start() throws Exception {
        // Port 0 lets the server take a free port; pointAt reads the real port back.
        pointAt(TranslationServer.start(0));
        Game.start("Steve:es_es", "Alex:en_us", "Bob:fr_fr");
        type("/subtitle secuencia create saludo");
        type("/subtitle secuencia add saludo 2 none none bottom default none none Hola aventurero...");
    }

    private static void pointAt(HttpServer service) {
        System.setProperty("subtitle.translator.url", "http://127.0.0.1:" + service.getAddress().getPort() + "/translate_a/single");
    }

    /** Plays the sequence to Alex and Bob and gives back what was printed until both were sent it. */
    private static String playToAlexAndBob(boolean translate) throws Exception {
        type("/subtitle config traductor " + translate);
        StringBuilder out = new StringBuilder(type("/subtitle secuencia play saludo Alex")).append(type("/subtitle secuencia play saludo Bob"));
        // Translated payloads can be printed after the tick that played them. The loop keeps
        // ticking in 50 ms steps, up to 200 times, until both players' sends appear.
        for (int i = 0; i < 200 && !(out.toString().contains("a Alex:") && out.toString().contains("a Bob:")); i++) {
            Game.play(0.05);
            out.append(Game.output());
        }
        return out.toString();
    }

    @Test
    void eachPlayerGetsItsOwnTranslationAndTheSequenceStaysAsWritten() throws Exception {
        String out = playToAlexAndBob(true);
        // The local server marks the text with the target language, so each player gets their own
        // language.
        assertEquals("[en] Hola aventurero...", received(out, "Alex").get(0).text);
        assertEquals("[fr] Hola aventurero...", received(out, "Bob").get(0).text);
        // Translation applies only to what is sent; the stored sequence keeps the original text.
        assertEquals("Hola aventurero...", BroadcastTTSCommand.sequencesMap.get("saludo").get(0).text);
    }

    @Test
    void withTheServiceDownTheTextArrivesUnchanged() throws Exception {
        // Started and stopped at once, to get a port where nothing answers.
        HttpServer down = TranslationServer.start(0);
        down.stop(0);
        String url = System.getProperty("subtitle.translator.url");
        pointAt(down);
        try {
            assertEquals("Hola aventurero...", received(playToAlexAndBob(true), "Bob").get(0).text);
        } finally {
            // Restored so later tests reach the running server again.
            System.setProperty("subtitle.translator.url", url);
        }
    }

    @Test
    void withTraductorOffNoRequestIsMade() throws Exception {
        String out = playToAlexAndBob(false);
        // Nothing tagged [Traductor] is printed while the translator is off.
        assertFalse(out.contains("[Traductor]"));
        assertEquals("Hola aventurero...", received(out, "Alex").get(0).text);
    }
}
