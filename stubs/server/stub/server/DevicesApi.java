/*
 * Stand-in for the service's device endpoints (area A03, devices dashboard): v3 /cameras (list with
 * filters, one, PATCH, DELETE, :bulkUpdate), /bridges (list, one, PATCH, DELETE, actions), /multiCameras,
 * /speakers, /switches (list, one, PATCH, port actions) and /availableDevices. Devices live in the seed's
 * "bridges", "cameras", "multiCameras", "speakers", "switches" and "availableDevices" arrays, each record
 * with the accountId it belongs to and (devices on a bridge) its bridgeId. Sections that the app asks for
 * with ?include= (status, deviceInfo ...) are answered only when named; a bridge's resourceCounts are
 * counted from the store. Lists page by pageSize / pageToken (the offset) as PagedResponse.
 */
package stub.server;

import static stub.server.StubServer.Store.str;
import static stub.server.StubServer.empty;
import static stub.server.StubServer.error;
import static stub.server.StubServer.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;

import stub.server.AuthApi.Session;
import stub.server.StubServer.Fail;
import stub.server.StubServer.Reply;
import stub.server.StubServer.Req;

public final class DevicesApi {

    /** Parts of a device record answered only when named in ?include=. */
    static final Set<String> SECTIONS = Set.of("status", "deviceInfo", "capabilities", "effectivePermissions",
            "shareDetails", "devicePosition", "networkInfo", "resourceCounts", "ports", "notes", "tags",
            "locationSummary", "timeZone");
    static final String API = "/api/v3.0/";

    private final StubServer s;

    DevicesApi(StubServer s) {
        this.s = s;
        s.route("GET", API + "cameras", r -> list(r, "cameras", cameraFilter(r)));
        s.route("POST", API + "cameras:bulkUpdate", this::bulkUpdateCameras);
        s.route("GET", API + "cameras/{id}", r -> json(200, view(own(r, "cameras"), r)));
        s.route("PATCH", API + "cameras/{id}", r -> patch(r, "cameras", "name", "notes"));
        s.route("DELETE", API + "cameras/{id}", r -> delete(r, "cameras"));
        s.route("GET", API + "bridges", r -> list(r, "bridges", idFilter(r).and(text(r.param("q")))));
        s.route("GET", API + "bridges/{id}", r -> json(200, view(own(r, "bridges"), r)));
        s.route("PATCH", API + "bridges/{id}", r -> patch(r, "bridges", "name", "notes"));
        s.route("DELETE", API + "bridges/{id}", this::deleteBridge);
        s.route("POST", API + "bridges/{id}/actions", this::bridgeAction);
        s.route("GET", API + "multiCameras", r -> list(r, "multiCameras", onBridges(r).and(text(r.param("q")))));
        s.route("GET", API + "speakers", r -> list(r, "speakers", onBridges(r).and(text(r.param("q")))));
        s.route("GET", API + "switches", r -> list(r, "switches", text(r.param("name__contains"))));
        s.route("GET", API + "switches/{id}", r -> json(200, view(own(r, "switches"), r)));
        s.route("PATCH", API + "switches/{id}", r -> patch(r, "switches", "name", "bridgeId"));
        s.route("POST", API + "switches/{id}/ports/{port}/actions", this::portAction);
        s.route("GET", API + "availableDevices", r -> list(r, "availableDevices", availableFilter(r)));
    }

    // region lists

    /** The account's records of a kind that pass the filter, sorted as ?sort= asks, one page of them. */
    private Reply list(Req r, String kind, Predicate<JsonObject> filter) {
        String account = s.auth.requireBearer(r).account, host = r.param("shareDetails.accountId");
        boolean responder = "true".equals(r.param("shareDetails.firstResponder"));
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject o : s.store.all(kind)) {
            // With ?shareDetails.accountId=, the cameras that host account shares with the caller's (first responder);
            // with ?shareDetails.firstResponder=true, those every host shares with it as first responder.
            if ((responder ? FirstResponderApi.sharedWith(o, account) && o.getAsJsonObject("shareDetails").has("firstResponder")
                    : host == null ? account.equals(str(o, "accountId"))
                    : host.equals(str(o, "accountId")) && FirstResponderApi.sharedWith(o, account)) && filter.test(o)) all.add(o);
        }
        String sort = r.param("sort");
        if (sort != null && sort.trim().endsWith("name")) {
            Comparator<JsonObject> byName = Comparator.comparing(o -> String.valueOf(str(o, "name")).toLowerCase(Locale.ROOT));
            all.sort(sort.trim().startsWith("-") ? byName.reversed() : byName);
        }
        int size = intParam(r, "pageSize", 100), from = intParam(r, "pageToken", 0);
        JsonArray results = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) results.add(view(all.get(i), r));
        JsonObject page = new JsonObject();
        page.addProperty("nextPageToken", from + size < all.size() ? String.valueOf(from + size) : "");
        page.addProperty("prevPageToken", from > 0 ? String.valueOf(Math.max(0, from - size)) : "");
        page.addProperty("totalSize", all.size());
        page.add("results", results);
        return json(200, page);
    }

    private static int intParam(Req r, String name, int fallback) {
        String v = r.param(name);
        if (v == null || v.isBlank()) return fallback;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail(error(400, "badRequest", "Bad " + name + ": " + v));
        }
    }

    /** Comma-separated values of a parameter (the app joins with ", "), or null when absent. */
    private static List<String> values(Req r, String name) {
        String v = r.param(name);
        if (v == null || v.isBlank()) return null;
        List<String> out = new ArrayList<>();
        for (String p : v.split(",")) if (!p.isBlank()) out.add(p.trim());
        return out;
    }

    /** Name contains text (case-insensitive); everything when text is blank. */
    private static Predicate<JsonObject> text(String text) {
        if (text == null || text.isBlank()) return o -> true;
        String t = text.trim().toLowerCase(Locale.ROOT);
        return o -> String.valueOf(str(o, "name")).toLowerCase(Locale.ROOT).contains(t);
    }

    private static Predicate<JsonObject> onBridges(Req r) {
        List<String> bridges = values(r, "bridgeId__in");
        return o -> bridges == null || bridges.contains(str(o, "bridgeId"));
    }

    private static Predicate<JsonObject> idFilter(Req r) {
        List<String> ids = values(r, "id__in");
        String part = r.param("id__contains");
        return o -> (ids == null || ids.contains(str(o, "id")))
                && (part == null || part.isBlank() || String.valueOf(str(o, "id")).contains(part.trim()));
    }

    private Predicate<JsonObject> cameraFilter(Req r) {
        List<String> tags = values(r, "tags__contains");
        String directToCloud = r.param("deviceInfo.directToCloud"), enabled = r.param("enabled"), layoutId = r.param("layoutId");
        // With ?layoutId=, only the cameras of that layout's panes.
        JsonObject layout = layoutId == null ? null : s.store.byId("layouts", layoutId);
        return onBridges(r).and(idFilter(r)).and(text(r.param("q"))).and(text(r.param("name__contains")))
                .and(o -> tags == null || o.has("tags") && o.getAsJsonArray("tags").toString().contains("\"" + tags.get(0) + "\""))
                .and(o -> directToCloud == null || Boolean.parseBoolean(directToCloud) == (str(o, "bridgeId") == null))
                .and(o -> enabled == null || Boolean.parseBoolean(enabled) != "off".equals(connection(o)))
                .and(o -> layoutId == null || layout != null && layout.getAsJsonArray("panes").toString().contains("\"" + str(o, "id") + "\""));
    }

    private static Predicate<JsonObject> availableFilter(Req r) {
        List<String> states = values(r, "state__in"), types = values(r, "deviceType__in");
        String name = r.param("name__contains");
        return o -> (states == null || states.contains(str(o, "state")))
                && (types == null || types.contains(str(o, "deviceType")))
                && (name == null || name.isBlank() || (str(o, "make") + " " + str(o, "model")).toLowerCase(Locale.ROOT)
                .contains(name.trim().toLowerCase(Locale.ROOT)));
    }

    // endregion

    // region records

    /** The request's record of a kind by the {id} in its path, in the caller's account, else 404. */
    private JsonObject own(Req r, String kind) {
        Session ses = s.auth.requireBearer(r);
        JsonObject o = s.store.byId(kind, r.var("id"));
        if (o == null || !ses.account.equals(str(o, "accountId"))) {
            throw new Fail(error(404, "notFound", "No such " + kind + " item: " + r.var("id")));
        }
        return o;
    }

    /** A copy of the record with only the sections named in ?include=; a bridge's counts come from the store. */
    private JsonObject view(JsonObject record, Req r) {
        JsonObject o = record.deepCopy();
        List<String> wanted = values(r, "include");
        for (String k : SECTIONS) if (wanted == null || !wanted.contains(k)) o.remove(k);
        if (wanted != null && wanted.contains("resourceCounts") && s.store.all("bridges").contains(record)) {
            JsonObject counts = new JsonObject();
            for (String kind : List.of("cameras", "speakers", "multiCameras")) {
                counts.addProperty(kind, s.store.all(kind).stream().filter(d -> str(record, "id").equals(str(d, "bridgeId"))).count());
            }
            o.add("resourceCounts", counts);
        }
        return o;
    }

    /** Copies the named string fields of the JSON body onto the record. */
    private Reply patch(Req r, String kind, String... fields) {
        JsonObject o = own(r, kind), body = r.json();
        for (String f : fields) if (body.has(f)) o.add(f, body.get(f));
        return empty(204);
    }

    private Reply delete(Req r, String kind) {
        s.store.remove(kind, str(own(r, kind), "id"));
        return empty(204);
    }

    static String connection(JsonObject o) {
        JsonObject status = o.getAsJsonObject("status");
        return status == null ? null : str(status, "connectionStatus");
    }

    /** Turns a camera on or off (also its settings' operatingSettings.on): on again reads its bridge. */
    static void turn(StubServer s, JsonObject c, boolean on) {
        JsonObject bridge = str(c, "bridgeId") == null ? null : s.store.byId("bridges", str(c, "bridgeId"));
        String value = !on ? "off" : bridge != null && !"online".equals(connection(bridge)) ? "bridgeOffline" : "online";
        if (!c.has("status")) c.add("status", new JsonObject());
        c.getAsJsonObject("status").addProperty("connectionStatus", value);
        s.sockets.status(str(c, "id"), value);
    }

    // endregion

    // region actions

    /** {ids, updateFields:{on}}: turns each camera of the account on or off; on again reads its bridge. */
    private Reply bulkUpdateCameras(Req r) {
        String account = s.auth.requireBearer(r).account;
        JsonObject body = r.json(), fields = body.getAsJsonObject("updateFields");
        JsonElement ids = body.get("ids");
        if (ids == null || !ids.isJsonArray() || fields == null || !fields.has("on")) {
            throw new Fail(error(400, "badRequest", "ids and updateFields.on are required"));
        }
        boolean on = fields.get("on").getAsBoolean();
        for (JsonElement id : ids.getAsJsonArray()) {
            JsonObject c = s.store.byId("cameras", id.getAsString());
            if (c == null || !account.equals(str(c, "accountId"))) {
                throw new Fail(error(404, "notFound", "No such camera: " + id.getAsString()));
            }
        }
        for (JsonElement id : ids.getAsJsonArray()) turn(s, s.store.byId("cameras", id.getAsString()), on);
        return empty(204);
    }

    /** Deletes the bridge and the devices attached to it. */
    private Reply deleteBridge(Req r) {
        String id = str(own(r, "bridges"), "id");
        for (String kind : List.of("cameras", "speakers", "multiCameras", "switches")) {
            for (JsonObject d : s.store.all(kind)) if (id.equals(str(d, "bridgeId"))) s.store.remove(kind, str(d, "id"));
        }
        s.store.remove("bridges", id);
        return empty(204);
    }

    /** {action:"reboot"}: the bridge counts its reboots. */
    private Reply bridgeAction(Req r) {
        JsonObject b = own(r, "bridges");
        String action = str(r.json(), "action");
        if (!"reboot".equals(action)) throw new Fail(error(400, "badRequest", "Unknown bridge action: " + action));
        b.addProperty("rebootCount", b.has("rebootCount") ? b.get("rebootCount").getAsInt() + 1 : 1);
        return empty(204);
    }

    /** {action: enable | disable | reboot} on one port of a switch. */
    private Reply portAction(Req r) {
        JsonObject sw = own(r, "switches"), port = null;
        JsonArray ports = sw.getAsJsonArray("ports");
        if (ports != null) for (JsonElement p : ports) if (r.var("port").equals(str(p.getAsJsonObject(), "id"))) port = p.getAsJsonObject();
        if (port == null) throw new Fail(error(404, "notFound", "No such port: " + r.var("port")));
        String action = String.valueOf(str(r.json(), "action"));
        switch (action) {
            case "enable", "disable" -> port.addProperty("enabled", action.equals("enable"));
            case "reboot" -> port.addProperty("rebootCount", port.has("rebootCount") ? port.get("rebootCount").getAsInt() + 1 : 1);
            default -> throw new Fail(error(400, "badRequest", "Unknown port action: " + action));
        }
        return empty(204);
    }

    // endregion
}
