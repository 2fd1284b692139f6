/*
 * Stand-in for the service's PTZ endpoints of a camera (area A07, live view):
 * GET /api/v3.0/cameras/{id}/ptz/settings (its presets) and PUT /api/v3.0/cameras/{id}/ptz/position (a move:
 * to a position x/y/z, by steps in directions, or centred on a point of the picture). The camera's current
 * position is kept in its "ptzPosition"; every accepted move is appended to "ptzMoves".
 * Seed array: "ptzSettings" ({id: camera id, presets: [{name, timeAtPreset, position: {x, y, z}}]}).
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

public final class PtzApi {
    private static final Map<String, Double> STEPS = Map.of("small", 0.05, "medium", 0.1, "large", 0.25);
    private final StubServer s;

    PtzApi(StubServer s) {
        this.s = s;
        s.route("GET", "/api/v3.0/cameras/{id}/ptz/settings", this::settings);
        s.route("PUT", "/api/v3.0/cameras/{id}/ptz/position", this::move);
    }

    /** A camera of the caller's account that reports PTZ capability. */
    private JsonObject ptzCamera(Req r) {
        AuthApi.Session ses = s.auth.requireBearer(r);
        JsonObject cam = s.store.byId("cameras", r.var("id"));
        if (cam == null || !ses.account.equals(str(cam, "accountId"))) {
            throw new Fail(error(404, "notFound", "No camera " + r.var("id")));
        }
        JsonObject ptz = cam.has("capabilities") ? cam.getAsJsonObject("capabilities").getAsJsonObject("ptz") : null;
        if (ptz == null || !ptz.has("capable") || !ptz.get("capable").getAsBoolean()) {
            throw new Fail(error(409, "conflict", "Camera " + r.var("id") + " has no PTZ"));
        }
        return cam;
    }

    private Reply settings(Req r) {
        JsonObject cam = ptzCamera(r);
        JsonObject rec = s.store.byId("ptzSettings", str(cam, "id"));
        JsonObject body = new JsonObject();
        body.add("presets", rec != null && rec.has("presets") ? rec.get("presets").deepCopy() : new JsonArray());
        return json(200, body);
    }

    private static double num(JsonObject o, String k, double fallback) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : fallback;
    }

    private static double clamp(double v) {
        return Math.max(-1, Math.min(1, v));
    }

    private Reply move(Req r) {
        JsonObject cam = ptzCamera(r);
        JsonObject body = r.json();
        JsonObject pos = cam.has("ptzPosition") ? cam.getAsJsonObject("ptzPosition") : new JsonObject();
        double x = num(pos, "x", 0), y = num(pos, "y", 0), z = num(pos, "z", 0);
        String type = str(body, "moveType");
        if ("position".equals(type)) {
            if (!body.has("x") && !body.has("y") && !body.has("z")) throw new Fail(error(400, "badRequest", "A position needs x, y or z"));
            x = num(body, "x", x); y = num(body, "y", y); z = num(body, "z", z);
        } else if ("direction".equals(type)) {
            JsonArray dirs = body.has("direction") ? body.getAsJsonArray("direction") : null;
            if (dirs == null || dirs.isEmpty()) throw new Fail(error(400, "badRequest", "A direction move needs a direction"));
            double step = STEPS.getOrDefault(body.has("stepSize") ? str(body, "stepSize") : "medium", 0.1);
            for (JsonElement d : dirs) {
                switch (d.getAsString()) {
                    case "up": y += step; break;
                    case "down": y -= step; break;
                    case "left": x -= step; break;
                    case "right": x += step; break;
                    case "in": z += step; break;
                    case "out": z -= step; break;
                    default: throw new Fail(error(400, "badRequest", "Unknown direction " + d.getAsString()));
                }
            }
        } else if ("centerOn".equals(type)) {
            if (!body.has("relativeX") || !body.has("relativeY")) throw new Fail(error(400, "badRequest", "centerOn needs relativeX and relativeY"));
            x += num(body, "relativeX", 0.5) - 0.5;
            y -= num(body, "relativeY", 0.5) - 0.5;
        } else {
            throw new Fail(error(400, "badRequest", "Unknown moveType " + type));
        }
        JsonObject now = new JsonObject();
        now.addProperty("x", clamp(x));
        now.addProperty("y", clamp(y));
        now.addProperty("z", Math.max(0, Math.min(1, z)));
        cam.add("ptzPosition", now);
        JsonObject moveRec = body.deepCopy();
        moveRec.addProperty("cameraId", str(cam, "id"));
        s.store.add("ptzMoves", moveRec);
        return empty(204);
    }
}
