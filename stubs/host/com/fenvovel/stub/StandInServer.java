/*
 * Stand-in for the app's servers (user, billing, ads, alerts, map, traffic, entity, speech, notification,
 * weather, bucket, log upload and the resource server), on 127.0.0.1 for runs and tests in the host. It
 * answers from the request: accounts and sync records kept in memory, resource files served from
 * stubs/host/data/resources with ETag and Last-Modified, billing answering unpaid, no ads, no traffic,
 * empty tiles, nothing recognised.
 */
package com.fenvovel.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class StandInServer {
    /** The port that the environment.json asset names for every server key. */
    public static final int PORT = 18080;
    static final int USER_OK = 13200, USER_ALREADY_EXIST = 0x35eb, USER_FORBIDDEN = 0x345b;

    private static StandInServer running;

    private final HttpServer server;
    private final File resources;
    /** Accounts by credential key. */
    final Map<String, JSONObject> accounts = new ConcurrentHashMap<>();
    /** Secure token -> user id. */
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** "userId/TYPE" -> records by sync id. */
    final Map<String, Map<String, JSONObject>> syncRecords = new ConcurrentHashMap<>();
    /** Every request path with its query, in order, for a test to read. */
    public final List<String> requests = new ArrayList<>();

    private StandInServer(int port, File resources) throws IOException {
        this.resources = resources;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server once on {@link #PORT}, serving resources from stubs/host/data/resources. */
    public static synchronized StandInServer start() throws IOException {
        if (running == null) {
            File base = new File("stubs/host/data/resources");
            running = new StandInServer(PORT, base);
        }
        return running;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("stand-in server on http://127.0.0.1:" + PORT);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        synchronized (requests) {
            requests.add(ex.getRequestMethod() + " " + ex.getRequestURI());
        }
        try {
            if (path.startsWith("/user/v6/")) {
                json(ex, 200, user(path.substring("/user/v6/".length()), query, body));
            } else if (path.startsWith("/billing/")) {
                json(ex, 200, billing(path));
            } else if (path.startsWith("/ads/v1/")) {
                json(ex, 200, ads(path));
            } else if (path.startsWith("/v2/Alert/")) {
                json(ex, 200, alert(path, body));
            } else if (path.startsWith("/maps/v3/")) {
                send(ex, 200, "application/octet-stream", new byte[0], null);
            } else if (path.startsWith("/maps/v4/traffic-tile")) {
                send(ex, 200, "application/octet-stream", new byte[0], null);
            } else if (path.startsWith("/maps/v4/traffic-ids")) {
                json(ex, 200, status(11200).put("traffic_flow", new JSONArray()).put("traffic_incident", new JSONArray()));
            } else if (path.startsWith("/speech/")) {
                json(ex, 200, speech(path));
            } else if (path.startsWith("/data/2.5/find")) {
                json(ex, 200, new JSONObject().put("list", new JSONArray()));
            } else if (path.startsWith("/bucket")) {
                json(ex, 200, new JSONObject().put("bucketname", "default"));
            } else if (path.startsWith("/v1/") || path.startsWith("/v2/") || path.startsWith("/logs/")) {
                json(ex, 200, new JSONObject().put("status", "OK"));
            } else if (path.startsWith("/ws/Verify.asmx")) {
                send(ex, 200, "text/xml", "<get_licenseResult>refused</get_licenseResult>".getBytes(StandardCharsets.UTF_8), null);
            } else {
                resource(ex, path);
            }
        } catch (JSONException e) {
            send(ex, 400, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8), null);
        }
    }

    // ---- user service (ENDPOINTS 2.3, 2.4) ----

    JSONObject user(String op, Map<String, String> query, byte[] body) throws JSONException {
        JSONObject in = body.length == 0 ? new JSONObject() : new JSONObject(new String(body, StandardCharsets.UTF_8));
        switch (op) {
            case "identity/register": {
                JSONObject cred = in.optJSONObject("credentials");
                String key = cred == null ? null : cred.optString("key", null);
                if (key == null) {
                    return status(0x3458);
                }
                if (accounts.containsKey(key)) {
                    return status(USER_ALREADY_EXIST);
                }
                accounts.put(key, new JSONObject().put("user_id", UUID.randomUUID().toString())
                        .put("secret", cred.optString("secret", "")));
                return status(USER_OK);
            }
            case "identity/login":
            case "identity/add_credentials": {
                JSONObject cred = in.optJSONObject("credentials");
                String key = cred == null ? null : cred.optString("key", null);
                JSONObject account = key == null ? null : accounts.get(key);
                if (account == null && cred != null && "ANONYMOUS".equals(cred.optString("type"))) {
                    account = new JSONObject().put("user_id", UUID.randomUUID().toString()).put("secret", "");
                    accounts.put(key, account);
                }
                if (account == null) {
                    return status(USER_FORBIDDEN);
                }
                String userId = account.getString("user_id");
                return status(USER_OK).put("token_set", newTokens(userId)).put("user_id", userId)
                        .put("legacy_user_id", userId).put("csr_id", userId);
            }
            case "identity/refresh": {
                String userId = tokens.get(String.valueOf(query.get("secure_token")));
                return userId == null ? status(USER_FORBIDDEN) : status(USER_OK).put("token_set", newTokens(userId));
            }
            case "sync":
                return sync(in);
            case "group/list":
                return status(USER_OK).put("groups", new JSONArray());
            default:
                // logout, client_data/import, feedback, group/addmember, ...
                return status(USER_OK);
        }
    }

    private JSONObject newTokens(String userId) throws JSONException {
        String secure = UUID.randomUUID().toString();
        tokens.put(secure, userId);
        return new JSONObject().put("secure_token", secure).put("refresh_token", UUID.randomUUID().toString())
                .put("expires_in_seconds", 3600);
    }

    /** Stores what the client sends and answers with the records it has not seen since its last sync. */
    private JSONObject sync(JSONObject in) throws JSONException {
        String userId = tokens.get(in.optString("secure_token"));
        if (userId == null) {
            return status(USER_FORBIDDEN);
        }
        String type = in.optString("type", "ITEMS");
        long since = in.optLong("last_sync_timestamp", 0);
        long now = System.currentTimeMillis();
        Map<String, JSONObject> records = syncRecords.computeIfAbsent(userId + "/" + type, k -> new ConcurrentHashMap<>());
        JSONArray inserted = new JSONArray(), updated = new JSONArray();
        for (Map.Entry<String, JSONObject> e : records.entrySet()) {
            long stamp = e.getValue().optLong("server_timestamp");
            if (stamp > since) {
                inserted.put(copyRecord(e.getValue()));
            }
        }
        JSONArray fresh = in.optJSONArray("fresh_records");
        for (int i = 0; fresh != null && i < fresh.length(); i++) {
            JSONObject r = fresh.getJSONObject(i);
            String syncId = UUID.randomUUID().toString();
            r.put("sync_id", syncId).put("server_timestamp", now);
            records.put(syncId, r);
            inserted.put(copyRecord(r));
        }
        JSONArray changed = in.optJSONArray("updated_records");
        for (int i = 0; changed != null && i < changed.length(); i++) {
            JSONObject r = changed.getJSONObject(i);
            r.put("server_timestamp", now);
            records.put(r.optString("sync_id"), r);
            updated.put(copyRecord(r));
        }
        return status(USER_OK).put("type", type).put("latest_sync_timestamp", now)
                .put("inserted_records", inserted).put("updated_records", updated);
    }

    private static JSONObject copyRecord(JSONObject r) throws JSONException {
        JSONObject out = new JSONObject(r.toString());
        out.remove("server_timestamp");
        return out;
    }

    // ---- billing (unpaid), ads (none), alerts, speech (nothing recognised) ----

    JSONObject billing(String path) throws JSONException {
        if (path.endsWith("getsubscription")) {
            return new JSONObject().put("status", new JSONObject().put("code", 16200).put("message", "OK"))
                    .put("subscriptions", new JSONArray()).put("user_id", 0);
        }
        // purchase and cancel: nothing is charged here, so the account stays unpaid.
        return new JSONObject().put("status", new JSONObject().put("code", 16402).put("message", "Payment declined"));
    }

    JSONObject ads(String path) throws JSONException {
        if (path.startsWith("/ads/v1/organic")) {
            return status(200).put("total_results", 0).put("result", new JSONArray());
        }
        return status(200).put("results", new JSONArray());
    }

    private int alertIds;

    synchronized JSONObject alert(String path, byte[] body) throws JSONException {
        JSONObject out = new JSONObject().put("status", new JSONObject().put("status", 17200).put("code", 17200));
        if (path.endsWith("SetupAlert")) {
            out.put("alert_id", String.valueOf(++alertIds));
        }
        return out;
    }

    JSONObject speech(String path) throws JSONException {
        if (path.contains("audio")) {
            return status(200).put("audios", new JSONArray());
        }
        return status(200).put("literal", "").put("timestamp", System.currentTimeMillis());
    }

    // ---- resource server (ENDPOINTS 2.14) ----

    /** Serves the file whose name is the longest tail of the path found under the resource folder. */
    private void resource(HttpExchange ex, String path) throws IOException {
        File file = null;
        String[] parts = path.split("/");
        for (int i = 1; i < parts.length && file == null; i++) {
            File f = new File(resources, String.join("/", java.util.Arrays.copyOfRange(parts, i, parts.length)));
            if (f.isFile()) {
                file = f;
            }
        }
        if (file == null) {
            send(ex, 404, "text/plain", new byte[0], null);
            return;
        }
        byte[] data = Files.readAllBytes(file.toPath());
        String etag = "\"" + md5(data) + "\"";
        SimpleDateFormat http = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        http.setTimeZone(TimeZone.getTimeZone("GMT"));
        Map<String, String> headers = new HashMap<>();
        headers.put("ETag", etag);
        headers.put("Last-Modified", http.format(new Date(file.lastModified() / 1000 * 1000)));
        headers.put("Accept-Ranges", "bytes");
        if (etag.equals(ex.getRequestHeaders().getFirst("If-None-Match"))) {
            send(ex, 304, null, null, headers);
            return;
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            int from = Integer.parseInt(range.substring(6, range.indexOf('-')));
            headers.put("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
            send(ex, 206, "application/octet-stream", java.util.Arrays.copyOfRange(data, Math.min(from, data.length), data.length), headers);
            return;
        }
        send(ex, 200, file.getName().endsWith(".json") ? "application/json" : "application/octet-stream", data, headers);
    }

    // ---- helpers ----

    static JSONObject status(int code) throws JSONException {
        return new JSONObject().put("status", new JSONObject().put("status", code).put("code", code).put("message", "OK"));
    }

    private static void json(HttpExchange ex, int code, JSONObject body) throws IOException {
        send(ex, code, "application/json", body.toString().getBytes(StandardCharsets.UTF_8), null);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data, Map<String, String> headers) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                ex.getResponseHeaders().set(h.getKey(), h.getValue());
            }
        }
        if (data == null || data.length == 0) {
            ex.sendResponseHeaders(code, -1);
        } else {
            ex.sendResponseHeaders(code, data.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
        ex.close();
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    try {
                        q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    } catch (java.io.UnsupportedEncodingException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
