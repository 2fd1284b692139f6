/*
 * Stand-in for the service's camera settings endpoints (areas A04/A04b): one camera (/api/v3.0/cameras/{id}
 * GET and PATCH: name, notes, tags), its settings document (/cameras/{id}/settings GET and PATCH: credentials,
 * retention, video, audio; operatingSettings.on is the camera's on/off state), its metrics
 * (/cameras/{id}/metrics?target__in=), its dewarp composites and mount (/cameras/{id}/dewarp/composites,
 * /dewarp/config) and the I/O ports of a device (/api/v3.0/ioPorts, /ioPorts/{id}, /ioPorts/{id}/status, whose
 * new state the camera's followers hear over the device socket).
 * Seed kinds: "cameras" (records as the v3 API answers them, with "accountId"), "cameraSettings" (one per
 * camera: "id" is the camera's id, "data" the settings, "proposedValues"), "cameraMetrics" (cameraId,
 * target, dataPoints of [value, timestamp ms]) and "ioPorts" (deviceId plus the v3 port fields).
 */
package stub.server;

import static stub.server.StubServer.Store.str;
import static stub.server.StubServer.empty;
import static stub.server.StubServer.error;
import static stub.server.StubServer.json;
import static stub.server.StubServer.newId;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stub.server.StubServer.Fail;
import stub.server.StubServer.Reply;
import stub.server.StubServer.Req;

public final class CameraSettingsApi {

    /** Camera fields the PATCH of a camera may change. */
    static final Set<String> CAMERA_FIELDS = Set.of("name", "notes", "tags", "locationId", "speakerId", "viewportId");
    /** Port fields the PATCH of an I/O port may change. */
    static final Set<String> PORT_FIELDS = Set.of("enabled", "name", "idleCircuitState", "rules");

    private final StubServer s;

    CameraSettingsApi(StubServer s) {
        this.s = s;
        s.route("GET", "/api/v3.0/cameras/{id}", this::camera);
        s.route("PATCH", "/api/v3.0/cameras/{id}", this::patchCamera);
        s.route("GET", "/api/v3.0/cameras/{id}/settings", this::settings);
        s.route("PATCH", "/api/v3.0/cameras/{id}/settings", this::patchSettings);
        s.route("GET", "/api/v3.0/cameras/{id}/metrics", this::metrics);
        s.route("POST", "/api/v3.0/cameras/{id}/dewarp/composites", this::addComposite);
        s.route("PATCH", "/api/v3.0/cameras/{id}/dewarp/composites/{compositeId}", this::patchComposite);
        s.route("DELETE", "/api/v3.0/cameras/{id}/dewarp/composites/{compositeId}", this::deleteComposite);
        s.route("PATCH", "/api/v3.0/cameras/{id}/dewarp/config", this::patchDewarpConfig);
        s.route("GET", "/api/v3.0/ioPorts", this::ioPorts);
        s.route("PATCH", "/api/v3.0/ioPorts/{id}", this::patchIoPort);
        s.route("PATCH", "/api/v3.0/ioPorts/{id}/status", this::patchIoPortStatus);
    }

    /** The camera of the path in the caller's account, else 404. */
    private JsonObject ownCamera(Req r) {
        AuthApi.Session ses = s.auth.requireBearer(r);
        JsonObject cam = s.store.byId("cameras", r.var("id"));
        if (cam == null || !ses.account.equals(str(cam, "accountId"))) {
            throw new Fail(error(404, "notFound", "No camera " + r.var("id")));
        }
        return cam;
    }

    private Reply camera(Req r) {
        JsonObject o = ownCamera(r).deepCopy();
        o.remove("password");
        return json(200, o);
    }

    private Reply patchCamera(Req r) {
        JsonObject cam = ownCamera(r);
        JsonObject body = r.json();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!CAMERA_FIELDS.contains(e.getKey())) {
                throw new Fail(error(400, "badRequest", "Field " + e.getKey() + " cannot be changed"));
            }
        }
        if (body.has("name") && (body.get("name").isJsonNull() || body.get("name").getAsString().isBlank())) {
            throw new Fail(error(400, "badRequest", "A camera needs a name"));
        }
        body.entrySet().forEach(e -> cam.add(e.getKey(), e.getValue()));
        return empty(204);
    }

    /** The settings record of a camera, made empty on first use. */
    private JsonObject settingsOf(JsonObject cam) {
        JsonObject rec = s.store.byId("cameraSettings", str(cam, "id"));
        if (rec == null) {
            rec = new JsonObject();
            rec.addProperty("id", str(cam, "id"));
            rec.add("data", new JsonObject());
            s.store.add("cameraSettings", rec);
        }
        return rec;
    }

    private Reply settings(Req r) {
        JsonObject cam = ownCamera(r);
        JsonObject rec = settingsOf(cam);
        JsonObject o = new JsonObject();
        JsonObject data = rec.getAsJsonObject("data").deepCopy();
        JsonObject credentials = data.getAsJsonObject("credentials");
        if (credentials != null) credentials.remove("password");
        // On or off is the camera's own state, which the dashboard's bulk update turns too.
        if (!data.has("operatingSettings")) data.add("operatingSettings", new JsonObject());
        data.getAsJsonObject("operatingSettings").addProperty("on", !"off".equals(DevicesApi.connection(cam)));
        o.add("data", data);
        String include = r.param("include");
        if (include != null && List.of(include.split(",")).contains("proposedValues") && rec.has("proposedValues")) {
            o.add("proposedValues", rec.get("proposedValues"));
        }
        return json(200, o);
    }

    private Reply patchSettings(Req r) {
        JsonObject cam = ownCamera(r);
        JsonObject rec = settingsOf(cam);
        JsonObject body = r.json();
        if (!body.has("data") || !body.get("data").isJsonObject()) {
            throw new Fail(error(400, "badRequest", "The body needs a data object"));
        }
        JsonObject credentials = body.getAsJsonObject("data").getAsJsonObject("credentials");
        if (credentials != null && credentials.has("password")
                && credentials.get("password").getAsString().matches(".*[ ,].*")) {
            throw new Fail(error(400, "badRequest", "A camera password holds no space or comma"));
        }
        JsonObject operating = body.getAsJsonObject("data").getAsJsonObject("operatingSettings");
        if (operating != null && operating.has("on")) DevicesApi.turn(s, cam, operating.remove("on").getAsBoolean());
        merge(rec.getAsJsonObject("data"), body.getAsJsonObject("data"));
        return empty(204);
    }

    /** Copies from into into, section by section; a null value removes the field. */
    static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonNull()) into.remove(e.getKey());
            else if (v.isJsonObject() && into.has(e.getKey()) && into.get(e.getKey()).isJsonObject()) {
                merge(into.getAsJsonObject(e.getKey()), v.getAsJsonObject());
            } else into.add(e.getKey(), v.deepCopy());
        }
    }

    private Reply metrics(Req r) {
        JsonObject cam = ownCamera(r);
        String targets = r.param("target__in");
        List<String> wanted = targets == null || targets.isBlank() ? null : List.of(targets.split(","));
        JsonArray out = new JsonArray();
        for (JsonObject m : s.store.all("cameraMetrics")) {
            if (!str(cam, "id").equals(str(m, "cameraId"))) continue;
            if (wanted != null && !wanted.contains(str(m, "target"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("target", str(m, "target"));
            // [value, timestamp] pairs, newest first as the service answers them.
            JsonArray points = m.getAsJsonArray("dataPoints").deepCopy();
            points.asList().sort(Comparator.comparingLong(p -> -p.getAsJsonArray().get(1).getAsLong()));
            o.add("dataPoints", points);
            out.add(o);
        }
        return json(200, out);
    }

    /** The camera's dewarp config, made (wall mount, no composites) on first use. */
    private static JsonObject dewarpOf(JsonObject cam) {
        if (!cam.has("dewarpConfig") || !cam.get("dewarpConfig").isJsonObject()) {
            JsonObject d = new JsonObject();
            d.addProperty("mount", "wall");
            d.add("composites", new JsonArray());
            cam.add("dewarpConfig", d);
        }
        JsonObject d = cam.getAsJsonObject("dewarpConfig");
        if (!d.has("composites")) d.add("composites", new JsonArray());
        return d;
    }

    private static JsonObject composite(JsonObject cam, String id) {
        for (JsonElement e : dewarpOf(cam).getAsJsonArray("composites")) {
            if (id.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        }
        throw new Fail(error(404, "notFound", "No composite " + id));
    }

    private Reply addComposite(Req r) {
        JsonObject cam = ownCamera(r);
        JsonObject body = r.json();
        if (str(body, "name") == null || !body.has("panes")) {
            throw new Fail(error(400, "badRequest", "A composite needs a name and panes"));
        }
        JsonObject c = body.deepCopy();
        c.addProperty("id", newId(4));
        dewarpOf(cam).getAsJsonArray("composites").add(c);
        return json(201, c);
    }

    private Reply patchComposite(Req r) {
        JsonObject c = composite(ownCamera(r), r.var("compositeId"));
        JsonObject body = r.json();
        body.remove("id");
        body.entrySet().forEach(e -> c.add(e.getKey(), e.getValue()));
        return empty(204);
    }

    private Reply deleteComposite(Req r) {
        JsonObject cam = ownCamera(r);
        dewarpOf(cam).getAsJsonArray("composites").remove(composite(cam, r.var("compositeId")));
        return empty(204);
    }

    private Reply patchDewarpConfig(Req r) {
        JsonObject cam = ownCamera(r);
        String mount = str(r.json(), "mount");
        if (mount == null || !Set.of("ceiling", "floor", "wall").contains(mount)) {
            throw new Fail(error(400, "badRequest", "The mount is ceiling, floor or wall"));
        }
        dewarpOf(cam).addProperty("mount", mount);
        return empty(204);
    }

    /** A port of a device of the caller's account, else 404. */
    private JsonObject ownPort(Req r) {
        AuthApi.Session ses = s.auth.requireBearer(r);
        JsonObject port = s.store.byId("ioPorts", r.var("id"));
        JsonObject cam = port == null ? null : s.store.byId("cameras", str(port, "deviceId"));
        if (cam == null || !ses.account.equals(str(cam, "accountId"))) {
            throw new Fail(error(404, "notFound", "No I/O port " + r.var("id")));
        }
        return port;
    }

    private static JsonObject portView(JsonObject port, List<String> include) {
        JsonObject o = port.deepCopy();
        for (String section : List.of("status", "rules")) if (!include.contains(section)) o.remove(section);
        return o;
    }

    private Reply ioPorts(Req r) {
        AuthApi.Session ses = s.auth.requireBearer(r);
        String devices = r.param("deviceId__in");
        List<String> wanted = devices == null ? null : List.of(devices.split(","));
        String include = r.param("include");
        List<String> sections = include == null ? List.of() : List.of(include.split(","));
        int pageSize = r.param("pageSize") == null ? 100 : Integer.parseInt(r.param("pageSize"));
        int from = r.param("pageToken") == null ? 0 : Integer.parseInt(r.param("pageToken"));
        List<JsonObject> ports = s.store.all("ioPorts").stream()
                .filter(p -> wanted == null || wanted.contains(str(p, "deviceId")))
                .filter(p -> {
                    JsonObject cam = s.store.byId("cameras", str(p, "deviceId"));
                    return cam != null && ses.account.equals(str(cam, "accountId"));
                }).toList();
        JsonArray results = new JsonArray();
        ports.stream().skip(from).limit(pageSize).forEach(p -> results.add(portView(p, sections)));
        JsonObject o = new JsonObject();
        o.addProperty("totalSize", ports.size());
        if (from + pageSize < ports.size()) o.addProperty("nextPageToken", String.valueOf(from + pageSize));
        o.add("results", results);
        return json(200, o);
    }

    private Reply patchIoPort(Req r) {
        JsonObject port = ownPort(r);
        JsonObject body = r.json();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!PORT_FIELDS.contains(e.getKey())) {
                throw new Fail(error(400, "badRequest", "Field " + e.getKey() + " cannot be changed"));
            }
        }
        if (body.has("idleCircuitState") && !body.get("idleCircuitState").isJsonNull()
                && !Set.of("open", "closed").contains(body.get("idleCircuitState").getAsString())) {
            throw new Fail(error(400, "badRequest", "idleCircuitState is open or closed"));
        }
        merge(port, body);
        return empty(204);
    }

    private Reply patchIoPortStatus(Req r) {
        JsonObject port = ownPort(r);
        if (!"output".equals(str(port, "type"))) {
            throw new Fail(error(409, "conflict", "Only an output's state can be set"));
        }
        JsonObject status = r.json().getAsJsonObject("status");
        String state = status == null ? null : str(status, "state");
        if (state == null || !Set.of("active", "idle").contains(state)) {
            throw new Fail(error(400, "badRequest", "The state is active or idle"));
        }
        merge(port, r.json());
        // Those who follow the camera hear it as the cloud tells it (the live view's on-demand I/O subscription):
        // event IOA<n> (active) or IOI<n> (idle), n the port's place among the camera's outputs, with its time.
        String camera = str(port, "deviceId");
        List<JsonObject> outputs = s.store.all("ioPorts").stream()
                .filter(p -> camera.equals(str(p, "deviceId")) && "output".equals(str(p, "type"))).toList();
        JsonObject time = new JsonObject(), event = new JsonObject(), data = new JsonObject();
        time.addProperty("timestamp", DateTimeFormatter.ofPattern("yyyyMMddHHmmss.SSS").format(LocalDateTime.now(ZoneOffset.UTC)));
        event.add(("active".equals(state) ? "IOA" : "IOI") + outputs.indexOf(port), time);
        data.add("event", event);
        s.sockets.push(camera, data);
        return empty(204);
    }
}
