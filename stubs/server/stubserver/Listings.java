// Part of the stand-in for the app's backend, which cannot be had (see StubServer).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The backend stand-in's listings: the home page's newest cars and houses; the lists of new cars,
 * used cars and houses with their filters (query: a JSON array of {name, value, operate}, operate
 * like with % wildcards, =, >= or <=, numbers compared as numbers), sort/order, offset and limit;
 * and the house filters' choices (a city's districts, usages, layouts). Rows go out with their
 * store as {name}.
 */
class Listings {

    private static final String NEWEST = "4";

    static void register(StubServer server) {
        server.route("GET", "index", request -> {
            Map<String, String> newest = new HashMap<>();
            newest.put("sort", "created_at");
            newest.put("order", "desc");
            newest.put("limit", NEWEST);
            JsonObject body = new JsonObject();
            body.add("new_car", select(rows(server, "new_car"), newest));
            body.add("house", select(rows(server, "house"), newest));
            return server.ok(body);
        });
        server.route("GET", "area", request -> {
            JsonArray districts = new JsonArray();
            JsonElement names = server.catalogue.getAsJsonObject("areas").get(request.query.getOrDefault("city", ""));
            for (JsonElement name : names == null ? new JsonArray() : names.getAsJsonArray()) {
                JsonObject district = new JsonObject();
                district.add("name", name);
                districts.add(district);
            }
            return server.ok(message(districts));
        });
        server.route("GET", "house/type", request -> server.ok(message(server.list("house_types"))));
        server.route("GET", "house/layout", request -> server.ok(message(server.list("house_layouts"))));
        for (String kind : new String[]{"new_car", "used_car", "house"}) {
            server.route("GET", kind, request -> {
                JsonObject body = new JsonObject();
                body.add("data", select(rows(server, kind), request.query));
                return server.ok(body);
            });
        }
    }

    private static JsonObject message(JsonArray list) {
        JsonObject body = new JsonObject();
        body.add("message", list);
        return body;
    }

    /** The houses, or the cars of the kind, as rows. */
    private static List<JsonObject> rows(StubServer server, String kind) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : server.list(kind.equals("house") ? "houses" : "cars")) {
            JsonObject record = element.getAsJsonObject();
            if (kind.equals("house") || record.get("kind").getAsString().equals(kind)) {
                rows.add(row(record));
            }
        }
        return rows;
    }

    /** A record's plain fields, its store as {name}. */
    static JsonObject row(JsonObject record) {
        JsonObject row = new JsonObject();
        for (Map.Entry<String, JsonElement> field : record.entrySet()) {
            if (field.getValue().isJsonPrimitive()) {
                row.add(field.getKey(), field.getValue());
            }
        }
        JsonObject store = new JsonObject();
        store.add("name", record.get("store"));
        row.add("store", store);
        return row;
    }

    /** The rows matching every condition of query, sorted, from offset, at most limit of them. */
    private static JsonArray select(List<JsonObject> rows, Map<String, String> request) {
        List<JsonObject> matching = new ArrayList<>();
        JsonArray query = JsonParser.parseString(request.getOrDefault("query", "[]")).getAsJsonArray();
        for (JsonObject row : rows) {
            boolean all = true;
            for (JsonElement element : query) {
                JsonObject condition = element.getAsJsonObject();
                all &= holds(field(row, condition.get("name").getAsString()), condition.get("operate").getAsString(),
                        condition.get("value").getAsString());
            }
            if (all) {
                matching.add(row);
            }
        }
        String sort = request.get("sort");
        if (sort != null) {
            int order = "desc".equals(request.get("order")) ? -1 : 1;
            matching.sort((a, b) -> order * compare(field(a, sort), field(b, sort)));
        }
        int offset = Integer.parseInt(request.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(request.getOrDefault("limit", String.valueOf(matching.size())));
        JsonArray page = new JsonArray();
        for (int i = offset; i < matching.size() && i < offset + limit; i++) {
            page.add(matching.get(i));
        }
        return page;
    }

    private static String field(JsonObject row, String name) {
        JsonElement value = row.get(name);
        return value == null || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    private static boolean holds(String actual, String operate, String value) {
        if (actual == null) {
            return false;
        }
        switch (operate) {
            case "like":
                String[] parts = value.split("%", -1);
                StringBuilder regex = new StringBuilder(Pattern.quote(parts[0]));
                for (int i = 1; i < parts.length; i++) {
                    regex.append(".*").append(Pattern.quote(parts[i]));
                }
                return actual.matches(regex.toString());
            case "=":
                return compare(actual, value) == 0;
            case ">=":
                return compare(actual, value) >= 0;
            case "<=":
                return compare(actual, value) <= 0;
            default:
                throw new IllegalArgumentException("operate " + operate);
        }
    }

    /** Numbers as numbers, other text as text; a missing field comes first. */
    private static int compare(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        try {
            return new BigDecimal(a).compareTo(new BigDecimal(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }
}
