// Part of the stand-in for the app's backend, which cannot be had (see StubServer).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The backend stand-in's car detail endpoints: one car of the catalogue with its photos and other
 * cars of its kind and brand, and the free booking of a car.
 */
class CarDetails {

    private static final int LIKES = 3;

    static void register(StubServer server) {
        for (String kind : new String[]{"new_car", "used_car"}) {
            server.route("GET", kind + "/{id}", request -> {
                JsonObject car = car(server, kind, request.segments[1]);
                return car == null ? server.error(404, "没有这辆车") : server.ok(detail(server, car));
            });
            server.route("POST", kind + "/{id}/order", request -> {
                if (car(server, kind, request.segments[1]) == null) {
                    return server.error(404, "没有这辆车");
                }
                if (request.field("name").trim().isEmpty() || request.field("phone").trim().isEmpty()) {
                    return server.error(400, "姓名和手机号不能为空");
                }
                Map<String, String> order = new HashMap<>(request.fields);
                order.put("car", request.segments[1]);
                server.store(kind + "/order", order);
                return server.message("提交成功");
            });
        }
    }

    private static JsonObject car(StubServer server, String kind, String id) {
        JsonObject car = server.find("cars", id);
        return car != null && car.get("kind").getAsString().equals(kind) ? car : null;
    }

    private static JsonObject detail(StubServer server, JsonObject car) {
        JsonObject detail = Listings.row(car);
        JsonArray store = new JsonArray();
        store.add(named(car.get("store").getAsString()));
        detail.add("store_name", store);
        for (String group : new String[]{"photos1", "photos2", "photos3"}) {
            JsonArray photos = new JsonArray();
            for (JsonElement url : car.getAsJsonArray(group)) {
                JsonObject photo = new JsonObject();
                photo.add("images", url);
                photos.add(photo);
            }
            detail.add(group, photos);
        }
        JsonArray like = new JsonArray();
        for (JsonElement element : server.list("cars")) {
            JsonObject other = element.getAsJsonObject();
            if (like.size() < LIKES && other != car && other.get("kind").equals(car.get("kind"))
                    && other.get("brand").equals(car.get("brand"))) {
                JsonObject row = Listings.row(other);
                JsonObject entry = new JsonObject();
                for (String key : new String[]{"id", "images", "name", "year", "guide_price"}) {
                    entry.add(key, row.get(key));
                }
                // A used car's row shows its whole price where a new car's shows its price.
                entry.add("price", row.has("price") ? row.get("price") : row.get("prices"));
                entry.add("store", row.get("store"));
                like.add(entry);
            }
        }
        detail.add("like", like);
        return detail;
    }

    private static JsonObject named(String name) {
        JsonObject named = new JsonObject();
        named.addProperty("name", name);
        return named;
    }
}
