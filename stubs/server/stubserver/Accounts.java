package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * The backend stand-in's user endpoints: the token request; users come from the catalogue.
 */
class Accounts {

    static void register(StubServer server) {
        server.route("POST", "", request -> {
            JsonObject user = user(server, request.field("username"));
            if (!"password".equals(request.field("grant_type")) || user == null
                    || !user.get("password").getAsString().equals(request.field("password"))) {
                return server.error(401, "用户名或密码错误");
            }
            JsonObject token = new JsonObject();
            token.addProperty("access_token", UUID.randomUUID().toString());
            token.addProperty("token_type", "Bearer");
            token.addProperty("expires_in", "7200");
            return server.ok(token);
        });
    }

    static JsonObject user(StubServer server, String username) {
        for (JsonElement element : server.list("users")) {
            if (element.getAsJsonObject().get("username").getAsString().equals(username)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
