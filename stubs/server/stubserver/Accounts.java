// Part of the stand-in for the app's backend, which cannot be had (see StubServer).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

/**
 * The backend stand-in's user endpoints: the token request, SMS codes, sign-up, login, password
 * reset, and the app's latest version; users and the version come from the catalogue.
 */
class Accounts {

    private static final Random RANDOM = new Random();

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
        server.route("POST", "message/register", request -> user(server, request.field("username")) == null
                ? sendCode(server, request.field("username")) : server.error(400, "该手机号已注册"));
        StubServer.Handler knownOnly = request -> user(server, request.field("username")) != null
                ? sendCode(server, request.field("username")) : server.error(400, "该手机号未注册");
        server.route("POST", "message/password", knownOnly);
        server.route("POST", "message/login", knownOnly);
        server.route("POST", "register", request -> {
            String username = request.field("username");
            if (user(server, username) != null) {
                return server.error(400, "该手机号已注册");
            }
            if (!server.codes.remove(username, request.field("code"))) {
                return server.error(400, "验证码错误");
            }
            JsonObject user = new JsonObject();
            user.addProperty("id", String.valueOf(server.list("users").size()));
            user.addProperty("username", username);
            user.addProperty("password", request.field("password"));
            user.addProperty("updated_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            user.addProperty("avatar", "");
            server.list("users").add(user);
            return server.message("注册成功");
        });
        server.route("PUT", "login", request -> {
            JsonObject user = user(server, request.field("username"));
            boolean byCode = request.fields.containsKey("code");
            if (user == null || (byCode ? !server.codes.remove(user.get("username").getAsString(), request.field("code"))
                    : !user.get("password").getAsString().equals(request.field("password")))) {
                return server.error(401, byCode ? "验证码错误" : "用户名或密码错误");
            }
            JsonObject data = new JsonObject();
            for (String key : new String[]{"username", "updated_at", "id", "avatar"}) {
                data.add(key, user.get(key));
            }
            JsonObject info = new JsonObject();
            info.addProperty("access_token", UUID.randomUUID().toString());
            info.addProperty("expires_in", "7200");
            info.addProperty("refresh_token", UUID.randomUUID().toString());
            info.add("data", data);
            return server.ok(info);
        });
        server.route("PUT", "user/rest", request -> {
            JsonObject user = user(server, request.field("username"));
            if (user == null) {
                return server.error(400, "该手机号未注册");
            }
            if (!server.codes.remove(request.field("username"), request.field("code"))) {
                return server.error(400, "验证码错误");
            }
            user.addProperty("password", request.field("password"));
            return server.message("密码修改成功");
        });
        server.route("GET", "version", request -> {
            JsonObject version = new JsonObject();
            version.add("value", server.catalogue.getAsJsonObject("version").get("name"));
            version.addProperty("text", server.base() + "/api/v1/version/package");
            return server.ok(version);
        });
        // The package of the latest version: a stand-in file that names it.
        server.route("GET", "version/package", request -> server.ok(
                "zhongpuchefang " + server.catalogue.getAsJsonObject("version").get("name").getAsString()));
    }

    /** Sends a new 6-digit code to the phone: keeps it for the phone and prints it. */
    private static StubServer.Reply sendCode(StubServer server, String username) {
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        server.codes.put(username, code);
        System.out.println("SMS code for " + username + ": " + code);
        return server.message("验证码已发送");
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
