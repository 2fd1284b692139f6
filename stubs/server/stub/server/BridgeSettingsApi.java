/*
 * Stand-in for the service's bridge monitor endpoints (area A05): a bridge's settings document
 * (/api/v3.0/bridges/{id}/settings GET and PATCH: bandwidth, RTSP, local display, time zone, UPnP) and its
 * metrics (/bridges/{id}/metrics?target__in=).
 * Seed kinds: "bridgeSettings" (one per bridge: "id" is the bridge's id, "data" the settings) and
 * "bridgeMetrics" (bridgeId, target, dataPoints of [value, timestamp ms]).
 */
package stub.server;

import static stub.server.StubServer.Store.str;
import static stub.server.StubServer.empty;
import static stub.server.StubServer.error;
import static stub.server.StubServer.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.ZoneId;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stub.server.StubServer.Fail;
import stub.server.StubServer.Reply;
import stub.server.StubServer.Req;

public final class BridgeSettingsApi {

    /** Settings sections the PATCH may change. */
    static final Set<String> FIELDS = Set.of("bandwidth", "bridgeRtspAuth", "bridgeRtspEnabled", "localDisplay",
            "mediaShortcut", "timeZone", "upnpEnabled");
    static final Set<String> BANDWIDTH_MODES = Set.of("percent", "fixed", "minimum");

    private final StubServer s;

    BridgeSettingsApi(StubServer s) {
        this.s = s;
        s.route("GET", "/api/v3.0/bridges/{id}/settings", this::settings);
        s.route("PATCH", "/api/v3.0/bridges/{id}/settings", this::patchSettings);
        s.route("GET", "/api/v3.0/bridges/{id}/metrics", this::metrics);
    }

    /** The bridge of the path in the caller's account, else 404. */
    private JsonObject ownBridge(Req r) {
        AuthApi.Session ses = s.auth.requireBearer(r);
        JsonObject b = s.store.byId("bridges", r.var("id"));
        if (b == null || !ses.account.equals(str(b, "accountId"))) {
            throw new Fail(error(404, "notFound", "No bridge " + r.var("id")));
        }
        return b;
    }

    /** The settings record of a bridge, made empty on first use. */
    private JsonObject settingsOf(JsonObject bridge) {
        JsonObject rec = s.store.byId("bridgeSettings", str(bridge, "id"));
        if (rec == null) {
            rec = new JsonObject();
            rec.addProperty("id", str(bridge, "id"));
            rec.add("data", new JsonObject());
            s.store.add("bridgeSettings", rec);
        }
        return rec;
    }

    private Reply settings(Req r) {
        JsonObject o = new JsonObject();
        o.add("data", settingsOf(ownBridge(r)).getAsJsonObject("data").deepCopy());
        return json(200, o);
    }

    private Reply patchSettings(Req r) {
        JsonObject rec = settingsOf(ownBridge(r));
        JsonObject body = r.json();
        if (!body.has("data") || !body.get("data").isJsonObject()) {
            throw new Fail(error(400, "badRequest", "The body needs a data object"));
        }
        JsonObject data = body.getAsJsonObject("data");
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            if (!FIELDS.contains(e.getKey())) {
                throw new Fail(error(400, "badRequest", "Field " + e.getKey() + " cannot be changed"));
            }
        }
        JsonObject bw = data.has("bandwidth") && data.get("bandwidth").isJsonObject()
                ? data.getAsJsonObject("bandwidth") : null;
        if (bw != null && bw.has("mode") && !BANDWIDTH_MODES.contains(bw.get("mode").getAsString())) {
            throw new Fail(error(400, "badRequest", "Unknown bandwidth mode " + bw.get("mode").getAsString()));
        }
        if (bw != null && bw.has("limit") && bw.get("limit").getAsDouble() < 0) {
            throw new Fail(error(400, "badRequest", "A bandwidth limit is not negative"));
        }
        if (data.has("timeZone") && !data.get("timeZone").isJsonNull()
                && !ZoneId.getAvailableZoneIds().contains(data.get("timeZone").getAsString())) {
            throw new Fail(error(400, "badRequest", "Unknown time zone " + data.get("timeZone").getAsString()));
        }
        CameraSettingsApi.merge(rec.getAsJsonObject("data"), data);
        return empty(204);
    }

    private Reply metrics(Req r) {
        JsonObject bridge = ownBridge(r);
        String targets = r.param("target__in");
        List<String> wanted = targets == null || targets.isBlank() ? null : List.of(targets.split(","));
        JsonArray out = new JsonArray();
        for (JsonObject m : s.store.all("bridgeMetrics")) {
            if (!str(bridge, "id").equals(str(m, "bridgeId"))) continue;
            if (wanted != null && !wanted.contains(str(m, "target"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("target", str(m, "target"));
            o.add("dataPoints", m.get("dataPoints"));
            out.add(o);
        }
        return json(200, out);
    }
}
