/*
 * Stand-in for the app's servers (user, billing, ads, alerts, map, traffic, entity, speech, notification,
 * weather, bucket, tiny URL / share ETA, log upload and the resource server), on 127.0.0.1 for runs and tests
 * in the host. It answers from the request: places searched in stubs/host/data/places.json (name/category
 * match, nearest or cheapest first, paging; along a route sent, nearest along it first), routes computed as
 * straight legs between the given points, in edges of up to 200 m, accounts and sync records kept in memory,
 * resource files served from stubs/host/data/resources with ETag,
 * Last-Modified and Range, billing answering unpaid, no ads, no traffic, empty tiles, nothing recognised from
 * audio (plain text understood from its first words), licence refused.
 * GPS tracking: it serves its tracking policy and reads and keeps the probes the client uploads.
 */
package com.fenvovel.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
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
    static final int USER_OK = 13200, USER_ALREADY_EXIST = 0x35eb, USER_FORBIDDEN = 0x345b, USER_NEED_AUTHENTICATION = 0x3459;
    static final int ADS_OK = 10200, ADS_NOT_FOUND = 10404;
    static final int BILLING_OK = 16200, BILLING_PAYMENT_ERROR = 163318, BILLING_NO_ACTIVE_PRODUCT = 163317;
    static final String ENTITY_OK = "12200", ENTITY_ZERO_RESULTS = "12204", ENTITY_UNKNOWN = "12404";
    /** The map data version the map service reports; not the client's own default (13M12), so a stored one came from here. */
    static final String MAP_DATA_VERSION = "14M06";
    /** Plain travel speeds for the computed routes, in metres per second. */
    static final double DRIVING_SPEED = 13.4, WALKING_SPEED = 1.4;
    /** How far off the route, in metres, a driving search finds places. */
    static final double ALONG_ROUTE = 200;

    private static StandInServer running;

    private final HttpServer server;
    private final File resources;
    /** The places the entity service searches (stubs/host/data/places.json). */
    private final List<JSONObject> places = new ArrayList<>();
    private final Map<String, String> categoryNames = new HashMap<>();
    private final String placesVersion;
    /** When the gas prices of places.json were taken: the file's modification time. */
    private final long pricesTime;
    /** Accounts by credential key; user ids are numbers, as billing reports them. */
    final Map<String, JSONObject> accounts = new ConcurrentHashMap<>();
    private final java.util.concurrent.atomic.AtomicLong lastUserId = new java.util.concurrent.atomic.AtomicLong(100000);
    /** Secure token -> user id. */
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Refresh token -> user id; a refresh is granted on the refresh token the login handed out. */
    final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    /** "userId/TYPE" -> records by sync id. */
    final Map<String, Map<String, JSONObject>> syncRecords = new ConcurrentHashMap<>();
    /** Every request path with its query, in order, for a test to read. */
    public final List<String> requests = new ArrayList<>();
    /** The body of each request, in the same order. */
    public final List<String> bodies = new ArrayList<>();

    private StandInServer(int port, File resources, File placesFile) throws IOException {
        this.resources = resources;
        byte[] placesData = Files.readAllBytes(placesFile.toPath());
        placesVersion = md5(placesData).substring(0, 8);
        pricesTime = placesFile.lastModified();
        try {
            JSONObject data = new JSONObject(new String(placesData, StandardCharsets.UTF_8));
            JSONArray cats = data.getJSONArray("categories");
            for (int i = 0; i < cats.length(); i++) {
                categoryNames.put(cats.getJSONObject(i).getString("id"), cats.getJSONObject(i).getString("name"));
            }
            JSONArray list = data.getJSONArray("places");
            for (int i = 0; i < list.length(); i++) {
                places.add(list.getJSONObject(i).put("city", data.getString("area").split(", ")[0])
                        .put("state", data.getString("area").split(", ")[1]));
            }
        } catch (JSONException e) {
            throw new IOException("bad " + placesFile, e);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts the server once on {@link #PORT}, serving resources from stubs/host/data/resources. Gives null when
     * another class loader of this JVM (another Robolectric sandbox) already serves the port.
     */
    public static synchronized StandInServer start() throws IOException {
        if (running == null) {
            File base = new File("stubs/host/data/resources");
            try {
                running = new StandInServer(PORT, base, new File("stubs/host/data/places.json"));
            } catch (java.net.BindException e) {
                return null;
            }
        }
        return running;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("stand-in server on http://127.0.0.1:" + PORT);
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        synchronized (requests) {
            requests.add(ex.getRequestMethod() + " " + ex.getRequestURI());
            bodies.add(new String(body, StandardCharsets.UTF_8));
        }
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        try {
            if (path.startsWith("/v4/")) {
                json(ex, 200, entity(path.substring("/v4/".length()), query, body));
            } else if (path.startsWith("/maps/v4/directions")) {
                json(ex, 200, directions(query));
            } else if (path.startsWith("/maps/v3/version/")) {
                json(ex, 200, status(11200).put("data_version", MAP_DATA_VERSION));
            } else if (path.startsWith("/scout4app/tinyurl")) {
                send(ex, 200, "text/plain", ("http://127.0.0.1:" + PORT + "/s/"
                        + md5(String.valueOf(query.get("dt")).getBytes(StandardCharsets.UTF_8)).substring(0, 8))
                        .getBytes(StandardCharsets.UTF_8), null);
            } else if (path.startsWith("/scout4app/")) {
                json(ex, 200, status(200));
            } else if (path.startsWith("/user/v6/")) {
                json(ex, 200, user(path.substring("/user/v6/".length()), query, body));
            } else if (path.startsWith("/billing/")) {
                json(ex, 200, billing(path, body));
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
                json(ex, 200, speech(path, query));
            } else if (path.startsWith("/data/2.5/find")) {
                json(ex, 200, weather(query));
            } else if (path.startsWith("/bucket")) {
                json(ex, 200, new JSONObject().put("bucketname", "default"));
            } else if (path.startsWith("/v1/") || path.startsWith("/v2/") || path.startsWith("/logs/")) {
                json(ex, 200, new JSONObject().put("status", "OK"));
            } else if (path.equals("/tracking/policy")) {
                json(ex, 200, trackingPolicy());
            } else if (path.equals("/tracking/probe")) {
                send(ex, probe(body) ? 200 : 400, null, null, null);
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
                accounts.put(key, new JSONObject().put("user_id", String.valueOf(lastUserId.incrementAndGet()))
                        .put("secret", cred.optString("secret", "")));
                return status(USER_OK);
            }
            case "identity/login":
            case "identity/add_credentials": {
                JSONObject cred = in.optJSONObject("credentials");
                String key = cred == null ? null : cred.optString("key", null);
                JSONObject account = key == null ? null : accounts.get(key);
                if (account == null && cred != null && "ANONYMOUS".equals(cred.optString("type"))) {
                    account = new JSONObject().put("user_id", String.valueOf(lastUserId.incrementAndGet())).put("secret", "");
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
                String userId = refreshTokens.remove(String.valueOf(query.get("refresh_token")));
                // An unknown or spent refresh token needs a new sign-in.
                return userId == null ? status(USER_NEED_AUTHENTICATION) : status(USER_OK).put("token_set", newTokens(userId));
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
        String refresh = UUID.randomUUID().toString();
        tokens.put(secure, userId);
        refreshTokens.put(refresh, userId);
        return new JSONObject().put("secure_token", secure).put("refresh_token", refresh)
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

    // ---- entity service (ENDPOINTS 2.1): the places of places.json ----

    JSONObject entity(String op, Map<String, String> q, byte[] body) throws JSONException {
        switch (op) {
            case "search/json":
                return search(q);
            case "driving_search/json":
                return drivingSearch(new JSONObject(new String(body, StandardCharsets.UTF_8)));
            case "suggestion/json":
                return suggestions(q);
            case "detail/json":
                return detail(q);
            case "rgc/json":
                return rgc(q);
            case "version/json": {
                JSONObject version = new JSONObject().put("data-version", placesVersion);
                return entityStatus(ENTITY_OK).put("version", placesVersion)
                        .put("versions", new JSONObject().put("entity_source", version).put("geo_source", version));
            }
            default:
                return entityStatus("12405");
        }
    }

    /** Places matching the query words and categories, within the radius, nearest first or, asked to sort by price, cheapest first. */
    private JSONObject search(Map<String, String> q) throws JSONException {
        if (q.containsKey("context")) {
            q = parseQuery(new String(Base64.getUrlDecoder().decode(q.get("context")), StandardCharsets.UTF_8));
        }
        if (point(q.get("query")) != null) {
            // A query that is a point ("lat,lon") asks for the address there (reverse geocoding).
            Map<String, String> rq = new HashMap<>(q);
            rq.put("location", q.get("query"));
            return rgc(rq);
        }
        double[] at = point(q.get("location"));
        List<JSONObject> found = match(q.get("query"), q.get("f.cat.list"), at);
        List<String> grades = categories(q.get("f.cat.list"));
        if ("price".equalsIgnoreCase(q.get("sort"))) {
            // Stable: places at one price, and those without a price (last), stay nearest first.
            found.sort(java.util.Comparator.comparingDouble(p -> gasPrices(p, grades).stream()
                    .mapToDouble(price -> price.optDouble("amount")).findFirst().orElse(Double.MAX_VALUE)));
        }
        double radius = number(q.get("f.radius"), 0);
        if (radius > 0 && at != null) {
            found.removeIf(p -> distance(at, p) > radius);
        }
        int offset = (int) number(q.get("offset"), 0), limit = (int) number(q.get("limit"), 10);
        // A request that leaves its limit unset sends 0 (address validation, voice search): the default page.
        limit = limit > 0 ? limit : 10;
        JSONArray results = new JSONArray();
        for (int i = offset; i < Math.min(found.size(), offset + limit); i++) {
            results.put(toEntity(found.get(i), at, grades));
        }
        boolean more = offset + limit < found.size();
        JSONObject out = entityStatus(found.isEmpty() ? ENTITY_ZERO_RESULTS : ENTITY_OK).put("results", results)
                .put("has_more", more).put("metadata", metadata(q.get("query"), at));
        if (more) {
            Map<String, String> next = new HashMap<>(q);
            next.put("offset", String.valueOf(offset + limit));
            String context = Base64.getUrlEncoder().withoutPadding()
                    .encodeToString(toQuery(next).getBytes(StandardCharsets.UTF_8));
            out.put("action_urls", new JSONArray().put(new JSONObject().put("name", "next-page")
                    .put("value", "/v4/search/json?context=" + context)));
        }
        return out;
    }

    /**
     * Places of the category (as search/json matches it) or brand (by name) within {@link #ALONG_ROUTE} m of the
     * shape of the edges sent, nearest along the route first; the distance is the drive from the location along it.
     */
    private JSONObject drivingSearch(JSONObject in) throws JSONException {
        List<double[]> shape = new ArrayList<>();
        JSONArray edges = in.has("route") ? in.getJSONObject("route").optJSONArray("edges") : null;
        for (int i = 0; edges != null && i < edges.length(); i++) {
            shape.addAll(polyline(edges.getJSONObject(i).optString("shape")));
        }
        JSONObject location = in.optJSONObject("location");
        double start = location == null || shape.isEmpty() ? 0
                : haversine(new double[] {location.getDouble("latitude"), location.getDouble("longitude")}, shape.get(0));
        Map<JSONObject, Double> along = new HashMap<>();
        for (JSONObject p : match(in.optString("brand", null), in.optString("category", null), null)) {
            double[] at = {p.getDouble("lat"), p.getDouble("lon")};
            double run = start, off = ALONG_ROUTE;
            for (int i = 0; i + 1 < shape.size(); i++) {
                double[] a = shape.get(i), b = shape.get(i + 1);
                double length = haversine(a, b);
                // Where the place comes nearest to this piece, on a flat projection (right over a few hundred metres).
                double k = Math.cos(Math.toRadians(a[0])), bx = (b[1] - a[1]) * k, by = b[0] - a[0];
                double t = bx == 0 && by == 0 ? 0 : ((at[1] - a[1]) * k * bx + (at[0] - a[0]) * by) / (bx * bx + by * by);
                double c = Math.max(0, Math.min(1, t));
                double d = haversine(at, new double[] {a[0] + (b[0] - a[0]) * c, a[1] + (b[1] - a[1]) * c});
                // A place before the first edge sent is behind the road searched.
                if (d <= off && (i > 0 || t >= 0)) {
                    off = d;
                    along.put(p, run + length * c);
                }
                run += length;
            }
        }
        List<JSONObject> found = new ArrayList<>(along.keySet());
        found.sort(java.util.Comparator.comparingDouble(along::get));
        int offset = in.optInt("offset", 0), limit = in.optInt("limit", 0) > 0 ? in.optInt("limit") : 10;
        JSONArray results = new JSONArray();
        for (int i = offset; i < Math.min(found.size(), offset + limit); i++) {
            results.put(toEntity(found.get(i), null, categories(in.optString("category", null)))
                    .put("distance", (int) Math.round(along.get(found.get(i)))));
        }
        return entityStatus(found.isEmpty() ? ENTITY_ZERO_RESULTS : ENTITY_OK).put("entity_results", results)
                .put("has_more", offset + limit < found.size());
    }

    /** The points of an encoded polyline (1e-5 degrees, each the difference to the one before). */
    static List<double[]> polyline(String encoded) {
        List<double[]> points = new ArrayList<>();
        long[] value = new long[2];
        for (int i = 0, n = 0; i < encoded.length(); n++) {
            long result = 0;
            for (int shift = 0, b = 0x20; b >= 0x20; shift += 5) {
                b = encoded.charAt(i++) - 63;
                result |= (long) (b & 0x1f) << shift;
            }
            value[n % 2] += (result & 1) != 0 ? ~(result >> 1) : result >> 1;
            if (n % 2 == 1) {
                points.add(new double[] {value[0] / 1e5, value[1] / 1e5});
            }
        }
        return points;
    }

    private JSONObject suggestions(Map<String, String> q) throws JSONException {
        double[] at = point(q.get("location"));
        List<JSONObject> found = match(q.get("query"), null, at);
        JSONArray results = new JSONArray();
        for (int i = 0; i < Math.min(found.size(), (int) number(q.get("limit"), 5)); i++) {
            String name = found.get(i).getString("name");
            results.put(new JSONObject().put("label", name).put("query", name));
        }
        return entityStatus(found.isEmpty() ? ENTITY_ZERO_RESULTS : ENTITY_OK).put("results", results)
                .put("metadata", metadata(q.get("query"), at));
    }

    private JSONObject detail(Map<String, String> q) throws JSONException {
        JSONArray results = new JSONArray();
        for (String id : String.valueOf(q.get("entity_id")).split(",")) {
            for (JSONObject p : places) {
                if (p.getString("id").equals(id.trim())) {
                    results.put(toEntity(p, null, null));
                }
            }
        }
        return entityStatus(results.length() == 0 ? ENTITY_UNKNOWN : ENTITY_OK).put("results", results);
    }

    /** The street address of the place nearest to the location. */
    private JSONObject rgc(Map<String, String> q) throws JSONException {
        double[] at = point(q.get("location"));
        if (at == null) {
            return entityStatus("12400");
        }
        List<JSONObject> nearest = match(null, null, at);
        JSONObject p = nearest.get(0);
        JSONObject entity = new JSONObject().put("id", "addr-" + p.getString("id")).put("type", "address")
                .put("distance", (int) Math.round(distance(at, p))).put("address", address(p))
                .put("facet", new JSONObject()).put("available_facets", new JSONArray());
        return entityStatus(ENTITY_OK).put("results", new JSONArray().put(entity));
    }

    /** The category ids or names of an f.cat.list, lower-cased; null when it names none. */
    private static List<String> categories(String list) {
        return list == null || list.isEmpty() ? null : java.util.Arrays.asList(list.toLowerCase(Locale.US).split(","));
    }

    /**
     * The gas prices of a place, those of the given grades (category ids) only and in their order; all of them, in
     * the order of the data, when no grades are given.
     */
    private static List<JSONObject> gasPrices(JSONObject p, List<String> grades) {
        JSONArray prices = p.optJSONArray("gas_price");
        List<JSONObject> out = new ArrayList<>();
        for (String grade : grades == null ? java.util.Collections.<String>singletonList(null) : grades) {
            for (int i = 0; prices != null && i < prices.length(); i++) {
                JSONObject price = prices.optJSONObject(i);
                if (grade == null || grade.equals(price.optString("category"))) {
                    out.add(price);
                }
            }
        }
        return out;
    }

    /** Places whose name, category or address holds every word of the query, in one of the categories (ids or names, or the gas grades a place has prices for), sorted by distance. */
    private List<JSONObject> match(String query, String categories, double[] at) throws JSONException {
        String[] words = query == null ? new String[0] : query.toLowerCase(Locale.US).trim().split("[^\\p{L}\\p{N}]+");
        List<String> cats = categories(categories);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject p : places) {
            String category = p.getString("category");
            String text = (p.getString("name") + " " + categoryNames.get(category) + " " + p.getString("house_number")
                    + " " + p.getString("street") + " " + p.getString("city") + " " + p.getString("state"))
                    .toLowerCase(Locale.US);
            boolean ok = cats == null || cats.contains(category)
                    || cats.contains(categoryNames.get(category).toLowerCase(Locale.US)) || !gasPrices(p, cats).isEmpty();
            for (String w : words) {
                ok &= text.contains(w);
            }
            if (ok) {
                found.add(p);
            }
        }
        if (at != null) {
            found.sort((a, b) -> Double.compare(distance(at, a), distance(at, b)));
        }
        return found;
    }

    /** The place as an entity; its gas prices those of the grades searched, or all of them. */
    private JSONObject toEntity(JSONObject p, double[] at, List<String> grades) throws JSONException {
        String category = p.getString("category");
        JSONObject place = new JSONObject().put("name", p.getString("name"))
                .put("address", new JSONArray().put(address(p)))
                .put("phone", new JSONArray().put(new JSONObject().put("name", "Phone").put("value", p.getString("phone"))))
                .put("category", new JSONArray().put(new JSONObject().put("id", category).put("name", categoryNames.get(category))));
        JSONObject entity = new JSONObject().put("id", p.getString("id")).put("type", "place").put("place", place)
                .put("facet", new JSONObject()).put("available_facets", new JSONArray());
        List<JSONObject> prices = gasPrices(p, grades);
        JSONArray gasPrice = new JSONArray();
        // Found by name or by its own category: all its prices.
        for (JSONObject price : prices.isEmpty() ? gasPrices(p, null) : prices) {
            gasPrice.put(new JSONObject().put("label", price.getString("label")).put("amount", price.getDouble("amount"))
                    .put("currency", price.getString("currency")).put("last_update_time", pricesTime));
        }
        if (gasPrice.length() > 0) {
            entity.getJSONObject("facet").put("gas_price", gasPrice);
        }
        if (at != null) {
            entity.put("distance", (int) Math.round(distance(at, p)));
        }
        return entity;
    }

    private static JSONObject address(JSONObject p) throws JSONException {
        String street = p.getString("street");
        return new JSONObject()
                .put("formatted_address", p.getString("house_number") + " " + street + ", " + p.getString("city") + ", "
                        + p.getString("state") + " " + p.getString("postal_code"))
                .put("house_number", p.getString("house_number"))
                .put("street", new JSONObject().put("body", street).put("formatted_name", street))
                .put("city", p.getString("city")).put("state", p.getString("state"))
                .put("postal_code", p.getString("postal_code")).put("country", "US")
                .put("geo_coordinates", new JSONObject().put("latitude", p.getDouble("lat")).put("longitude", p.getDouble("lon")));
    }

    private static JSONObject metadata(String query, double[] at) throws JSONException {
        JSONObject resolution = new JSONObject().put("what", query == null ? "" : query);
        if (at != null) {
            resolution.put("search_location", new JSONObject().put("latitude", at[0]).put("longitude", at[1]));
        }
        return new JSONObject().put("query_resolution", resolution);
    }

    private static JSONObject entityStatus(String code) throws JSONException {
        return new JSONObject().put("status", new JSONObject().put("code", code)
                .put("message", ENTITY_OK.equals(code) ? "OK" : "status " + code));
    }

    private static double distance(double[] at, JSONObject p) {
        return haversine(at, new double[] {p.optDouble("lat"), p.optDouble("lon")});
    }

    // ---- directions (ENDPOINTS 2.2): straight legs between the given points, in edges of up to 200 m ----

    JSONObject directions(Map<String, String> q) throws JSONException {
        List<double[]> stops = new ArrayList<>();
        stops.add(point(q.get("origin")));
        if (q.get("waypoints") != null) {
            for (String w : q.get("waypoints").split("\\|")) {
                stops.add(point(w));
            }
        }
        stops.add(point(q.get("destination")));
        if (stops.contains(null)) {
            return status(11400);
        }
        double speed = "pedestrian".equals(q.get("mode")) ? WALKING_SPEED : DRIVING_SPEED;
        JSONArray segments = new JSONArray(), indices = new JSONArray();
        double total = 0;
        long edgeId = 0;
        for (int i = 0; i + 1 < stops.size(); i++) {
            double[] a = stops.get(i), b = stops.get(i + 1);
            double length = haversine(a, b);
            total += length;
            String turn = i + 2 < stops.size() ? turn(bearing(a, b), bearing(b, stops.get(i + 2))) : "LOCATION_AHEAD";
            // One edge a step of at most 200 m, each with its own id, as a road route is made of many edges.
            JSONArray edges = new JSONArray();
            int steps = Math.max(1, (int) Math.ceil(length / 200));
            for (int k = 0; k < steps; k++) {
                JSONArray shape = new JSONArray();
                for (int end = k; end <= k + 1; end++) {
                    shape.put(a[0] + (b[0] - a[0]) * end / steps).put(a[1] + (b[1] - a[1]) * end / steps);
                }
                edges.put(new JSONObject().put("length_in_meter", length / steps).put("shape_points", shape)
                        .put("edge_ids", new JSONArray().put(String.valueOf(edgeId++))).put("speed", speed)
                        .put("heading", bearing(a, b)).put("road_class", "RT_LOCAL"));
            }
            // Each leg is named after the street of the place nearest to where it ends.
            String street = match(null, null, b).get(0).getString("street");
            segments.put(new JSONObject().put("turn_type", turn).put("length_in_meter", length)
                    .put("road_name", new JSONObject().put("official_name", new JSONArray()
                            .put(new JSONObject().put("name", new JSONObject().put("text", street)))))
                    .put("turn_info", new JSONObject().put("from_roadtype", "GRT_LOCAL").put("to_roadtype", "GRT_LOCAL"))
                    .put("edge", edges));
            indices.put(i);
        }
        JSONObject route = new JSONObject().put("route_info", new JSONObject()
                .put("travel_dist_in_meter", (int) Math.round(total))
                .put("travel_time_in_second", (int) Math.round(total / speed)).put("traffic_delay_in_second", 0));
        if (!"true".equals(q.get("eta_only"))) {
            route.put("segment", segments).put("path", new JSONArray().put(new JSONObject().put("segment_index", indices)));
        }
        return status(11200).put("data_version", MAP_DATA_VERSION).put("route", new JSONArray().put(route));
    }

    /** The Flow name of the turn from one bearing to the next (positive change = to the right). */
    static String turn(double from, double to) {
        double change = (to - from + 540) % 360 - 180, size = Math.abs(change);
        String side = change > 0 ? "RIGHT" : "LEFT";
        if (size < 20) {
            return "CONTINUE";
        }
        if (size < 60) {
            return "TURN_SLIGHT_" + side;
        }
        if (size < 135) {
            return "TURN_" + side;
        }
        return size < 170 ? "TURN_HARD_" + side : side + "_U_TURN";
    }

    static double haversine(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLon = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    static double bearing(double[] a, double[] b) {
        double la = Math.toRadians(a[0]), lb = Math.toRadians(b[0]), dLon = Math.toRadians(b[1] - a[1]);
        double y = Math.sin(dLon) * Math.cos(lb), x = Math.cos(la) * Math.sin(lb) - Math.sin(la) * Math.cos(lb) * Math.cos(dLon);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    /** "lat,lon" as two numbers, or null. */
    static double[] point(String latLon) {
        String[] parts = latLon == null ? new String[0] : latLon.split(",");
        try {
            return parts.length == 2 ? new double[] {Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double number(String value, double otherwise) {
        try {
            return value == null ? otherwise : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    // ---- billing (unpaid), ads (none), alerts, speech (nothing recognised) ----

    /**
     * Test hook: the subscriptions (PaymentTransaction JSON) that getsubscription reports. Empty, the account is
     * unpaid; only a test sets one, and cancel then marks it cancelled, listed until its end time.
     */
    public final JSONArray subscriptions = new JSONArray();

    synchronized JSONObject billing(String path, byte[] body) throws JSONException {
        JSONObject in = body.length == 0 ? new JSONObject() : new JSONObject(new String(body, StandardCharsets.UTF_8));
        if (path.endsWith("getsubscription")) {
            // The asking account: the signed-in user, else the account whose key is the charged phone number.
            String userId = tokens.get(in.optString("secure_token"));
            JSONObject charged = in.optJSONObject("charge_account");
            JSONObject account = charged == null ? null : accounts.get(charged.optString("id"));
            if (userId == null && account != null) {
                userId = account.getString("user_id");
            }
            JSONObject out = billingStatus(BILLING_OK, "OK").put("subscriptions", new JSONArray(subscriptions.toString()));
            return userId == null ? out : out.put("user_id", Long.parseLong(userId));
        }
        // Nothing is charged here, so the account stays unpaid; only a subscription a test set can be cancelled.
        if (path.endsWith("cancel")) {
            String id = in.optString("transaction_id");
            for (int i = 0; i < subscriptions.length(); i++) {
                JSONObject plan = subscriptions.getJSONObject(i);
                if (id.equals(plan.optString("transaction_id")) && "ACTIVE".equals(plan.optString("status"))) {
                    plan.put("status", "CANCELLED").put("update_time", System.currentTimeMillis());
                    return billingStatus(BILLING_OK, "OK").put("transactions", new JSONObject(plan.toString()));
                }
            }
            return billingStatus(BILLING_NO_ACTIVE_PRODUCT, "No active product");
        }
        return billingStatus(BILLING_PAYMENT_ERROR, "Payment declined");
    }

    private static JSONObject billingStatus(int code, String message) throws JSONException {
        return new JSONObject().put("status", new JSONObject().put("code", code).put("message", message));
    }

    JSONObject ads(String path) throws JSONException {
        if (path.startsWith("/ads/v1/organic")) {
            return status(ADS_OK).put("total_results", 0).put("result", new JSONArray());
        }
        if (path.startsWith("/ads/v1/detail")) {
            return status(ADS_NOT_FOUND);
        }
        return status(ADS_OK).put("results", new JSONArray());
    }

    private int alertIds;

    synchronized JSONObject alert(String path, byte[] body) throws JSONException {
        JSONObject out = new JSONObject().put("status", new JSONObject().put("status", 17200).put("code", 17200));
        if (path.endsWith("SetupAlert")) {
            out.put("alert_id", String.valueOf(++alertIds));
        }
        return out;
    }

    JSONObject speech(String path, Map<String, String> query) throws JSONException {
        if (path.contains("audio")) {
            return status(200).put("audios", new JSONArray());
        }
        String text = path.endsWith("/plaintext") ? String.valueOf(query.get("text")).trim() : "";
        if (text.isEmpty() || "null".equals(text)) {
            return status(200).put("literal", "").put("timestamp", System.currentTimeMillis());
        }
        // Plain text is understood from its first words: "drive to X", "map X" / "show X on map", else a search for X.
        String lower = text.toLowerCase(Locale.US), command = "SEARCH", entity = text;
        if (lower.startsWith("drive to ") || lower.startsWith("navigate to ")) {
            command = "DRIVE";
            entity = text.substring(text.indexOf(" to ") + 4);
        } else if (lower.startsWith("map ") || lower.startsWith("show ")) {
            command = "MAP";
            entity = text.substring(text.indexOf(' ') + 1).replaceAll("(?i) on (the )?map$", "");
        }
        return status(200).put("literal", text).put("command", command).put("entityName", entity)
                .put("timestamp", System.currentTimeMillis());
    }

    /**
     * One station at the asked point (ENDPOINTS 2.6): clear sky, a temperature falling with the latitude
     * (28 C at the equator, 0.4 C less a degree), in the units asked for; a day icon between 6 and 18 sun time.
     */
    static JSONObject weather(Map<String, String> q) throws JSONException {
        double lat = number(q.get("lat"), 0), lon = number(q.get("lon"), 0);
        double celsius = 28 - 0.4 * Math.abs(lat);
        double temp = "imperial".equals(q.get("units")) ? celsius * 9 / 5 + 32 : celsius;
        double sunHour = ((System.currentTimeMillis() / 3600000.0) % 24 + lon / 15 + 24) % 24;
        JSONObject station = new JSONObject().put("coord", new JSONObject().put("lat", lat).put("lon", lon))
                .put("main", new JSONObject().put("temp", Math.round(temp * 10) / 10.0))
                .put("weather", new JSONArray().put(new JSONObject().put("id", "800")
                        .put("icon", sunHour >= 6 && sunHour < 18 ? "01d" : "01n")));
        return new JSONObject().put("list", new JSONArray().put(station));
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
        // The header is compared as one whole value with the ETag; HTTP also allows a list of tags
        // or *, which this stub never matches, so such a request gets the full file.
        if (etag.equals(ex.getRequestHeaders().getFirst("If-None-Match"))) {
            send(ex, 304, null, null, headers);
            return;
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            // Only the first position of the range is read, so the answer always runs to the last
            // byte, where HTTP would end a bytes=a-b range at b.
            int from = Integer.parseInt(range.substring(6, range.indexOf('-')));
            headers.put("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
            send(ex, 206, "application/octet-stream", java.util.Arrays.copyOfRange(data, Math.min(from, data.length), data.length), headers);
            return;
        }
        send(ex, 200, file.getName().endsWith(".json") ? "application/json" : "application/octet-stream", data, headers);
    }

    // ---- GPS probe tracking (ENDPOINTS 2.17) ----

    /** The probes received, as read: the sender, the reference point and the GPS fixes, for a test to read. */
    public final List<JSONObject> probes = new ArrayList<>();

    /** One GPS policy: keep the fixes taken while moving (1 m/s or more), report every minute, over http. */
    static JSONObject trackingPolicy() throws JSONException {
        JSONObject gps = new JSONObject().put("enable", true).put("sampleSize", 40).put("r-interval", 60)
                .put("s-interval", 1).put("stop", false).put("maxStop", 1).put("attachC", false)
                .put("policyTypes", new JSONArray().put(new JSONObject().put("main", "on").put("wire", "on").put("road", "on")));
        return new JSONObject().put("validityPeriod", 86400).put("version", "1").put("protocol", "http")
                .put("GPolicy", new JSONArray().put(gps));
    }

    /** Reads a probe as the client builds it (version 3, type 1); its GPS records (tag 1) become fixes. */
    boolean probe(byte[] body) throws IOException, JSONException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(body));
        if (body.length < 2 || in.readByte() != 3 || in.readByte() != 1) {
            return false;
        }
        JSONObject probe = new JSONObject().put("user_id", in.readUTF()).put("app", in.readByte())
                .put("app_version", in.readUTF()).put("network", in.readByte()).put("platform", in.readByte())
                .put("model", in.readUTF());
        // The carrier is written only when known: the reference point is the one that the "-1" mark follows.
        in.mark(body.length);
        int lat = in.readInt(), lon = in.readInt();
        long time = in.readLong();
        if (!"-1".equals(readUtf(in))) {
            in.reset();
            probe.put("carrier", in.readUTF());
            lat = in.readInt();
            lon = in.readInt();
            time = in.readLong();
            in.readUTF();
        }
        in.readByte();
        JSONArray fixes = new JSONArray();
        while (in.available() > 0 && in.readByte() == 1) {
            long at = time + in.readInt();
            double fixLat = (lat + in.readShort()) / 1e6, fixLon = (lon + in.readShort()) / 1e6;
            fixes.put(new JSONObject().put("time", at).put("lat", fixLat).put("lon", fixLon).put("bearing", in.readShort())
                    .put("altitude", in.readShort()).put("speed", in.readUnsignedByte()).put("accuracy", in.readShort()));
        }
        synchronized (probes) {
            probes.add(probe.put("time", time).put("lat", lat / 1e6).put("lon", lon / 1e6).put("fixes", fixes));
        }
        return true;
    }

    private static String readUtf(DataInputStream in) {
        try {
            return in.readUTF();
        } catch (IOException e) {
            return null;
        }
    }

    // ---- helpers ----

    static JSONObject status(int code) throws JSONException {
        return new JSONObject().put("status", new JSONObject().put("status", code).put("code", code)
                .put("message", code % 1000 == 200 ? "OK" : "status " + code));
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

    static String toQuery(Map<String, String> q) {
        StringBuilder out = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : q.entrySet()) {
                out.append(out.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return out.toString();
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
