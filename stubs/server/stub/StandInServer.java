// Stand-in server (loopback only): the app's admin api, the weather provider, a JSON CMS video
// site with the config JSON that lists it, and a live source. Every answer is computed from the
// data folder it is given and from the request. Run: StandInServer <port> <data folder>
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StandInServer {
    private final HttpServer server;
    private final Path data;
    /** Tokens handed out by refresh, each standing for the user of the token it replaced. */
    private final Map<String, String> refreshed = new ConcurrentHashMap<>();
    private int refreshCount;
    /** Each request's path, with the token header when one was sent. */
    public final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();

    public StandInServer(int port, Path data) throws IOException {
        this.data = data;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(Integer.parseInt(args[0]), Paths.get(args[1]));
        server.start();
        System.out.println("stand-in server on " + server.base());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private JsonObject json(String name) throws IOException {
        return JsonParser.parseString(Files.readString(data.resolve(name))).getAsJsonObject();
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> map = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : ((raw == null ? "" : raw) + "&" + body).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static JsonObject answer(int code, String msg, JsonElement body) {
        JsonObject object = new JsonObject();
        object.addProperty("code", code);
        object.addProperty("msg", msg);
        if (body != null) object.add("data", body);
        return object;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> query = query(exchange);
        String token = exchange.getRequestHeaders().getFirst("token");
        requests.add(token == null ? path : path + " token=" + token);
        int status = 200;
        String text;
        try {
            switch (path) {
                case "api/admin/config": text = admin(query); break;
                case "api/weather/getApiKey": text = weatherKey(query); break;
                case "api/weather/getConfig": text = weatherConfig(query); break;
                case "api/ranking/getRankingList": text = ranking(query).toString(); break;
                case "api/token/check": text = tokenCheck(exchange.getRequestHeaders().getFirst("token")).toString(); break;
                case "api/token/refresh": text = tokenRefresh(exchange.getRequestHeaders().getFirst("token")).toString(); break;
                case "api/update/check": text = answer(1, "ok", json("update.json")).toString(); break;
                // These paths answer in plain JSON, while QWeather sends its answers
                // gzip-compressed.
                case "weather/now": case "weather/3d": case "weather/lookup": text = weather(path.substring(8), query).toString(); break;
                case "cms/api.php": text = cms(query).toString(); break;
                case "config.json": text = config().toString(); break;
                case "live.txt": text = absolute(Files.readString(data.resolve("live.txt")), ",", "\n"); break;
                default:
                    Path file = data.resolve(path).normalize();
                    if (!file.startsWith(data) || !Files.isRegularFile(file)) {
                        status = 404;
                        text = "not found";
                    } else {
                        send(exchange, 200, Files.readAllBytes(file));
                        return;
                    }
            }
        } catch (HttpError e) {
            status = e.status;
            text = e.getMessage();
        }
        send(exchange, status, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static String md5(String text) throws IOException {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** A request that carries a sign must sign its app_id and apk_mark. */
    private static void checkSign(Map<String, String> query) throws IOException {
        if (query.containsKey("sign") && !query.get("sign").equals(md5(query.getOrDefault("app_id", "") + query.getOrDefault("apk_mark", "")))) {
            throw new HttpError(403, answer(0, "签名错误", null).toString());
        }
    }

    /** The admin config; encoded as prefix + Base64 when admin.json asks for it. */
    private String admin(Map<String, String> query) throws IOException {
        checkSign(query);
        JsonObject admin = json("admin.json");
        JsonObject site = admin.getAsJsonObject("site_config");
        site.addProperty("config_url", base() + "config.json");
        for (JsonElement item : admin.getAsJsonArray("home_config")) {
            JsonObject tile = item.getAsJsonObject();
            String parameter = tile.get("parameter").getAsString();
            if (parameter.startsWith("web===")) tile.addProperty("parameter", "web===" + absolute(parameter.substring(6), "$", "#"));
        }
        String text = answer(1, "ok", admin).toString();
        return admin.has("encode") && admin.get("encode").getAsBoolean() ? encode(site.get("encryption_prefix").getAsString(), text) : text;
    }

    private static String encode(String prefix, String text) {
        return prefix + Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private String weatherKey(Map<String, String> query) throws IOException {
        checkSign(query);
        String key = json("weather.json").get("api_key").getAsString();
        if (key.isEmpty()) return answer(0, "和风天气API密钥未配置", null).toString();
        JsonObject body = new JsonObject();
        body.addProperty("api_key", key);
        return answer(1, "ok", body).toString();
    }

    private String weatherConfig(Map<String, String> query) throws IOException {
        checkSign(query);
        JsonObject body = new JsonObject();
        body.addProperty("show_weather", json("weather.json").get("show_weather").getAsInt());
        body.addProperty("weather_api_now", base() + "weather/now");
        body.addProperty("weather_api_3d", base() + "weather/3d");
        body.addProperty("weather_api_lookup", base() + "weather/lookup");
        return answer(1, "ok", body).toString();
    }

    /** The site's videos by play count, highest first, as many as the limit asks. */
    private JsonObject ranking(Map<String, String> query) throws IOException {
        JsonObject site = json("site.json");
        List<JsonObject> vods = new ArrayList<>();
        for (JsonElement item : site.getAsJsonArray("vods")) vods.add(item.getAsJsonObject());
        vods.sort((a, b) -> Integer.compare(b.get("play_count").getAsInt(), a.get("play_count").getAsInt()));
        JsonArray rankings = new JsonArray();
        int limit = Integer.parseInt(query.getOrDefault("limit", "10"));
        for (JsonObject vod : vods.subList(0, Math.min(limit, vods.size()))) {
            JsonObject item = new JsonObject();
            for (String field : new String[]{"vod_id", "vod_name", "play_count"}) item.add(field, vod.get(field));
            item.addProperty("vod_pic", absolute(vod.get("vod_pic").getAsString(), "$", "#"));
            item.addProperty("site_key", site.get("key").getAsString());
            rankings.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("rankings", rankings);
        return answer(1, "ok", body);
    }

    /** The user whose token this is, from users.json or a refresh; null when none. */
    private JsonObject user(String token) throws IOException {
        if (token == null) return null;
        String original = refreshed.getOrDefault(token, token);
        for (JsonElement item : json("users.json").getAsJsonArray("users")) {
            JsonObject user = item.getAsJsonObject();
            if (user.get("token").getAsString().equals(original)) {
                JsonObject copy = user.deepCopy();
                copy.addProperty("token", token);
                return copy;
            }
        }
        return null;
    }

    private JsonObject tokenCheck(String token) throws IOException {
        JsonObject user = user(token);
        JsonObject body = new JsonObject();
        body.add("userinfo", user);
        return user == null ? answer(0, "token无效", null) : answer(1, "ok", body);
    }

    private synchronized JsonObject tokenRefresh(String token) throws IOException {
        JsonObject user = user(token);
        if (user == null) return answer(0, "token无效", null);
        String fresh = user.get("token").getAsString().split("-r")[0] + "-r" + (++refreshCount);
        refreshed.put(fresh, refreshed.getOrDefault(token, token));
        user.addProperty("token", fresh);
        JsonObject body = new JsonObject();
        body.add("userinfo", user);
        return answer(1, "ok", body);
    }

    /** The weather provider: now, 3-day and city lookup, each needing the api key. */
    private JsonObject weather(String kind, Map<String, String> query) throws IOException {
        JsonObject weather = json("weather.json");
        JsonObject out = new JsonObject();
        if (!weather.get("api_key").getAsString().equals(query.get("key"))) {
            out.addProperty("code", "401");
            return out;
        }
        String location = query.getOrDefault("location", "");
        JsonArray found = new JsonArray();
        for (JsonElement item : weather.getAsJsonArray("cities")) {
            JsonObject city = item.getAsJsonObject();
            // For lookup, only a substring of the city name is matched, and for now and 3d only an
            // exact id is matched, while QWeather also accepts coordinates for all three.
            boolean match = kind.equals("lookup") ? city.get("name").getAsString().contains(location) : city.get("id").getAsString().equals(location);
            if (match) found.add(city);
        }
        if (found.isEmpty() || location.isEmpty()) {
            out.addProperty("code", "404");
            return out;
        }
        out.addProperty("code", "200");
        JsonObject city = found.get(0).getAsJsonObject();
        // The now and 3d answers lack the updateTime and fxLink fields that QWeather sends
        // alongside the data.
        if (kind.equals("now")) out.add("now", city.get("now"));
        else if (kind.equals("3d")) {
            JsonArray daily = city.getAsJsonArray("daily").deepCopy();
            for (int i = 0; i < daily.size(); i++) daily.get(i).getAsJsonObject().addProperty("fxDate", LocalDate.now().plusDays(i).toString());
            out.add("daily", daily);
        }
        else {
            JsonArray locations = new JsonArray();
            // Every match is listed, while QWeather's lookup returns at most as many as its number
            // parameter, ten by default.
            for (JsonElement item : found) {
                JsonObject place = new JsonObject();
                for (String field : new String[]{"id", "name", "adm2", "adm1"}) place.add(field, item.getAsJsonObject().get(field));
                locations.add(place);
            }
            out.add("location", locations);
        }
        return out;
    }

    /** The CMS api: home (types and latest), a category page, a detail by ids, a search. */
    private JsonObject cms(Map<String, String> query) throws IOException {
        JsonObject site = json("site.json");
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        String ac = query.getOrDefault("ac", "");
        int page = Integer.parseInt(query.getOrDefault("pg", "1"));
        int size = site.get("page_size").getAsInt();
        int index = 0;
        for (JsonElement item : site.getAsJsonArray("vods")) {
            JsonObject vod = item.getAsJsonObject();
            boolean match;
            if (ac.equals("detail")) match = List.of(query.getOrDefault("ids", "").split(",")).contains(vod.get("vod_id").getAsString());
            else if (query.containsKey("wd")) match = vod.get("vod_name").getAsString().contains(query.get("wd"));
            else if (ac.equals("videolist")) match = vod.get("type_id").getAsString().equals(query.getOrDefault("t", ""));
            else match = true;
            if (!match) continue;
            boolean onPage = ac.equals("detail") || (index >= (page - 1) * size && index < page * size);
            index++;
            if (!onPage) continue;
            JsonObject copy = vod.deepCopy();
            copy.addProperty("vod_pic", absolute(vod.get("vod_pic").getAsString(), "$", "#"));
            List<String> sources = new ArrayList<>();
            for (String source : vod.get("vod_play_url").getAsString().split("\\$\\$\\$")) sources.add(absolute(source, "$", "#"));
            copy.addProperty("vod_play_url", String.join("$$$", sources));
            if (!ac.equals("detail")) {
                copy.remove("vod_play_from");
                copy.remove("vod_play_url");
            }
            list.add(copy);
        }
        if (ac.isEmpty() && !query.containsKey("wd")) out.add("class", site.getAsJsonArray("class"));
        out.addProperty("page", page);
        out.addProperty("pagecount", Math.max(1, (index + size - 1) / size));
        out.add("list", list);
        return out;
    }

    /** Each item's url (after its separator, if any) made absolute on this server when it is a relative path. */
    private String absolute(String text, String separator, String delimiter) {
        StringBuilder out = new StringBuilder();
        for (String item : text.split(delimiter, -1)) {
            int at = item.lastIndexOf(separator);
            String url = item.substring(at + 1);
            boolean relative = !url.isEmpty() && !url.contains("://");
            if (out.length() > 0) out.append(delimiter);
            out.append(item, 0, at + 1).append(relative ? base() + url : url);
        }
        return out.toString();
    }

    /** The config JSON: this server's CMS site as the home site, and its live source. */
    private JsonObject config() throws IOException {
        JsonObject site = json("site.json");
        JsonObject bean = new JsonObject();
        bean.add("key", site.get("key"));
        bean.add("name", site.get("name"));
        bean.addProperty("api", base() + "cms/api.php");
        bean.addProperty("type", 1);
        JsonArray sites = new JsonArray();
        sites.add(bean);
        JsonObject live = new JsonObject();
        live.addProperty("name", site.get("name").getAsString() + "直播");
        live.addProperty("url", base() + "live.txt");
        JsonArray lives = new JsonArray();
        lives.add(live);
        JsonObject out = new JsonObject();
        out.add("sites", sites);
        out.add("home", site.get("key"));
        out.add("lives", lives);
        return out;
    }

}
