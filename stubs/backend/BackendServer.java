package backend;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend server (not available): a small HTTP server on this machine that
 * ApiManager talks to. It answers from what it was told (which channels need the permission request,
 * are blacklisted, are under review) and what it keeps (the uploaded channels, the app starts of each
 * channel). Every answer is JSON {"code": 0, "data": ...}; every request names its "channel".
 */
public final class BackendServer {

    private final HttpServer server;
    private final Set<String> permissionChannels = ConcurrentHashMap.newKeySet();
    private final Set<String> blacklistedChannels = ConcurrentHashMap.newKeySet();
    private final Set<String> reviewChannels = ConcurrentHashMap.newKeySet();
    private final Map<String, Map<String, String>> uploads = new ConcurrentHashMap<>();
    private final Map<String, Integer> appStarts = new ConcurrentHashMap<>();

    private BackendServer(URI address) throws IOException {
        server = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server at the address (the app's api_base_url setting). */
    public static BackendServer start(String address) throws IOException {
        return new BackendServer(URI.create(address));
    }

    public void stop() {
        server.stop(0);
    }

    public void setPermissionRequired(String channel, boolean required) {
        set(permissionChannels, channel, required);
    }

    public void setBlacklisted(String channel, boolean blacklisted) {
        set(blacklistedChannels, channel, blacklisted);
    }

    public void setUnderReview(String channel, boolean underReview) {
        set(reviewChannels, channel, underReview);
    }

    /** The last upload of the channel (its fields), or null. */
    public Map<String, String> getUpload(String channel) {
        return uploads.get(channel);
    }

    public int getAppStarts(String channel) {
        return appStarts.getOrDefault(channel, 0);
    }

    private static void set(Set<String> channels, String channel, boolean in) {
        if (in) {
            channels.add(channel);
        } else {
            channels.remove(channel);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(read(exchange.getRequestBody())));
        String channel = params.getOrDefault("channel", "");
        JSONObject answer = new JSONObject();
        answer.put("code", 0);
        switch (exchange.getRequestURI().getPath()) {
            case "/permission-status":
                answer.put("data", permissionChannels.contains(channel));
                break;
            case "/blacklist":
                JSONObject blacklist = new JSONObject();
                blacklist.put("inBlacklist", blacklistedChannels.contains(channel));
                answer.put("data", blacklist);
                break;
            case "/review-status":
                answer.put("data", reviewChannels.contains(channel));
                break;
            case "/channel":
                uploads.put(params.getOrDefault("activityChannel", channel), params);
                answer.put("data", params);
                break;
            case "/app-start":
                answer.put("data", appStarts.merge(channel, 1, Integer::sum));
                break;
            default:
                answer.put("code", 404);
                answer.put("msg", "no such request: " + exchange.getRequestURI().getPath());
        }
        byte[] body = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (form == null) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }
}
