/*
 * Stub: a local stand-in for the Contentful Content Delivery API (cdn.contentful.com) and its image
 * host, which the app reaches through the real Contentful Java SDK (com.contentful.java:java-sdk).
 * An HTTP server on the loopback address with a free port (JDK com.sun.net.httpserver), started on
 * first use by endpoint(); app.core.ContentfulClientHolder points the SDK's endpoint at it.
 * It answers the CDA paths the SDK calls (spaces/{space}, environments/{env}/locales,
 * content_types, entries, assets, each list or by id) in the CDA JSON format, from the data file
 * entries.json shipped next to it, and serves the asset files (the PNGs beside it) under images/.
 * Queries: content_type, sys.id, fields.x / sys.x equality, order, limit, skip, locale, include.
 * A locale's missing value falls back to the default locale. No sync, no preview API.
 */
package contentful;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LocalContentfulServer {
    /** Where the data file and the asset files are: on the class path, else in the source folder. */
    private static final String DATA_DIR = "contentful/";
    private static final String TIMESTAMP = "2024-01-01T00:00:00.000Z";
    private static final Pattern API_PATH =
            Pattern.compile("^/spaces/([^/]+)(?:/environments/([^/]+))?(?:/([a-z_]+)(?:/([^/]+))?)?/?$");
    private static final Pattern IMAGE_PATH = Pattern.compile("^/images/[^/]+/[^/]+/([^/]+)$");

    private static String endpoint;

    private final JsonObject data;
    private final String defaultLocale;
    private String base;

    private LocalContentfulServer(JsonObject data) {
        this.data = data;
        String found = null;
        for (JsonElement locale : data.getAsJsonArray("locales")) {
            JsonObject l = locale.getAsJsonObject();
            if (found == null || (l.has("default") && l.get("default").getAsBoolean())) found = l.get("code").getAsString();
        }
        this.defaultLocale = found;
    }

    /** The base URL ("http://<loopback>:<port>/") of the server, started on the first call. */
    public static synchronized String endpoint() {
        if (endpoint == null) {
            LocalContentfulServer server = new LocalContentfulServer(
                    JsonParser.parseString(new String(read("entries.json"), StandardCharsets.UTF_8)).getAsJsonObject());
            endpoint = server.start();
        }
        return endpoint;
    }

    private String start() {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpServer[] started = new HttpServer[1];
        RuntimeException[] failure = new RuntimeException[1];
        // Created from a daemon thread, so the server's own thread is a daemon too and never keeps
        // the process alive.
        Thread starter = new Thread(() -> {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
                server.createContext("/", this::handle);
                server.start();
                started[0] = server;
            } catch (IOException e) {
                failure[0] = new IllegalStateException("local Contentful server did not start", e);
            }
        }, "LocalContentfulServer-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
        if (failure[0] != null) throw failure[0];
        String host = loopback.getHostAddress();
        if (loopback instanceof Inet6Address) host = "[" + host + "]";
        base = "http://" + host + ":" + started[0].getAddress().getPort() + "/";
        return base;
    }

    private static byte[] read(String name) {
        try (InputStream in = LocalContentfulServer.class.getClassLoader().getResourceAsStream(DATA_DIR + name)) {
            if (in != null) return in.readAllBytes();
        } catch (IOException ignored) {
        }
        Path file = Paths.get(System.getProperty("user.dir"), "stubs", DATA_DIR, name);
        try {
            return Files.readAllBytes(file);
        } catch (IOException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            Matcher image = IMAGE_PATH.matcher(path);
            if (image.matches()) {
                String fileName = URLDecoder.decode(image.group(1), StandardCharsets.UTF_8);
                byte[] bytes = fileName.contains("..") ? null : read(fileName);
                if (bytes == null) send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                else send(exchange, 200, mimeType(fileName), bytes);
                return;
            }
            Matcher api = API_PATH.matcher(path);
            if (!api.matches() || !"GET".equals(exchange.getRequestMethod())) {
                sendError(exchange, 404, "NotFound", "The resource could not be found.");
                return;
            }
            String token = exchange.getRequestHeaders().getFirst("Authorization");
            token = token != null && token.startsWith("Bearer ") ? token.substring(7) : query.get("access_token");
            if (!data.get("accessToken").getAsString().equals(token)) {
                sendError(exchange, 401, "AccessTokenInvalid", "The access token you sent could not be found or is invalid.");
                return;
            }
            String environment = api.group(2) == null ? "master" : api.group(2);
            if (!data.get("space").getAsString().equals(api.group(1)) || !data.get("environment").getAsString().equals(environment)) {
                sendError(exchange, 404, "NotFound", "The resource could not be found.");
                return;
            }
            String locale = query.getOrDefault("locale", defaultLocale);
            // Only listed locale codes pass this check. The CDA also accepts locale=*, which
            // returns every locale's values per field; here "*" gets this 400 answer.
            if (!hasLocale(locale)) {
                sendError(exchange, 400, "BadRequest", "Unknown locale: " + locale);
                return;
            }
            JsonObject body = answer(api.group(3), api.group(4), query, locale);
            if (body == null) sendError(exchange, 404, "NotFound", "The resource could not be found.");
            else send(exchange, 200, "application/vnd.contentful.delivery.v1+json",
                    new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            sendError(exchange, 500, "ServerError", String.valueOf(e));
        }
    }

    private JsonObject answer(String type, String id, Map<String, String> query, String locale) {
        if (type == null) return space();
        List<JsonObject> all = new ArrayList<>();
        switch (type) {
            case "locales":
                for (JsonElement l : data.getAsJsonArray("locales")) all.add(locale(l.getAsJsonObject()));
                break;
            case "content_types":
                for (JsonElement t : data.getAsJsonArray("contentTypes")) all.add(contentType(t.getAsJsonObject()));
                break;
            case "entries":
                for (JsonElement e : data.getAsJsonArray("entries")) all.add(resource(e.getAsJsonObject(), "Entry", locale));
                break;
            case "assets":
                for (JsonElement a : data.getAsJsonArray("assets")) all.add(resource(a.getAsJsonObject(), "Asset", locale));
                break;
            default:
                return null;
        }
        if (id != null) {
            for (JsonObject item : all) if (id.equals(item.getAsJsonObject("sys").get("id").getAsString())) return item;
            return null;
        }
        return array(all, query, locale, type.equals("entries") || type.equals("assets"));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void sendError(HttpExchange exchange, int status, String id, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.add("sys", sys("Error", id));
        error.addProperty("message", message);
        error.addProperty("requestId", Long.toHexString(System.nanoTime()));
        send(exchange, status, "application/vnd.contentful.delivery.v1+json",
                new Gson().toJson(error).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    private static String mimeType(String fileName) {
        String lower = fileName.toLowerCase();
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        if (lower.endsWith(".webp")) return "image/webp";
        if (lower.endsWith(".gif")) return "image/gif";
        return "application/octet-stream";
    }

    // ---------------------------------------------------------------- CDA JSON

    private static JsonObject sys(String type, String id) {
        JsonObject sys = new JsonObject();
        sys.addProperty("type", type);
        sys.addProperty("id", id);
        return sys;
    }

    private static JsonObject link(String linkType, String id) {
        JsonObject sys = new JsonObject();
        sys.addProperty("type", "Link");
        sys.addProperty("linkType", linkType);
        sys.addProperty("id", id);
        JsonObject link = new JsonObject();
        link.add("sys", sys);
        return link;
    }

    private boolean hasLocale(String code) {
        for (JsonElement l : data.getAsJsonArray("locales")) {
            if (l.getAsJsonObject().get("code").getAsString().equals(code)) return true;
        }
        return false;
    }

    private JsonObject space() {
        JsonObject space = new JsonObject();
        space.add("sys", sys("Space", data.get("space").getAsString()));
        // The space id doubles as its name here. The CDA returns the space's own name.
        space.addProperty("name", data.get("space").getAsString());
        JsonArray locales = new JsonArray();
        for (JsonElement l : data.getAsJsonArray("locales")) locales.add(localeFields(l.getAsJsonObject()));
        space.add("locales", locales);
        return space;
    }

    private JsonObject locale(JsonObject l) {
        JsonObject locale = localeFields(l);
        JsonObject sys = sys("Locale", l.get("code").getAsString());
        sys.addProperty("version", 1);
        locale.add("sys", sys);
        return locale;
    }

    private JsonObject localeFields(JsonObject l) {
        JsonObject locale = new JsonObject();
        String code = l.get("code").getAsString();
        locale.addProperty("code", code);
        locale.addProperty("name", l.has("name") ? l.get("name").getAsString() : code);
        locale.addProperty("default", code.equals(defaultLocale));
        locale.add("fallbackCode", l.get("fallbackCode"));
        return locale;
    }

    private JsonObject resourceSys(String type, String id) {
        JsonObject sys = sys(type, id);
        sys.add("space", link("Space", data.get("space").getAsString()));
        sys.add("environment", link("Environment", data.get("environment").getAsString()));
        // Every resource gets the same fixed createdAt and updatedAt and revision 1. The CDA
        // reports each resource's real timestamps and revision.
        sys.addProperty("createdAt", TIMESTAMP);
        sys.addProperty("updatedAt", TIMESTAMP);
        sys.addProperty("revision", 1);
        return sys;
    }

    private JsonObject contentType(JsonObject t) {
        JsonObject type = new JsonObject();
        type.add("sys", resourceSys("ContentType", t.get("id").getAsString()));
        type.addProperty("name", t.get("name").getAsString());
        type.add("displayField", t.get("displayField"));
        JsonArray fields = new JsonArray();
        for (JsonElement f : t.getAsJsonArray("fields")) {
            JsonObject field = f.getAsJsonObject().deepCopy();
            for (String flag : new String[] {"localized", "required", "disabled", "omitted"}) {
                if (!field.has(flag)) field.addProperty(flag, false);
            }
            fields.add(field);
        }
        type.add("fields", fields);
        return type;
    }

    /** An entry or asset in the requested locale (missing values fall back to the default locale). */
    private JsonObject resource(JsonObject r, String type, String locale) {
        String id = r.get("id").getAsString();
        JsonObject sys = resourceSys(type, id);
        if ("Entry".equals(type)) sys.add("contentType", link("ContentType", r.get("contentType").getAsString()));
        sys.addProperty("locale", locale);
        JsonObject fields = new JsonObject();
        for (Map.Entry<String, JsonElement> field : r.getAsJsonObject("fields").entrySet()) {
            JsonObject values = field.getValue().getAsJsonObject();
            // A missing value falls back straight to the default locale here, and fallbackCode is
            // ignored. The CDA follows the requested locale's fallbackCode chain, and leaves the
            // field out when that chain has no value.
            JsonElement value = values.has(locale) ? values.get(locale) : values.get(defaultLocale);
            if (value == null) continue;
            if ("Asset".equals(type) && "file".equals(field.getKey())) value = file(id, value.getAsJsonObject());
            fields.add(field.getKey(), value);
        }
        JsonObject resource = new JsonObject();
        JsonObject metadata = new JsonObject();
        // Tags are always an empty list here. The CDA returns the tags set on the entry or asset.
        metadata.add("tags", new JsonArray());
        resource.add("metadata", metadata);
        resource.add("sys", sys);
        resource.add("fields", fields);
        return resource;
    }

    private JsonObject file(String assetId, JsonObject given) {
        JsonObject file = given.deepCopy();
        String fileName = file.get("fileName").getAsString();
        // The URL is absolute, with http and the loopback host. The CDA gives a protocol-relative
        // URL on its image host.
        file.addProperty("url", base + "images/" + data.get("space").getAsString() + "/" + assetId + "/" + fileName);
        byte[] bytes = read(fileName);
        if (bytes != null && !file.has("details")) {
            JsonObject details = new JsonObject();
            details.addProperty("size", bytes.length);
            // PNG: width and height are the first two fields of the IHDR chunk.
            if (bytes.length > 24 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G') {
                JsonObject image = new JsonObject();
                image.addProperty("width", readInt(bytes, 16));
                image.addProperty("height", readInt(bytes, 20));
                details.add("image", image);
            }
            file.add("details", details);
        }
        return file;
    }

    private static int readInt(byte[] b, int at) {
        return ((b[at] & 0xff) << 24) | ((b[at + 1] & 0xff) << 16) | ((b[at + 2] & 0xff) << 8) | (b[at + 3] & 0xff);
    }

    /** A CDA Array: filtered, ordered, paged, with the linked entries and assets as includes. */
    private JsonObject array(List<JsonObject> all, Map<String, String> query, String locale, boolean linking) {
        List<JsonObject> matched = new ArrayList<>();
        for (JsonObject item : all) if (matches(item, query)) matched.add(item);
        String order = query.get("order");
        if (order != null) {
            Comparator<JsonObject> comparator = null;
            for (String key : order.split(",")) {
                boolean reverse = key.startsWith("-");
                String path = reverse ? key.substring(1) : key;
                Comparator<JsonObject> next = Comparator.comparing(item -> lookup(item, path), LocalContentfulServer::compare);
                if (reverse) next = next.reversed();
                comparator = comparator == null ? next : comparator.thenComparing(next);
            }
            matched.sort(comparator);
        }
        int skip = query.containsKey("skip") ? Integer.parseInt(query.get("skip")) : 0;
        // Any limit is taken as given here. The CDA allows at most 1000 and answers larger values
        // with an error.
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : 100;
        JsonArray items = new JsonArray();
        for (int i = skip; i < matched.size() && i < skip + limit; i++) items.add(matched.get(i));

        JsonObject array = new JsonObject();
        JsonObject sys = new JsonObject();
        sys.addProperty("type", "Array");
        array.add("sys", sys);
        array.addProperty("total", matched.size());
        array.addProperty("skip", skip);
        array.addProperty("limit", limit);
        array.add("items", items);
        int include = query.containsKey("include") ? Integer.parseInt(query.get("include")) : 1;
        // Links are resolved only one level deep, from the fields of the returned items, for any
        // include value above 0. The CDA follows links as many levels as include asks, up to 10.
        if (linking && include > 0) array.add("includes", includes(items, locale));
        return array;
    }

    private JsonObject includes(JsonArray items, String locale) {
        Map<String, JsonObject> assets = new LinkedHashMap<>();
        Map<String, JsonObject> entries = new LinkedHashMap<>();
        for (JsonElement item : items) {
            JsonObject fields = item.getAsJsonObject().getAsJsonObject("fields");
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                JsonElement value = field.getValue();
                List<JsonElement> values = new ArrayList<>();
                if (value.isJsonArray()) value.getAsJsonArray().forEach(values::add);
                else values.add(value);
                for (JsonElement v : values) {
                    if (!v.isJsonObject() || !v.getAsJsonObject().has("sys")) continue;
                    JsonObject linkSys = v.getAsJsonObject().getAsJsonObject("sys");
                    if (!"Link".equals(string(linkSys.get("type")))) continue;
                    String id = string(linkSys.get("id"));
                    if ("Asset".equals(string(linkSys.get("linkType")))) {
                        JsonObject found = find("assets", id);
                        if (found != null) assets.put(id, resource(found, "Asset", locale));
                    } else if ("Entry".equals(string(linkSys.get("linkType")))) {
                        JsonObject found = find("entries", id);
                        if (found != null) entries.put(id, resource(found, "Entry", locale));
                    }
                }
            }
        }
        JsonObject includes = new JsonObject();
        JsonArray assetArray = new JsonArray();
        assets.values().forEach(assetArray::add);
        JsonArray entryArray = new JsonArray();
        entries.values().forEach(entryArray::add);
        if (assetArray.size() > 0) includes.add("Asset", assetArray);
        if (entryArray.size() > 0) includes.add("Entry", entryArray);
        return includes;
    }

    private JsonObject find(String kind, String id) {
        for (JsonElement e : data.getAsJsonArray(kind)) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** Equality filters (content_type, sys.*, fields.*); an array field matches when it holds the value. */
    private static boolean matches(JsonObject item, Map<String, String> query) {
        for (Map.Entry<String, String> q : query.entrySet()) {
            String key = q.getKey();
            String path;
            if ("content_type".equals(key)) path = "sys.contentType.sys.id";
            else if ((key.startsWith("fields.") || key.startsWith("sys.")) && !key.contains("[")) path = key;
            else continue;
            JsonElement value = lookup(item, path);
            boolean hit = false;
            if (value != null && value.isJsonArray()) {
                for (JsonElement v : value.getAsJsonArray()) hit |= q.getValue().equals(string(v));
            } else {
                hit = q.getValue().equals(string(value));
            }
            if (!hit) return false;
        }
        return true;
    }

    private static JsonElement lookup(JsonObject item, String path) {
        JsonElement current = item;
        for (String part : path.split("\\.")) {
            if (current == null || !current.isJsonObject()) return null;
            current = current.getAsJsonObject().get(part);
        }
        return current;
    }

    private static String string(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) return e.getAsString();
        return e.toString();
    }

    private static int compare(JsonElement a, JsonElement b) {
        if (a == null || a.isJsonNull()) return b == null || b.isJsonNull() ? 0 : 1;
        if (b == null || b.isJsonNull()) return -1;
        if (a.isJsonPrimitive() && b.isJsonPrimitive()) {
            JsonPrimitive pa = a.getAsJsonPrimitive();
            JsonPrimitive pb = b.getAsJsonPrimitive();
            if (pa.isNumber() && pb.isNumber()) return Double.compare(pa.getAsDouble(), pb.getAsDouble());
        }
        return string(a).compareTo(string(b));
    }
}
