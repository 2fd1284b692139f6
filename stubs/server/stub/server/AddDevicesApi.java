/*
 * Stand-in for the service's endpoints that add devices to an account (area A03, second half):
 * POST /api/v3.0/cameras (a camera found on a bridge: {name, guid, registrationStrategy:"bridge", bridgeId,
 * tags, credentials}; or direct to the cloud: {name, macAddress, registrationStrategy:"cameraDirect"}) and
 * POST /api/v3.0/bridges ({name, connectId}). A bridge camera must be an addable available device of the
 * account that the bridge sees; it leaves the available devices and joins "cameras", its credentials kept
 * apart in "cameraCredentials". A bridge is claimed by the connect ID on its label: the seed's
 * "bridgeConnectIds" lists the bridges made ({connectId, serialNumber}); each is claimed once.
 * POST /g/feedback ({subject, message}: the legacy request for support of an unsupported camera) needs a
 * legacy session and is kept in "feedback" with the sender's user and account.
 */
package stub.server;

import static stub.server.StubServer.Store.str;
import static stub.server.StubServer.error;
import static stub.server.StubServer.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.regex.Pattern;

import stub.server.StubServer.Fail;
import stub.server.StubServer.Reply;
import stub.server.StubServer.Req;

public final class AddDevicesApi {

    private static final Pattern MAC = Pattern.compile("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}");
    private static final Pattern CONNECT_ID = Pattern.compile("\\S{4}-\\S{4}-\\S{4}-\\S{4}");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx");

    private final StubServer s;

    AddDevicesApi(StubServer s) {
        this.s = s;
        s.route("POST", DevicesApi.API + "cameras", this::addCamera);
        s.route("POST", DevicesApi.API + "bridges", this::addBridge);
        s.route("POST", "/g/feedback", this::feedback);
    }

    private Reply addCamera(Req r) {
        String account = s.auth.requireBearer(r).account;
        JsonObject body = r.json(), camera = new JsonObject();
        String name = required(body, "name"), strategy = required(body, "registrationStrategy");
        JsonObject info = new JsonObject();
        switch (strategy) {
            case "bridge" -> {
                String guid = required(body, "guid"), bridgeId = required(body, "bridgeId");
                JsonObject bridge = s.store.byId("bridges", bridgeId);
                if (bridge == null || !account.equals(str(bridge, "accountId"))) {
                    throw new Fail(error(404, "notFound", "No such bridge: " + bridgeId));
                }
                JsonObject device = s.store.by("availableDevices", "guid", guid);
                if (device == null || !account.equals(str(device, "accountId"))) {
                    throw new Fail(error(404, "notFound", "No such available device: " + guid));
                }
                if (!"addable".equals(str(device, "state"))) {
                    throw new Fail(error(409, "conflict", "The device cannot be added: " + str(device, "state")));
                }
                JsonArray seenBy = device.getAsJsonArray("visibleByBridges");
                if (seenBy == null || !seenBy.toString().contains("\"" + bridgeId + "\"")) {
                    throw new Fail(error(400, "badRequest", "The bridge does not see this device"));
                }
                camera.addProperty("bridgeId", bridgeId);
                camera.addProperty("guid", guid);
                info.add("make", device.get("make"));
                info.add("model", device.get("model"));
                if (device.has("ipAddress")) {
                    JsonObject net = new JsonObject();
                    net.add("localIp", device.get("ipAddress"));
                    camera.add("networkInfo", net);
                }
                s.store.remove("availableDevices", str(device, "id"));
            }
            case "cameraDirect" -> {
                String mac = required(body, "macAddress").toLowerCase(Locale.ROOT);
                if (!MAC.matcher(mac).matches()) throw new Fail(error(400, "badRequest", "Not a MAC address: " + mac));
                for (JsonObject c : s.store.all("cameras")) {
                    JsonObject di = c.getAsJsonObject("deviceInfo");
                    if (di != null && mac.equalsIgnoreCase(str(di, "macAddress"))) {
                        throw new Fail(error(409, "conflict", "A camera with this MAC address is registered"));
                    }
                }
                info.addProperty("macAddress", mac);
                info.addProperty("directToCloud", true);
            }
            default -> throw new Fail(error(400, "badRequest", "Unknown registrationStrategy: " + strategy));
        }
        camera.addProperty("accountId", account);
        camera.addProperty("name", name.trim());
        camera.addProperty("createTimestamp", OffsetDateTime.now(ZoneOffset.UTC).format(TIME));
        JsonElement tags = body.get("tags");
        camera.add("tags", tags != null && tags.isJsonArray() ? tags : new JsonArray());
        JsonObject status = new JsonObject();
        status.addProperty("connectionStatus", "online");
        camera.add("status", status);
        camera.add("deviceInfo", info);
        s.store.add("cameras", camera);
        JsonObject credentials = body.getAsJsonObject("credentials");
        if (credentials != null) {
            JsonObject kept = credentials.deepCopy();
            kept.addProperty("id", str(camera, "id"));
            s.store.add("cameraCredentials", kept);
        }
        return json(201, camera);
    }

    private Reply addBridge(Req r) {
        String account = s.auth.requireBearer(r).account;
        JsonObject body = r.json();
        String name = required(body, "name"), connectId = required(body, "connectId").toUpperCase(Locale.ROOT);
        if (!CONNECT_ID.matcher(connectId).matches()) {
            throw new Fail(error(400, "badRequest", "A connect ID is four groups of four characters"));
        }
        JsonObject made = s.store.by("bridgeConnectIds", "connectId", connectId);
        if (made == null) throw new Fail(error(404, "notFound", "No bridge has the connect ID " + connectId));
        if (made.has("bridgeId")) throw new Fail(error(409, "conflict", "This bridge is already added"));
        JsonObject bridge = new JsonObject();
        bridge.addProperty("accountId", account);
        bridge.addProperty("name", name.trim());
        bridge.addProperty("createTimestamp", OffsetDateTime.now(ZoneOffset.UTC).format(TIME));
        JsonObject status = new JsonObject();
        status.addProperty("connectionStatus", "online");
        bridge.add("status", status);
        JsonObject info = new JsonObject();
        info.add("serialNumber", made.get("serialNumber"));
        info.addProperty("connectId", connectId);
        bridge.add("deviceInfo", info);
        s.store.add("bridges", bridge);
        made.addProperty("bridgeId", str(bridge, "id"));
        return json(201, bridge);
    }

    private Reply feedback(Req r) {
        AuthApi.Session ses = s.auth.requireLegacy(r);
        JsonObject body = r.json(), o = new JsonObject();
        o.addProperty("subject", required(body, "subject"));
        o.addProperty("message", required(body, "message"));
        o.addProperty("userId", ses.grant.user);
        o.addProperty("accountId", ses.account);
        o.addProperty("createTimestamp", OffsetDateTime.now(ZoneOffset.UTC).format(TIME));
        s.store.add("feedback", o);
        return json(201, o);
    }

    /** A non-blank string field of the body, else 400 naming it. */
    private static String required(JsonObject body, String field) {
        String v = str(body, field);
        if (v == null || v.isBlank()) throw new Fail(error(400, "badRequest", field + " is required"));
        return v;
    }
}
