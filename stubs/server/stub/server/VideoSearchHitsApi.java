/*
 * Stand-in for the service's video search endpoints (area A09), on the API host without "api.":
 * POST /api/v3/videosearch/groups:hits, cameras:hits and cameras/{id}:hits take the app's filters
 * ({"filters": [{"type": "timeRange"|"person"|"vehicle"|"text"|"cameras", "attributes": {...}}]}) and answer the
 * account's hits (seed "videoSearchHits") that match all of them: inside the time range, with an object of the
 * class asked for, text found in an object's class/details or the camera name, on the cameras named.
 * sort "+timestamp" is oldest first, otherwise newest first; pageSize / pageToken offset.
 * POST groups:aggregates counts those hits per aggregations.timeInterval ("1h", "15m") from the range's start;
 * POST filters:fromQuery turns a typed query into filters: a person/vehicle word gives that class, else text.
 * POST cameras:filterValues lists the values the filter sheet offers for selectedAttribute: for "cameras" the
 * account's cameras (id, name); attributes the seed does not record answer no values.
 * Signed in by the session's auth_key cookie, as the app sends its bearer only on v3.0 paths (or by a bearer).
 */
package stub.server;

import static stub.server.StubServer.Store.str;
import static stub.server.StubServer.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stub.server.AuthApi.Session;
import stub.server.StubServer.Reply;
import stub.server.StubServer.Req;

public final class VideoSearchHitsApi {

    static final String API = "/api/v3/videosearch/";
    private final StubServer s;

    VideoSearchHitsApi(StubServer s) {
        this.s = s;
        s.route("POST", API + "groups:hits", r -> page(r, hits(r, null), null));
        s.route("POST", API + "cameras/{id}:hits", r -> { // the camera's details once, beside its hits
            List<JsonObject> hits = hits(r, r.var("id"));
            return page(r, hits, hits.isEmpty() ? null : hits.get(0).get("cameraDetails"));
        });
        s.route("POST", API + "cameras:hits", this::cameras);
        s.route("POST", API + "groups:aggregates", this::aggregates);
        s.route("POST", API + "filters:fromQuery", this::fromQuery);
        s.route("POST", API + "cameras:filterValues", this::filterValues);
    }

    /** The account's hits matching the request's filters (and camera), sorted as asked, as the app reads them. */
    private List<JsonObject> hits(Req r, String camera) {
        Session ses = s.auth.requireLegacy(r);
        JsonArray filters = r.json().getAsJsonArray("filters");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject h : s.store.all("videoSearchHits")) {
            if (!ses.account.equals(str(h, "accountId")) || camera != null && !camera.equals(str(h, "cameraId"))) continue;
            JsonObject cam = s.store.byId("cameras", str(h, "cameraId"));
            boolean ok = true;
            for (JsonElement f : filters == null ? new JsonArray() : filters) ok &= matches(h, cam, f.getAsJsonObject());
            if (ok) found.add(view(h, cam));
        }
        Comparator<JsonObject> byTime = Comparator.comparing(h -> OffsetDateTime.parse(str(h, "timestamp")));
        found.sort("+timestamp".equals(r.param("sort")) ? byTime : byTime.reversed());
        return found;
    }

    private static boolean matches(JsonObject hit, JsonObject cam, JsonObject filter) {
        String type = str(filter, "type");
        JsonObject a = filter.getAsJsonObject("attributes");
        if ("timeRange".equals(type)) {
            OffsetDateTime at = OffsetDateTime.parse(str(hit, "timestamp"));
            return !at.isBefore(OffsetDateTime.parse(str(a, "from"))) && !at.isAfter(OffsetDateTime.parse(str(a, "to")));
        }
        if ("cameras".equals(type) && a != null && a.has("cameras") && !a.getAsJsonArray("cameras").isEmpty()) {
            return a.getAsJsonArray("cameras").toString().contains("\"" + str(hit, "cameraId") + "\"");
        }
        String text = "text".equals(type) && a != null ? str(a, "text") : null;
        for (JsonElement o : hit.getAsJsonArray("objects")) {
            String cls = str(o.getAsJsonObject(), "class"), details = String.valueOf(str(o.getAsJsonObject(), "details"));
            if (("person".equals(type) || "vehicle".equals(type)) && type.equals(cls)) return true;
            if (text != null && (cls + " " + details + " " + (cam == null ? "" : str(cam, "name")))
                    .toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))) return true;
        }
        return !"person".equals(type) && !"vehicle".equals(type) && text == null;
    }

    private static JsonObject view(JsonObject hit, JsonObject cam) {
        JsonObject v = new JsonObject(), d = new JsonObject();
        v.addProperty("id", str(hit, "id"));
        v.addProperty("timestamp", str(hit, "timestamp"));
        v.add("objects", hit.get("objects").deepCopy());
        d.addProperty("cameraId", str(hit, "cameraId"));
        d.addProperty("cameraName", cam == null ? str(hit, "cameraId") : str(cam, "name"));
        d.addProperty("timezone", "UTC");
        d.addProperty("utcOffset", 0);
        v.add("cameraDetails", d);
        return v;
    }

    /** Matching hits grouped per camera, each with its count and hits. */
    private Reply cameras(Req r) {
        Map<String, JsonObject> per = new LinkedHashMap<>();
        for (JsonObject h : hits(r, null)) {
            String id = h.getAsJsonObject("cameraDetails").get("cameraId").getAsString();
            JsonObject c = per.computeIfAbsent(id, k -> {
                JsonObject o = new JsonObject();
                o.addProperty("id", k);
                o.addProperty("name", h.getAsJsonObject("cameraDetails").get("cameraName").getAsString());
                o.addProperty("count", 0);
                o.add("hits", new JsonArray());
                return o;
            });
            c.addProperty("count", c.get("count").getAsInt() + 1);
            c.getAsJsonArray("hits").add(h);
        }
        return page(r, new ArrayList<>(per.values()), null);
    }

    /** The matching hits counted per interval of the time range; intervals without hits are left out. */
    private Reply aggregates(Req r) {
        String step = r.json().has("aggregations") ? str(r.json().getAsJsonObject("aggregations"), "timeInterval") : null;
        long minutes = step == null || step.length() < 2 ? 60
                : number(step.substring(0, step.length() - 1), 1) * (step.endsWith("m") ? 1L : 60L);
        OffsetDateTime start = null;
        for (JsonElement f : r.json().getAsJsonArray("filters")) {
            if ("timeRange".equals(str(f.getAsJsonObject(), "type"))) {
                start = OffsetDateTime.parse(str(f.getAsJsonObject().getAsJsonObject("attributes"), "from"));
            }
        }
        Map<Long, JsonObject> per = new java.util.TreeMap<>();
        for (JsonObject h : hits(r, null)) {
            OffsetDateTime at = OffsetDateTime.parse(str(h, "timestamp"));
            long n = start == null ? 0 : java.time.Duration.between(start, at).toMinutes() / minutes;
            OffsetDateTime from = start == null ? at : start.plusMinutes(n * minutes);
            JsonObject a = per.computeIfAbsent(n, k -> {
                JsonObject o = new JsonObject();
                o.addProperty("intervalBegin", from.toString());
                o.addProperty("intervalEnd", from.plusMinutes(minutes).toString());
                o.addProperty("count", 0);
                o.add("hit", h);
                return o;
            });
            a.addProperty("count", a.get("count").getAsInt() + 1);
        }
        JsonObject page = new JsonObject();
        JsonArray results = new JsonArray();
        per.values().forEach(results::add);
        page.addProperty("totalSize", results.size());
        page.add("results", results);
        return json(200, page);
    }

    /** Filters for a typed query: a person or vehicle word gives that class's filter, anything else a text filter. */
    private Reply fromQuery(Req r) {
        s.auth.requireLegacy(r);
        String q = String.valueOf(str(r.json(), "query")).trim(), low = q.toLowerCase(Locale.ROOT);
        JsonObject f = new JsonObject(), a = new JsonObject();
        String type = low.matches(".*\\b(person|people|man|woman)\\b.*") ? "person"
                : low.matches(".*\\b(vehicle|vehicles|car|truck)\\b.*") ? "vehicle" : "text";
        if ("text".equals(type)) a.addProperty("text", q);
        f.addProperty("type", type);
        f.addProperty("display", q);
        f.add("attributes", a);
        JsonArray filters = new JsonArray();
        if (!q.isEmpty()) filters.add(f);
        JsonObject out = new JsonObject();
        out.add("filters", filters);
        return json(200, out);
    }

    private Reply filterValues(Req r) {
        Session ses = s.auth.requireLegacy(r);
        JsonArray values = new JsonArray();
        for (JsonObject c : "cameras".equals(str(r.json(), "selectedAttribute")) ? s.store.all("cameras") : List.<JsonObject>of()) {
            if (!ses.account.equals(str(c, "accountId"))) continue;
            JsonObject v = new JsonObject();
            v.addProperty("id", str(c, "id"));
            v.addProperty("name", str(c, "name"));
            values.add(v);
        }
        JsonObject out = new JsonObject();
        out.add("values", values);
        return json(200, out);
    }

    private static Reply page(Req r, List<JsonObject> all, JsonElement cameraDetails) {
        int size = number(r.param("pageSize"), 15), from = number(r.param("pageToken"), 0);
        JsonArray results = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) results.add(all.get(i));
        JsonObject page = new JsonObject();
        page.addProperty("nextPageToken", from + size < all.size() ? String.valueOf(from + size) : "");
        page.addProperty("totalSize", all.size());
        page.add("results", results);
        if (cameraDetails != null) page.add("cameraDetails", cameraDetails);
        return json(200, page);
    }

    private static int number(String v, int fallback) {
        try {
            return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
