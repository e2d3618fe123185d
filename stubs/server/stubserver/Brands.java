// Part of the stand-in for the app's backend, which cannot be had (see StubServer).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The backend stand-in's brand endpoints (all brands; one brand's series with their models) and
 * the custom booking of a new car, a used car or a house.
 */
class Brands {

    static void register(StubServer server) {
        server.route("GET", "car/brand", request -> {
            JsonArray brands = new JsonArray();
            for (JsonElement element : server.list("brands")) {
                JsonObject brand = new JsonObject();
                for (String key : new String[]{"id", "name", "imageUrl"}) {
                    brand.add(key, element.getAsJsonObject().get(key));
                }
                brands.add(brand);
            }
            return server.ok(message(brands));
        });
        server.route("GET", "car/brand/{id}/all", request -> {
            JsonObject brand = server.find("brands", request.segments[2]);
            return brand == null ? server.error(404, "没有这个品牌") : server.ok(message(brand.get("series")));
        });
        for (String kind : new String[]{"new_car", "used_car", "house"}) {
            server.route("POST", kind + "/order", request -> {
                if (request.field("name").trim().isEmpty() || request.field("phone").trim().isEmpty()) {
                    return server.error(400, "姓名和手机号码不能为空");
                }
                if (!request.field("phone").matches("1\\d{10}")) {
                    return server.error(400, "手机号码格式有误");
                }
                server.store(kind + "/order", request.fields);
                return server.message("提交成功");
            });
        }
    }

    private static JsonObject message(JsonElement content) {
        JsonObject body = new JsonObject();
        body.add("message", content);
        return body;
    }
}
