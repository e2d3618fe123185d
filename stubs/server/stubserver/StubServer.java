// Stand-in for the app's backend, which cannot be had: a small working server (see below).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend, which cannot be had: a small HTTP server on 127.0.0.1 answering
 * the /api/v1/ endpoints the app calls. Its catalogue (users, brands, cars, houses, stores, areas,
 * house types and layouts) comes from catalogue.json beside it; every answer is computed from the
 * request and what earlier requests stored (registered users, sent SMS codes, bookings).
 * The app is pointed at it with the system property api.base.
 */
public class StubServer {

    /** One endpoint: answers a request. */
    public interface Handler {
        Reply handle(Request request);
    }

    public static class Request {
        public String method;
        /** The path after /api/v1/, split at "/". */
        public String[] segments;
        public Map<String, String> query = new LinkedHashMap<>();
        /** Form fields of a form body, or the top-level string fields of a JSON body. */
        public Map<String, String> fields = new LinkedHashMap<>();

        public String field(String name) {
            String value = fields.get(name);
            return value == null ? "" : value;
        }
    }

    public static class Reply {
        public final int code;
        public final String body;

        public Reply(int code, String body) {
            this.code = code;
            this.body = body;
        }
    }

    private static final String PREFIX = "/api/v1/";

    public final JsonObject catalogue;
    /** The last SMS code sent to each phone. */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** What the app stored: loans, bookings, by endpoint. */
    public final Map<String, List<Map<String, String>>> stored = new ConcurrentHashMap<>();

    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final HttpServer server;
    private final Gson gson = new Gson();

    private StubServer() throws IOException {
        InputStream data = StubServer.class.getResourceAsStream("catalogue.json");
        catalogue = JsonParser.parseReader(new InputStreamReader(data, StandardCharsets.UTF_8)).getAsJsonObject();
        Accounts.register(this);
        Loans.register(this);
        CarDetails.register(this);
        Listings.register(this);
        HouseAndStoreDetails.register(this);
        Brands.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public static StubServer start() throws IOException {
        return new StubServer();
    }

    /** The value for api.base: http://127.0.0.1:PORT */
    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Adds an endpoint; the pattern is the path after /api/v1/, where {x} matches any one segment.
     */
    public void route(String method, String pattern, Handler handler) {
        routes.put(method + " " + pattern, handler);
    }

    public JsonArray list(String name) {
        return catalogue.getAsJsonArray(name);
    }

    /** The catalogue record of the list whose "id" is the given one, or null. */
    public JsonObject find(String list, String id) {
        for (JsonElement element : list(list)) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    public void store(String what, Map<String, String> fields) {
        stored.computeIfAbsent(what, k -> new ArrayList<>()).add(new LinkedHashMap<>(fields));
    }

    public Reply ok(Object body) {
        return new Reply(200, body instanceof String ? (String) body : gson.toJson(body));
    }

    public Reply message(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return ok(body);
    }

    public Reply error(int code, String error) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        return new Reply(code, gson.toJson(body));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (RuntimeException e) {
            reply = error(500, String.valueOf(e));
        }
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        if (!path.startsWith(PREFIX)) {
            return error(404, "not found");
        }
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        String rest = path.substring(PREFIX.length());
        request.segments = rest.isEmpty() ? new String[0] : rest.split("/");
        for (int i = 0; i < request.segments.length; i++) {
            request.segments[i] = decode(request.segments[i]);
        }
        parseForm(exchange.getRequestURI().getRawQuery(), request.query);
        String body = read(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/json")) {
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                if (entry.getValue().isJsonPrimitive()) {
                    request.fields.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
        } else {
            parseForm(body, request.fields);
        }
        // Routes without {x} first, so house/type is not taken for a house id.
        for (boolean exact : new boolean[]{true, false}) {
            for (Map.Entry<String, Handler> route : routes.entrySet()) {
                if (route.getKey().contains("{") != exact && matches(route.getKey(), request)) {
                    return route.getValue().handle(request);
                }
            }
        }
        return error(404, "no endpoint " + request.method + " " + rest);
    }

    private static boolean matches(String key, Request request) {
        String[] parts = key.split(" ", 2);
        String[] pattern = parts[1].isEmpty() ? new String[0] : parts[1].split("/");
        if (!parts[0].equals(request.method) || pattern.length != request.segments.length) {
            return false;
        }
        for (int i = 0; i < pattern.length; i++) {
            if (!pattern[i].startsWith("{") && !pattern[i].equals(request.segments[i])) {
                return false;
            }
        }
        return true;
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
