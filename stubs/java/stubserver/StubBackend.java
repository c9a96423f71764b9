/*
 * Stand-in for the app's API server (the game platform's backend, which can't be had). It speaks the app's protocol:
 * the form field "params" carries the authcode-encoded JSON envelope (HttpModel), and answers are the URL-encoded
 * authcode text of {status, message, data}; the V1 calls send plain form fields and get plain JSON {code, msg, data}.
 * The catalogue (games, gifts, ...) comes from catalogue.json beside this class; state (users, sessions, ...) is kept
 * in memory. Start: see README.md.
 */
package stubserver;

import com.cy.yyjia.zhe28.constants.HttpConstants;
import com.cy.yyjia.zhe28.utils.AuthcodeUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubBackend {
    public static final int DEFAULT_PORT = 8328;

    /** One API call as the server sees it. */
    public static class Call {
        public final Map<String, String> form;
        /** the decoded envelope of "params", or an empty object for plain-form calls */
        public final JsonObject envelope;
        public final String baseUrl;

        Call(Map<String, String> form, JsonObject envelope, String baseUrl) {
            this.form = form;
            this.envelope = envelope;
            this.baseUrl = baseUrl;
        }

        /** the envelope's "info" or "userInfo" object */
        public JsonObject info() {
            JsonElement info = envelope.has("info") ? envelope.get("info") : envelope.get("userInfo");
            return info != null && info.isJsonObject() ? info.getAsJsonObject() : new JsonObject();
        }

        public String str(JsonObject object, String key) {
            JsonElement value = object.get(key);
            return value == null || value.isJsonNull() ? "" : value.getAsString();
        }
    }

    public interface Api {
        /** returns the response body */
        String handle(Call call);
    }

    private final HttpServer server;
    private final Map<String, Api> routes = new HashMap<>();
    final JsonObject catalogue;
    final FileApi files = new FileApi(this);
    final UserApi users;

    public StubBackend(int port) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(
                StubBackend.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8)) {
            catalogue = JsonParser.parseReader(reader).getAsJsonObject();
        }
        // the catalogue dates its trades before the start: a dateline / startTime of -N is N seconds before it
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement trade : catalogue.getAsJsonArray("trades")) {
            for (String key : new String[] {"dateline", "startTime"}) {
                JsonPrimitive value = trade.getAsJsonObject().getAsJsonPrimitive(key);
                trade.getAsJsonObject().add(key, value.isString() ? new JsonPrimitive(String.valueOf(now + value.getAsLong()))
                        : new JsonPrimitive(now + value.getAsLong()));
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
        new AppApi(this).register(routes);
        users = new UserApi(this).register(routes);
        new GameApi(this, users).register(routes);
        new TradeApi(this, users).register(routes);
        new TaskApi(this, users).register(routes);
    }

    public StubBackend start() {
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The in-memory catalogue, for tests that need other data (a forced release, a splash ad); restore what you change. */
    public JsonObject catalogue() {
        return catalogue;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (path.startsWith("files/")) {
            files.serve(exchange);
            return;
        }
        Api api = routes.get(path);
        byte[] body;
        int status = 200;
        if (api == null) {
            status = 404;
            body = ("no such call: " + path).getBytes(StandardCharsets.UTF_8);
        } else {
            Map<String, String> form = parseForm(exchange.getRequestURI().getRawQuery());
            form.putAll(parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            JsonObject envelope = new JsonObject();
            if (form.containsKey("params")) {
                String json = AuthcodeUtils.authcodeDecode(form.get("params"), HttpConstants.SIGN_KEY);
                envelope = json.isEmpty() ? null : JsonParser.parseString(json).getAsJsonObject();
            }
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (envelope == null) {
                body = fail("参数错误").getBytes(StandardCharsets.UTF_8);
            } else {
                body = api.handle(new Call(form, envelope, "http://" + host + "/")).getBytes(StandardCharsets.UTF_8);
            }
            System.out.println("[stub backend] " + path + " " + form.keySet());
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The api run under this backend's lock, so that calls touching the in-memory state run one at a time. */
    Api locked(Api api) {
        return call -> {
            synchronized (this) {
                return api.handle(call);
            }
        };
    }

    /** The entry of the catalogue array `kind` whose "id" is id, or null. */
    JsonObject find(String kind, String id) {
        for (JsonElement entry : catalogue.getAsJsonArray(kind)) {
            if (entry.getAsJsonObject().get("id").getAsString().equals(id)) {
                return entry.getAsJsonObject();
            }
        }
        return null;
    }

    /** One page of a list; page counts from 1, and an empty or non-numeric page / perPage means 1 / 20. */
    static <T> List<T> page(List<T> list, String page, String perPage) {
        int number = number(page, 1);
        int size = number(perPage, 20);
        int from = Math.min(list.size(), (number - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static int number(String text, int fallback) {
        try {
            int value = Integer.parseInt(text.trim());
            return value > 0 ? value : fallback;
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** {"list": items} with the server paths made absolute. */
    static JsonObject list(List<JsonObject> items, String baseUrl) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        JsonObject data = new JsonObject();
        data.add("list", hosted(array, baseUrl));
        return data;
    }

    /** A copy with the catalogue's server paths ("/files/...") turned into addresses on this server. */
    static JsonElement hosted(JsonElement element, String baseUrl) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), hosted(entry.getValue(), baseUrl));
            }
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            element.getAsJsonArray().forEach(item -> copy.add(hosted(item, baseUrl)));
            return copy;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString() && element.getAsString().startsWith("/files/")) {
            return new JsonPrimitive(baseUrl + element.getAsString().substring(1));
        }
        return element;
    }

    /** An encoded answer with status "success". */
    public static String success(String message, Object data) {
        return encoded("success", message, data);
    }

    public static String fail(String message) {
        return encoded("fail", message, "");
    }

    /** The session is not (or no longer) logged in. */
    public static String logout(String message) {
        return encoded("logout", message, "");
    }

    private static String encoded(String status, String message, Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        answer.add("data", new Gson().toJsonTree(data));
        try {
            return URLEncoder.encode(AuthcodeUtils.authcodeEncode(answer.toString(), HttpConstants.SIGN_KEY), "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A plain V1 answer: code 200 is success. */
    public static String v1(int code, String msg, Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        answer.add("data", new Gson().toJsonTree(data));
        return answer.toString();
    }

    private static Map<String, String> parseForm(String text) throws IOException {
        Map<String, String> form = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return form;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubBackend backend = new StubBackend(port).start();
        System.out.println("stub backend listening on http://127.0.0.1:" + backend.port() + "/");
    }
}
