/*
 * Stand-in for the app's backend (the k1.newsapp.example server), which can't be had here. A small
 * server on the JDK's HTTP server that keeps its data in memory, seeded from stubs/server/data.json,
 * and computes each answer from that data and the request. The caller is named by the userId
 * header. Errors answer with a status and {"message": ...}.
 */
package cn.mitano.newsdigest.stub;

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
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    public static final String DATA_FILE = "stubs/server/data.json";

    /** The data it serves; a caller may change it while the server runs. */
    public final JsonObject data;
    /** Every report received (start and exit), as its query parameters. */
    public final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    /** Every invite code bound, as "userId:code". */
    public final List<String> binds = Collections.synchronizedList(new ArrayList<String>());

    private final HttpServer server;

    public StubServer(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(DATA_FILE), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address that the app's setting newsdigest.server takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        String user = exchange.getRequestHeaders().getFirst("userId");
        int status = 200;
        JsonElement body;
        try {
            synchronized (data) {
                body = answer(exchange.getRequestURI().getPath(), query, user);
            }
        } catch (StubException e) {
            status = e.status;
            JsonObject message = new JsonObject();
            message.addProperty("message", e.getMessage());
            body = message;
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement answer(String path, Map<String, String> q, String user) throws StubException {
        JsonObject result = new JsonObject();
        switch (path) {
            case "/app/feed/list": {
                // Each item's own JSON travels as a string, as the app reads it.
                JsonArray items = new JsonArray();
                for (JsonElement e : page(channel("feed", q.get("menuId")), q)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("type", e.getAsJsonObject().get("type").getAsString());
                    item.addProperty("data", e.getAsJsonObject().get("data").toString());
                    items.add(item);
                }
                result.add("items", items);
                return result;
            }
            case "/app/news/list":
                result.add("info", menu(q.get("menuId")));
                result.add("list", page(channel("news", q.get("menuId")), q));
                return result;
            case "/app/subscribe/info":
                return subscription(q.get("menuId"), user);
            case "/app/subscribe/add": {
                JsonArray subscribers = subscribers(q.get("menuId"));
                if (!contains(subscribers, signedIn(user))) {
                    subscribers.add(user);
                }
                return subscription(q.get("menuId"), user);
            }
            case "/app/user/login":
                for (JsonElement e : data.getAsJsonArray("users")) {
                    JsonObject u = e.getAsJsonObject();
                    if (u.get("username").getAsString().equals(q.get("username"))
                            && u.get("password").getAsString().equals(q.get("password"))) {
                        result.add("userId", u.get("userId"));
                        return result;
                    }
                }
                throw new StubException(401, "用户名或密码错误");
            case "/app/report/start":
            case "/app/report/exit":
                Map<String, String> report = new HashMap<>(q);
                report.put("path", path);
                reports.add(report);
                return result;
            case "/app/popup":
                return data.get("popup");
            case "/app/user/bind":
                if (q.get("code") == null || q.get("code").isEmpty()) {
                    throw new StubException(400, "邀请码为空");
                }
                binds.add(signedIn(user) + ":" + q.get("code"));
                return result;
            case "/app/user/withdraw/records":
                result.add("list", page(userList("withdraw", signedIn(user)), q));
                return result;
            default:
                throw new StubException(404, "没有这个接口");
        }
    }

    private JsonArray channel(String kind, String menuId) throws StubException {
        JsonObject channels = data.getAsJsonObject(kind);
        if (menuId == null || !channels.has(menuId)) {
            throw new StubException(404, "没有这个频道");
        }
        return channels.getAsJsonArray(menuId);
    }

    private JsonArray userList(String kind, String user) {
        JsonObject lists = data.getAsJsonObject(kind);
        return lists.has(user) ? lists.getAsJsonArray(user) : new JsonArray();
    }

    /** Items page*size to (page+1)*size of all, page 0 and size 10 when not given. */
    private static JsonArray page(JsonArray all, Map<String, String> q) {
        int page = q.containsKey("page") ? Integer.parseInt(q.get("page")) : 0;
        int size = q.containsKey("size") ? Integer.parseInt(q.get("size")) : 10;
        JsonArray result = new JsonArray();
        for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) {
            result.add(all.get(i));
        }
        return result;
    }

    private JsonObject menu(String menuId) throws StubException {
        for (JsonElement e : data.getAsJsonArray("menus")) {
            if (e.getAsJsonObject().get("menuId").getAsString().equals(menuId)) {
                return e.getAsJsonObject();
            }
        }
        throw new StubException(404, "没有这个频道");
    }

    private JsonArray subscribers(String menuId) throws StubException {
        JsonObject menu = menu(menuId);
        if (!menu.has("subscribers")) {
            menu.add("subscribers", new JsonArray());
        }
        return menu.getAsJsonArray("subscribers");
    }

    private JsonObject subscription(String menuId, String user) throws StubException {
        JsonObject menu = menu(menuId);
        JsonArray subscribers = subscribers(menuId);
        JsonObject result = new JsonObject();
        result.add("menuId", menu.get("menuId"));
        result.add("title", menu.get("title"));
        result.addProperty("subsNum", subscribers.size());
        result.addProperty("subscribed", user != null && contains(subscribers, user));
        return result;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private String signedIn(String user) throws StubException {
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(user)) {
                return user;
            }
        }
        throw new StubException(401, "请先登录");
    }

    private static class StubException extends Exception {
        final int status;

        StubException(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
