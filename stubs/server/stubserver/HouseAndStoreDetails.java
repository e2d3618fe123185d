// Part of the stand-in for the app's backend, which cannot be had (see StubServer).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The backend stand-in's house detail and store endpoints: one house of the catalogue with its
 * photos and other houses of its type, the free booking of a house, the stores page by page
 * (offset counted from 1) and one store.
 */
class HouseAndStoreDetails {

    private static final int LIKES = 3;

    static void register(StubServer server) {
        server.route("GET", "house/{id}", request -> {
            JsonObject house = server.find("houses", request.segments[1]);
            return house == null ? server.error(404, "没有这套房") : server.ok(detail(server, house));
        });
        server.route("POST", "house/{id}/order", request -> {
            if (server.find("houses", request.segments[1]) == null) {
                return server.error(404, "没有这套房");
            }
            if (request.field("name").trim().isEmpty() || request.field("phone").trim().isEmpty()) {
                return server.error(400, "姓名和手机号不能为空");
            }
            Map<String, String> order = new HashMap<>(request.fields);
            order.put("house", request.segments[1]);
            server.store("house/order", order);
            return server.message("提交成功");
        });
        server.route("GET", "store", request -> {
            JsonArray stores = server.list("stores");
            int offset = number(request.query.get("offset"), 1);
            int limit = number(request.query.get("limit"), 10);
            JsonArray page = new JsonArray();
            for (int i = Math.max(offset, 1) - 1; i < stores.size() && page.size() < limit; i++) {
                page.add(stores.get(i));
            }
            JsonObject body = new JsonObject();
            body.addProperty("count", stores.size());
            body.add("data", page);
            return server.ok(body);
        });
        server.route("GET", "store/{id}", request -> {
            JsonObject store = server.find("stores", request.segments[1]);
            return store == null ? server.error(404, "没有这家店") : server.ok(store);
        });
    }

    private static int number(String text, int otherwise) {
        return text == null || !text.matches("\\d+") ? otherwise : Integer.parseInt(text);
    }

    private static JsonObject detail(StubServer server, JsonObject house) {
        JsonObject detail = row(house);
        for (String key : new String[]{"address", "number", "click_view", "created_at"}) {
            detail.add(key, house.get(key));
        }
        detail.add("type", named(server.find("house_types", house.get("type").getAsString()).get("name")));
        JsonArray photos = new JsonArray();
        for (JsonElement url : house.getAsJsonArray("photos")) {
            JsonObject photo = new JsonObject();
            photo.add("address", url);
            photos.add(photo);
        }
        detail.add("photos", photos);
        JsonArray like = new JsonArray();
        for (JsonElement element : server.list("houses")) {
            JsonObject other = element.getAsJsonObject();
            if (like.size() < LIKES && other != house && other.get("type").equals(house.get("type"))) {
                like.add(row(other));
            }
        }
        detail.add("like", like);
        return detail;
    }

    /** What a house row shows: id, picture, name, store by name and average price. */
    private static JsonObject row(JsonObject house) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "images", "name", "average_price"}) {
            row.add(key, house.get(key));
        }
        row.add("store", named(house.get("store")));
        return row;
    }

    private static JsonObject named(JsonElement name) {
        JsonObject named = new JsonObject();
        named.add("name", name);
        return named;
    }
}
