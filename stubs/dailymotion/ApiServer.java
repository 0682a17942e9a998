// Stand-in for Dailymotion's web API (not reachable here): GET /videos searches catalogue.tsv beside this file.
// Run it from the project root: java stubs/dailymotion/ApiServer.java PORT
package dailymotion;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ApiServer {
    private static final Path DIR = Path.of("stubs", "dailymotion");
    // The catalogue's columns, under the keys that the API's fields name.
    private static final List<String> KEYS = List.of("id", "title", "owner.screenname", "duration", "thumbnail_120_url");

    public static HttpServer start(int port) throws IOException {
        List<String[]> catalogue = new ArrayList<>();
        for (String line : Files.readAllLines(DIR.resolve("catalogue.tsv"))) {
            catalogue.add(line.split("\t"));
        }
        byte[] thumbnail = Files.readAllBytes(DIR.resolve("thumb.png"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/thumb.png", exchange -> send(exchange, "image/png", thumbnail));
        server.createContext("/videos", exchange -> {
            Map<String, String> query = new HashMap<>();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(keyValue[0], keyValue.length < 2 ? "" : URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
            }
            List<String> fields = List.of(query.getOrDefault("fields", "id,title").split(","));
            String search = query.getOrDefault("search", "").toLowerCase(Locale.ROOT).trim();
            List<String> words = search.isEmpty() ? List.of() : List.of(search.split("\\s+"));
            List<String> matches = new ArrayList<>();
            for (String[] entry : catalogue) {
                // A video matches only when its title contains every search word, ignoring case,
                // whereas Dailymotion's own search also looks beyond titles.
                if (!words.stream().allMatch(entry[1].toLowerCase(Locale.ROOT)::contains)) {
                    continue;
                }
                StringBuilder item = new StringBuilder();
                for (int column = 0; column < KEYS.size(); column++) {
                    if (fields.contains(KEYS.get(column))) {
                        // Thumbnail addresses point back at this server, through the request's
                        // Host header, instead of at Dailymotion's image hosts.
                        String value = column == 4 ? "http://" + exchange.getRequestHeaders().getFirst("Host") + entry[4] : entry[column];
                        item.append(item.length() == 0 ? "{" : ",").append('"').append(KEYS.get(column)).append("\":")
                                .append(column == 3 ? value : '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"');
                    }
                }
                matches.add(item.length() == 0 ? "{}" : item + "}");
            }
            int page = Integer.parseInt(query.getOrDefault("page", "1"));
            // Any limit is accepted here, while Dailymotion's API caps it at 100.
            int limit = Integer.parseInt(query.getOrDefault("limit", "10"));
            int from = Math.min((page - 1) * limit, matches.size());
            int to = Math.min(from + limit, matches.size());
            String body = "{\"page\":" + page + ",\"limit\":" + limit + ",\"explicit\":false,\"total\":" + matches.size()
                    + ",\"has_more\":" + (to < matches.size()) + ",\"list\":[" + String.join(",", matches.subList(from, to)) + "]}";
            send(exchange, "application/json", body.getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }
}
