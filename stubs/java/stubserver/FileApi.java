/*
 * Stub backend (stand-in for the app's file server): answers the "/files/..." addresses the API hands out.
 * - pictures: the ones comment, avatar and sold-listing uploads sent (kept in memory by keep(), called from
 *   GameApi/UserApi/TradeApi), else for a catalogue picture a placeholder drawn here: one solid circle on white, its
 *   colour taken from the path, so pictures tell apart;
 * - game packages ("download" of a catalogue game, the micro-client of a web game): a body built from the game's
 *   package name and version, with Content-Length and Range (206 + Content-Range), so FileDownloader can resume;
 * - pages (.html): plain HTML built from the catalogue entry that hands the address out (a web game's page, a news
 *   article, the invite page).
 * Addresses nothing hands out answer 404.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

class FileApi {
    static final int PACKAGE_SIZE = 2 * 1024 * 1024; // over 1 MB: FileDownloader fetches it in two ranges
    /** uploaded pictures by their "/files/..." path */
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final StubBackend backend;

    FileApi(StubBackend backend) {
        this.backend = backend;
    }

    void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        JsonObject owner;
        synchronized (backend) {
            owner = owner(backend.catalogue, path);
        }
        byte[] body = uploads.get(path);
        String type = "image/" + (body != null && (body[0] & 0xff) == 0xff ? "jpeg" : "png");
        if (body == null && path.matches(".*\\.(png|jpe?g)") && owner != null) {
            body = placeholder(path);
        } else if (body == null && path.endsWith(".apk") && owner != null) {
            body = apk(owner);
            type = "application/vnd.android.package-archive";
        } else if (body == null && path.endsWith(".html") && owner != null) {
            body = page(owner, query).getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        }
        int status = 200;
        int from = 0;
        int to = body == null ? 0 : body.length - 1;
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher bytes = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range == null ? "" : range);
        if (body == null) {
            status = 404;
            body = ("no such file: " + path).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
            to = body.length - 1;
        } else if (bytes.matches()) {
            from = Integer.parseInt(bytes.group(1));
            to = bytes.group(2).isEmpty() ? to : Math.min(to, Integer.parseInt(bytes.group(2)));
            status = from > to ? 416 : 206;
            exchange.getResponseHeaders().set("Content-Range", status == 416
                    ? "bytes */" + body.length : "bytes " + from + "-" + to + "/" + body.length);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        int length = status == 416 ? 0 : to - from + 1;
        boolean head = exchange.getRequestMethod().equals("HEAD");
        exchange.getResponseHeaders().set("Content-Length", String.valueOf(length));
        exchange.sendResponseHeaders(status, head || length == 0 ? -1 : length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head && length > 0) {
                out.write(body, from, length);
            }
        }
    }

    /**
     * Keeps uploaded pictures (Base64, line breaks allowed, of a JPEG or PNG) as prefix + "_1.jpg", "_2.jpg", ...:
     * their paths, or null (none kept) when one is no such picture.
     */
    JsonArray keep(JsonArray pictures, String prefix) {
        Map<String, byte[]> kept = new LinkedHashMap<>();
        for (JsonElement picture : pictures) {
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(picture.getAsString());
            } catch (IllegalArgumentException e) {
                return null;
            }
            if (bytes.length <= 3 || !((bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8
                    || (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G')) {
                return null;
            }
            kept.put(prefix + "_" + (kept.size() + 1) + ".jpg", bytes);
        }
        uploads.putAll(kept);
        JsonArray paths = new JsonArray();
        kept.keySet().forEach(paths::add);
        return paths;
    }

    /** The catalogue object holding the address (its query aside) in one of its own fields or their arrays, or null. */
    private static JsonObject owner(JsonElement element, String path) {
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                JsonObject found = owner(item, path);
                if (found != null) {
                    return found;
                }
            }
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                if (value.isJsonPrimitive() && value.getAsString().split("\\?")[0].equals(path)
                        || value.isJsonArray() && value.getAsJsonArray().contains(new JsonPrimitive(path))) {
                    return element.getAsJsonObject();
                }
                JsonObject found = value.isJsonPrimitive() ? null : owner(value, path);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static byte[] placeholder(String path) throws IOException {
        int size = 96;
        int colour = 0xff000000 | (path.hashCode() * 0x9E3779B1 & 0xffffff);
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                int dx = x - size / 2;
                int dy = y - size / 2;
                image.setRGB(x, y, dx * dx + dy * dy < size * size / 5 ? colour : 0xffffffff);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The game's package (a web game's: its micro client): name, version and package or page, repeated to PACKAGE_SIZE bytes. */
    private static byte[] apk(JsonObject game) {
        String name = text(game, "name") + " " + text(game, "versionName") + ": ";
        byte[] line = (name + (text(game, "androidPackage").isEmpty() ? "micro client of " + text(game, "play")
                : "package " + text(game, "androidPackage")) + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] body = new byte[PACKAGE_SIZE];
        for (int i = 0; i < body.length; i++) {
            body[i] = line[i % line.length];
        }
        return body;
    }

    /** A page of the entry: its title, its texts and its picture; the invite page names the inviter (?uid=). */
    private static String page(JsonObject entry, String query) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>");
        String title = text(entry, "name") + text(entry, "title") + text(entry, "inviteTitle");
        html.append(title).append("</title></head><body><h1>").append(title).append("</h1>");
        for (String key : new String[] {"pic", "icon", "invitePic"}) {
            if (!text(entry, key).isEmpty()) {
                html.append("<img src=\"").append(text(entry, key)).append("\">");
            }
        }
        for (String key : new String[] {"subTitle", "dateline", "shortDesc", "description", "inviteDesc", "inviteRule"}) {
            if (!text(entry, key).isEmpty()) {
                html.append("<div>").append(text(entry, key).replace("\n", "<br>")).append("</div>");
            }
        }
        if (entry.has("inviteUrl") && query != null && query.startsWith("uid=")) {
            html.append("<p>邀请人：").append(query.substring(4).split("&")[0]).append("</p>");
        }
        return html.append("</body></html>").toString();
    }

    private static String text(JsonObject entry, String key) {
        JsonElement value = entry.get(key);
        return value == null || !value.isJsonPrimitive() || !value.getAsJsonPrimitive().isString() ? "" : value.getAsString();
    }
}
