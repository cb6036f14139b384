// Stand-in of the web translation service (none can be reached here): answers its request shape from its own parameters,
// marking the text with the target language instead of translating it, e.g. "[en] Hola aventurero...".
package translator;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class TranslationServer {
    public static void main(String[] args) throws IOException {
        System.out.println("[Traductor] Escuchando en http://127.0.0.1:" + start(Integer.parseInt(args[0])).getAddress().getPort() + "/translate_a/single");
    }

    /** Port 0 takes a free one. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/translate_a/single", exchange -> {
            Map<String, String> query = new HashMap<>();
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
            System.out.println("[Traductor] " + query.get("sl") + " -> " + query.get("tl") + ": " + query.get("q"));
            String translated = "[" + query.get("tl") + "] " + query.get("q");
            byte[] body = new Gson().toJson(List.of(List.of(List.of(translated, query.get("q"))), query.get("sl"))).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
