/*
 * Stand-in for the service's legacy (/g/) device calls of the old camera settings screens (area A04): one
 * device as the legacy API shows it (GET /g/device?id=: a camera, from its "cameras" record and its
 * "cameraSettings", or a bridge), a camera's update (POST /g/device {id, name, timezone, tags, settings}) and
 * delete (DELETE /g/device?id=), and the account's users (GET /g/user/list: [id, first, last, email] rows).
 * Legacy settings with no v3 field are kept on the camera record under "legacySettings"; the I/O ports are the
 * camera's "ioPorts" (named by their ids), its alert schedules the "schedules" kept there.
 */
package stub.server;

import static stub.server.StubServer.Store.str;
import static stub.server.StubServer.empty;
import static stub.server.StubServer.error;
import static stub.server.StubServer.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import stub.server.StubServer.Fail;
import stub.server.StubServer.Reply;
import stub.server.StubServer.Req;

public final class LegacyDeviceApi {
    private final StubServer s;

    LegacyDeviceApi(StubServer s) {
        this.s = s;
        s.route("GET", "/g/device", this::device);
        s.route("POST", "/g/device", this::update);
        s.route("DELETE", "/g/device", r -> {
            own(r, "cameras", r.param("id"));
            s.store.remove("cameras", r.param("id"));
            return empty(200);
        });
        s.route("GET", "/g/user/list", this::users);
    }

    private JsonObject own(Req r, String kind, String id) {
        AuthApi.Session ses = s.auth.requireLegacy(r);
        JsonObject o = id == null ? null : s.store.byId(kind, id);
        if (o == null || !ses.account.equals(str(o, "accountId"))) throw new Fail(error(404, "notFound", "No device " + id));
        return o;
    }

    private static JsonObject obj(JsonObject o, String... path) {
        for (String p : path) o = o != null && o.has(p) && o.get(p).isJsonObject() ? o.getAsJsonObject(p) : null;
        return o == null ? new JsonObject() : o;
    }

    private static JsonObject setting(JsonElement v) {
        JsonObject o = new JsonObject();
        o.add("v", v);
        o.add("d", v);
        o.add("min", v);
        o.add("max", v);
        return o;
    }

    private Reply device(Req r) {
        String id = r.param("id");
        JsonObject bridge = id == null ? null : s.store.byId("bridges", id);
        if (bridge != null) {
            own(r, "bridges", id);
            JsonObject b = new JsonObject();
            b.addProperty("id", id);
            b.addProperty("name", str(bridge, "name"));
            b.addProperty("serial_number", str(obj(bridge, "deviceInfo"), "serialNumber"));
            return json(200, b);
        }
        JsonObject cam = own(r, "cameras", id);
        JsonObject set = s.store.byId("cameraSettings", id);
        JsonObject data = obj(set, "data"), legacy = obj(cam, "legacySettings");
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("name", str(cam, "name"));
        out.addProperty("timezone", legacy.has("timezone") ? str(legacy, "timezone") : str(obj(cam, "timeZone"), "zone"));
        out.addProperty("utcOffset", 0);
        out.add("tags", cam.has("tags") ? cam.get("tags") : new JsonArray());
        JsonObject bridges = new JsonObject();
        if (cam.has("bridgeId")) bridges.addProperty(str(cam, "bridgeId"), "");
        out.add("bridges", bridges);

        JsonObject settings = new JsonObject();
        settings.addProperty("bridge", str(cam, "bridgeId"));
        settings.addProperty("guid", id);
        settings.addProperty("username", str(obj(data, "credentials"), "username"));
        settings.addProperty("password", str(obj(data, "credentials"), "password"));
        settings.addProperty("notes", str(cam, "notes"));
        JsonObject pos = obj(cam, "devicePosition");
        for (String[] k : new String[][]{{"latitude", "latitude"}, {"longitude", "longitude"}, {"floor", "floor"}, {"azimuth", "azimuth"}, {"range", "rangeInMeters"}}) {
            if (pos.has(k[1])) settings.add(k[0], pos.get(k[1]));
        }
        settings.addProperty("share_email", "");
        settings.addProperty("local_retention_days", 0);
        JsonObject retention = obj(data, "retention");
        settings.addProperty("cloud_retention_days", retention.has("cloudDays") ? retention.get("cloudDays").getAsInt() : 0);
        settings.addProperty("preview_only_cloud_retention", 0);
        settings.add("bridge_retention_days", setting(new com.google.gson.JsonPrimitive(0)));
        for (Map.Entry<String, JsonElement> e : legacy.entrySet()) settings.add(e.getKey(), e.getValue());
        out.add("settings", settings);

        JsonObject info = new JsonObject();
        JsonObject dev = obj(cam, "deviceInfo");
        info.addProperty("r_make", str(dev, "make"));
        info.addProperty("model", str(dev, "model"));
        info.addProperty("version", str(dev, "firmwareVersion"));
        info.addProperty("mac", str(dev, "macAddress"));
        info.addProperty("ipaddr", str(obj(cam, "networkInfo"), "localIp"));
        info.addProperty("esn", id);
        info.addProperty("bridgeid", str(cam, "bridgeId"));
        info.addProperty("admin_user", str(obj(cam, "adminCredentials"), "username"));
        info.addProperty("admin_password", "");
        String conn = str(obj(cam, "status"), "connectionStatus");
        int on = legacy.has("camera_on") ? legacy.get("camera_on").getAsInt() : 1;
        long status = DeviceSocket.bits(on == 0 ? "off" : conn == null ? "deviceOffline" : conn);
        info.addProperty("status", String.valueOf(status));
        info.addProperty("class", "camera");
        out.add("camera_info", info);

        JsonObject active = new JsonObject();
        active.add("camera_on", setting(new com.google.gson.JsonPrimitive(on)));
        active.add("audio_enable", setting(new com.google.gson.JsonPrimitive(obj(data, "audio").has("microphoneEnabled")
                && obj(data, "audio").get("microphoneEnabled").getAsBoolean())));
        active.add("motion_sensitivity", setting(new com.google.gson.JsonPrimitive(0.5)));
        active.add("motion_size_ratio", setting(new com.google.gson.JsonPrimitive(0.01)));
        active.add("motion_boxes_metric_active", setting(new com.google.gson.JsonPrimitive(0)));
        JsonObject state = new JsonObject();
        state.add("v", new JsonObject());
        active.add("camera_io_output_state", state);
        JsonArray ins = new JsonArray(), outs = new JsonArray();
        for (JsonObject p : s.store.all("ioPorts")) {
            if (!id.equals(str(p, "deviceId"))) continue;
            JsonObject e = new JsonObject();
            e.addProperty("token", str(p, "id"));
            e.addProperty("type", str(p, "type"));
            e.addProperty("name", str(p, "id"));
            ("output".equals(str(p, "type")) ? outs : ins).add(e);
        }
        JsonObject ports = new JsonObject(), io = new JsonObject(), config = new JsonObject();
        ports.add("inputs", ins);
        ports.add("outputs", outs);
        io.add("d", ports);
        active.add("camera_io", io);
        config.add("d", new JsonObject());
        config.add("v", new JsonObject());
        active.add("camera_io_input_config", config);
        active.add("camera_io_output_config", config);
        JsonObject params = new JsonObject();
        params.add("active_settings", active);
        JsonObject user = new JsonObject();
        user.add("schedules", legacy.has("schedules") ? legacy.get("schedules") : new JsonObject());
        params.add("user_settings", user);
        out.add("camera_parameters", params);
        return json(200, out);
    }

    /** Name, tags and notes go to the camera record, username and password and cloud days to its settings, the rest to legacySettings. */
    private Reply update(Req r) {
        JsonObject body = r.json();
        JsonObject cam = own(r, "cameras", str(body, "id"));
        if (body.has("name") && !body.get("name").isJsonNull()) cam.add("name", body.get("name"));
        if (body.has("tags") && !body.get("tags").isJsonNull()) cam.add("tags", body.get("tags"));
        if (!cam.has("legacySettings")) cam.add("legacySettings", new JsonObject());
        JsonObject legacy = cam.getAsJsonObject("legacySettings");
        if (body.has("timezone") && !body.get("timezone").isJsonNull()) legacy.add("timezone", body.get("timezone"));
        JsonObject set = s.store.byId("cameraSettings", str(cam, "id"));
        JsonObject data = set == null ? null : obj(set, "data");
        for (Map.Entry<String, JsonElement> e : obj(body, "settings").entrySet()) {
            String k = e.getKey();
            if (k.equals("notes")) cam.add("notes", e.getValue());
            else if ((k.equals("username") || k.equals("password")) && data != null && data.has("credentials")) data.getAsJsonObject("credentials").add(k, e.getValue());
            else if (k.equals("cloud_retention_days") && data != null && data.has("retention")) data.getAsJsonObject("retention").add("cloudDays", e.getValue());
            else legacy.add(k, e.getValue());
        }
        return empty(200);
    }

    private Reply users(Req r) {
        AuthApi.Session ses = s.auth.requireLegacy(r);
        JsonArray out = new JsonArray();
        for (JsonObject u : s.store.all("users")) {
            if (!ses.account.equals(str(u, "accountId"))) continue;
            JsonArray row = new JsonArray();
            row.add(str(u, "id"));
            row.add(str(u, "firstName"));
            row.add(str(u, "lastName"));
            row.add(str(u, "email"));
            out.add(row);
        }
        return json(200, out);
    }
}
