/*
 * Translates one piece of text through an HTTP service and returns the original text on any error.
 * The service address comes from a system property, which the tests use to point it at a local
 * server.
 */
package Cyvotix.sofyx.modsubtitle.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

public class TranslatorUtil {

    /**
     * The system property "subtitle.translator.url" points it elsewhere.
     */
    public static final String DEFAULT_URL = "https://translate.googleapis.com/translate_a/single";
    /**
     * One client shared by every call; connecting may take up to 3 s, and each request below gets
     * 5 s overall.
     */
    private static final HttpClient CLIENT = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(3)).build();

    /**
     * Any failure gives back the text unchanged, so the player still gets the subtitle.
     */
    public static String translate(String text, String from, String to) {
        try {
            // The property is read on every call, so it can change at runtime, as the tests do;
            // only the text is URL-encoded.
            String url = System.getProperty("subtitle.translator.url", DEFAULT_URL) + "?client=gtx&sl=" + from + "&tl=" + to + "&dt=t&q=" + URLEncoder.encode(text, StandardCharsets.UTF_8);
            HttpRequest request = HttpRequest.newBuilder(URI.create(url)).timeout(Duration.ofSeconds(5)).build();
            String body = CLIENT.send(request, HttpResponse.BodyHandlers.ofString()).body();

            // La respuesta es [[["traducido","original",...], ...], ...]: se juntan los trozos
            StringBuilder translated = new StringBuilder();
            // Only the first element of the reply is read. Each of its segments holds a translated
            // piece first, and the pieces are joined in order.
            for (JsonElement segment : JsonParser.parseString(body).getAsJsonArray().get(0).getAsJsonArray()) {
                translated.append(segment.getAsJsonArray().get(0).getAsString());
            }
            return translated.toString();
        } catch (Exception e) {
            // A refused connection and an unexpected body both end here.
            System.out.println("[ModSubtitle] Error al traducir, se envía el texto original: " + e);
            return text;
        }
    }
}
