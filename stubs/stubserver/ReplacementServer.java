// Replacement for the three servers the app calls and that can't be had here: the app config
// server, the news list API and the product search API. It serves them from the JSON files of a
// data folder (stubs/server-data), doing the lookup, filtering and paging itself.
// Start alone: java -cp target/classes:<gson jar> stubserver.ReplacementServer 8090 stubs/server-data
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReplacementServer {

    private final Path mData;

    private ReplacementServer(Path data) {
        mData = data;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("serving " + args[1] + " on http://127.0.0.1:" + args[0]);
    }

    /** Starts on 127.0.0.1 (port 0: any free port; see getAddress()). */
    public static HttpServer start(int port, Path data) throws IOException {
        ReplacementServer server = new ReplacementServer(data);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api/appConfig/get", exchange -> server.answer(exchange, server.appConfig(query(exchange))));
        http.createContext("/data/content/list.json", exchange -> server.answer(exchange, server.news(query(exchange))));
        http.createContext("/api/api_quanwang.ashx", exchange -> server.answer(exchange, server.products(query(exchange))));
        http.start();
        return http;
    }

    /** {"result": config} for a known app id, an error without result otherwise. */
    private JsonObject appConfig(Map<String, String> query) throws IOException {
        JsonObject answer = new JsonObject();
        JsonElement config = read("appconfig.json").getAsJsonObject().get(query.get("app_id"));
        if (config == null) {
            answer.addProperty("code", 404);
            answer.addProperty("msg", "unknown app_id");
        } else {
            answer.add("result", config);
        }
        return answer;
    }

    /** {"data": [...]}: page pageNo of size pageSize of the category categoryIds. */
    private JsonObject news(Map<String, String> query) throws IOException {
        JsonElement category = read("news.json").getAsJsonObject().get(query.get("categoryIds"));
        List<JsonElement> articles = new ArrayList<>();
        if (category != null) {
            category.getAsJsonArray().forEach(articles::add);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", page(articles, number(query, "pageNo"), number(query, "pageSize")));
        return answer;
    }

    /** {"content": [...]}: the products whose title holds q, newest first, page page of page_size. */
    private JsonObject products(Map<String, String> query) throws IOException {
        String word = query.getOrDefault("q", "");
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement product : read("products.json").getAsJsonArray()) {
            if (product.getAsJsonObject().get("title").getAsString().contains(word)) {
                found.add(product);
            }
        }
        if ("new".equals(query.get("sort"))) {
            found.sort((a, b) -> Long.compare(b.getAsJsonObject().get("time").getAsLong(),
                    a.getAsJsonObject().get("time").getAsLong()));
        }
        JsonObject answer = new JsonObject();
        answer.add("content", page(found, number(query, "page"), number(query, "page_size")));
        return answer;
    }

    private static JsonArray page(List<JsonElement> all, int page, int size) {
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(page * size, all.size()); i++) {
            result.add(all.get(i));
        }
        return result;
    }

    private static int number(Map<String, String> query, String key) {
        try {
            return Integer.parseInt(query.get(key));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private JsonElement read(String name) throws IOException {
        try (Reader reader = Files.newBufferedReader(mData.resolve(name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private void answer(HttpExchange exchange, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
