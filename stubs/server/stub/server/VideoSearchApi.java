/*
 * Stand-in for the service's licence-plate (LPR) event endpoints (area A10; the video-search endpoints of area A09
 * join here): GET v3 /lprEvents lists the account's events (seed "lprEvents"), newest first, filtered as the app
 * asks: plate (a trailing * matches by prefix), actor=camera:<id>,…, make__in, color__in, bodyType__in,
 * accessType__in ("null" = no access type), direction__in, data.een.userData.v1.<key>=<value>,
 * timestamp__gte / timestamp__lte, with only the data entries named by include; pageSize / pageToken offset.
 * GET /lprEvents:listFieldValues answers the distinct values found in those events and the cameras they come from.
 * An event's image (its data's httpsUrl, on media.vms-cloud.example) is a placeholder in its camera's colour.
 */
package stub.server;

import static stub.server.StubServer.Store.str;
import static stub.server.StubServer.error;
import static stub.server.StubServer.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import stub.server.AuthApi.Session;
import stub.server.StubServer.Fail;
import stub.server.StubServer.Reply;
import stub.server.StubServer.Req;

public final class VideoSearchApi {

    static final String USER_DATA = "data.een.userData.v1.";
    /** Each filter parameter and the data entry type and field it reads. */
    static final String[][] FIELDS = {
        {"make__in", "een.vehicleAttributes.v1", "make"}, {"color__in", "een.vehicleAttributes.v1", "color"},
        {"bodyType__in", "een.vehicleAttributes.v1", "bodyType"}, {"accessType__in", "een.lprAccessType.v1", "accessType"},
        {"direction__in", "een.lprDetection.v1", "direction"},
    };

    private final StubServer s;

    VideoSearchApi(StubServer s) {
        this.s = s;
        s.route("GET", DevicesApi.API + "lprEvents", this::events);
        s.route("GET", DevicesApi.API + "lprEvents:listFieldValues", this::fieldValues);
        s.route("GET", "/lpr/{file}", this::image);
    }

    private List<JsonObject> accountEvents(Session ses) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : s.store.all("lprEvents")) if (ses.account.equals(str(e, "accountId"))) list.add(e);
        return list;
    }

    private static JsonObject entry(JsonObject event, String type) {
        for (JsonElement d : event.getAsJsonArray("data")) {
            if (type.equals(str(d.getAsJsonObject(), "type"))) return d.getAsJsonObject();
        }
        return null;
    }

    private static String field(JsonObject event, String type, String name) {
        JsonObject d = entry(event, type);
        return d == null ? null : str(d, name);
    }

    private static Set<String> list(String v) {
        return v == null || v.isEmpty() ? null : new TreeSet<>(Arrays.asList(v.split(",")));
    }

    private Reply events(Req r) {
        Session ses = s.auth.requireBearer(r);
        String plate = r.param("plate");
        Set<String> actors = list(r.param("actor")), include = list(r.param("include"));
        OffsetDateTime from = time(r.param("timestamp__gte")), to = time(r.param("timestamp__lte"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject e : accountEvents(ses)) {
            String p = field(e, "een.lprDetection.v1", "plate");
            if (plate != null && !plate.isEmpty()) {
                String q = plate.toUpperCase(Locale.ROOT);
                boolean prefix = q.endsWith("*");
                if (prefix) q = q.substring(0, q.length() - 1);
                String up = p == null ? "" : p.toUpperCase(Locale.ROOT);
                if (prefix ? !up.startsWith(q) : !up.equals(q)) continue;
            }
            if (actors != null && !actors.contains("camera:" + str(e, "actorId"))) continue;
            OffsetDateTime at = OffsetDateTime.parse(str(e, "startTimestamp"));
            if (from != null && at.isBefore(from) || to != null && at.isAfter(to)) continue;
            boolean ok = true;
            for (String[] f : FIELDS) {
                Set<String> wanted = list(r.param(f[0]));
                String v = field(e, f[1], f[2]);
                if (wanted != null && !wanted.contains(v == null ? "null" : v)) ok = false;
            }
            for (String name : r.params.keySet()) {
                if (!name.startsWith(USER_DATA)) continue;
                JsonObject u = entry(e, "een.userData.v1");
                JsonObject data = u == null ? null : u.getAsJsonObject("data");
                if (data == null || !r.param(name).equals(str(data, name.substring(USER_DATA.length())))) ok = false;
            }
            if (!ok) continue;
            JsonObject view = e.deepCopy();
            view.remove("accountId");
            JsonArray data = new JsonArray();
            for (JsonElement d : e.getAsJsonArray("data")) {
                if (include != null && include.contains("data." + str(d.getAsJsonObject(), "type"))) data.add(d.deepCopy());
            }
            view.add("data", data);
            found.add(view);
        }
        found.sort(Comparator.comparing((JsonObject e) -> OffsetDateTime.parse(str(e, "startTimestamp"))).reversed());
        return page(r, found);
    }

    /** The image an event of the account names by this path: a placeholder in the colour of the event's camera. */
    private Reply image(Req r) {
        for (JsonObject e : accountEvents(s.auth.requireBearer(r))) {
            for (JsonElement d : e.getAsJsonArray("data")) {
                String url = str(d.getAsJsonObject(), "httpsUrl");
                if (url == null || !url.endsWith(r.path)) continue;
                return new Reply(LayoutsApi.preview(s.store.byId("cameras", str(e, "actorId"))), 200, "image/jpeg");
            }
        }
        throw new Fail(error(404, "notFound", "No such image: " + r.path));
    }

    private Reply fieldValues(Req r) {
        Session ses = s.auth.requireBearer(r);
        TreeMap<String, TreeSet<String>> values = new TreeMap<>();
        TreeSet<String> cameras = new TreeSet<>();
        String[][] all = {FIELDS[0], FIELDS[1], FIELDS[2], FIELDS[3], FIELDS[4],
            {"plateRegion", "een.lprDetection.v1", "plateRegion"}, {"model", "een.vehicleAttributes.v1", "model"}};
        for (JsonObject e : accountEvents(ses)) {
            cameras.add(str(e, "actorId"));
            for (String[] f : all) {
                String v = field(e, f[1], f[2]);
                if (v != null) values.computeIfAbsent(f[0].replace("__in", ""), k -> new TreeSet<>()).add(v);
            }
        }
        JsonObject body = new JsonObject();
        JsonArray actors = new JsonArray();
        for (String id : cameras) {
            JsonObject cam = s.store.byId("cameras", id), a = new JsonObject();
            a.addProperty("id", id);
            a.addProperty("type", "camera");
            a.addProperty("name", cam == null ? id : str(cam, "name"));
            actors.add(a);
        }
        body.add("actor", actors);
        values.forEach((name, set) -> {
            JsonArray arr = new JsonArray();
            for (String v : set) {
                JsonObject o = new JsonObject();
                o.addProperty("value", v);
                o.addProperty("display", v.isEmpty() ? v : Character.toUpperCase(v.charAt(0)) + v.substring(1));
                arr.add(o);
            }
            body.add(name, arr);
        });
        return json(200, body);
    }

    private static OffsetDateTime time(String v) {
        return v == null || v.isEmpty() ? null : OffsetDateTime.parse(v);
    }

    private static Reply page(Req r, List<JsonObject> all) {
        int size = number(r.param("pageSize"), 100), from = number(r.param("pageToken"), 0);
        JsonArray results = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) results.add(all.get(i));
        JsonObject page = new JsonObject();
        page.addProperty("nextPageToken", from + size < all.size() ? String.valueOf(from + size) : "");
        page.addProperty("totalSize", all.size());
        page.add("results", results);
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
