/*
 * Stand-in for the service's layout, tag and feed endpoints (areas A06, A12): /api/v3.0/layouts CRUD
 * (paged, q, id__in, sort), /api/v3.0/tags (the tag names on the account's cameras, name__contains),
 * /api/v3.0/feeds (one preview or main feed per camera, deviceId__in, include) and a camera's preview
 * image: a plain placeholder JPEG in the camera's own colour, as one image or as a one-frame multipart
 * stream, a recorded image (with its neighbours' tokens within a recording), and the legacy /asset/asset/image.jpeg (the same image, for a snapshot). Store: "layouts" ({id (a UUID), accountId, name, ownerId, settings, panes}); a PATCH is pushed to the
 * account's device sockets as an "aeel" event. The cameras are the
 * devices API's ("cameras" of the seed).
 */
package stub.server;

import static stub.server.StubServer.Store.str;
import static stub.server.StubServer.error;
import static stub.server.StubServer.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

import javax.imageio.ImageIO;

import stub.server.AuthApi.Session;
import stub.server.StubServer.Fail;
import stub.server.StubServer.Reply;
import stub.server.StubServer.Req;

public final class LayoutsApi {

    private final StubServer s;

    LayoutsApi(StubServer s) {
        this.s = s;
        s.route("GET", "/api/v3.0/layouts", this::listLayouts);
        s.route("POST", "/api/v3.0/layouts", this::createLayout);
        s.route("GET", "/api/v3.0/layouts/{id}", r -> json(200, layoutView(layout(r, false), session(r))));
        s.route("PATCH", "/api/v3.0/layouts/{id}", this::updateLayout);
        s.route("DELETE", "/api/v3.0/layouts/{id}", r -> {
            JsonObject l = layout(r, true);
            s.store.remove("layouts", str(l, "id"));
            return StubServer.empty(204);
        });
        s.route("GET", "/api/v3.0/tags", this::tags);
        s.route("GET", "/api/v3.0/feeds", this::feeds);
        s.route("GET", "/api/v3.0/media/liveImage.jpeg", r -> new Reply(
                preview(camera(session(r), r.param("deviceId"))), 200, "image/jpeg"));
        s.route("GET", "/api/v3.0/media/recordedImage.jpeg", this::recordedImage);
        s.route("GET", "/api/v3.0/media/streams/preview/multipart", this::multipart);
        // The legacy full-resolution image of a camera at a moment (snapshots of the historical video screen), and its
        // preview image (a push alert's picture).
        for (String asset : new String[] {"/asset/asset/image.jpeg", "/asset/prev/image.jpeg"}) s.route("GET", asset, r -> new Reply(
                preview(camera(s.auth.requireLegacy(r), r.param("id"))), 200, "image/jpeg"));
    }

    /**
     * The image of the moment asked for (a token, timestamp, __lte, __gt or __gte), or now. Within a recording of the camera
     * (the seed's "media") the images lie a second apart from its start: the one at or before the moment (after it, for
     * __gt) is served, and the adjacent ones within the recording are named as tokens (their times).
     */
    private Reply recordedImage(Req r) {
        JsonObject camera = camera(session(r), r.param("deviceId"));
        String[] by = {"pageToken", "timestamp", "timestamp__lte", "timestamp__gt", "timestamp__gte"};
        int k = 0;
        while (k < by.length && r.param(by[k]) == null) k++;
        long t = k == by.length ? System.currentTimeMillis() : MediaApi.millis(r.param(by[k])), step = 1000;
        Reply reply = new Reply(preview(camera), 200, "image/jpeg");
        for (JsonObject m : s.store.all("media")) {
            long start = MediaApi.millis(str(m, "startTimestamp")), end = MediaApi.millis(str(m, "endTimestamp"));
            if (!str(camera, "id").equals(str(m, "deviceId")) || t < start || t >= end) continue;
            long at = start + (t - start) / step * step + (k == 3 ? step : 0);
            if (at >= end) break;
            if (at - step >= start) reply.header("x-een-prevtoken", Instant.ofEpochMilli(at - step).toString());
            if (at + step < end) reply.header("x-een-nexttoken", Instant.ofEpochMilli(at + step).toString());
            t = at;
            break;
        }
        return reply.header("x-een-timestamp", Instant.ofEpochMilli(t).toString());
    }

    private Session session(Req r) {
        return s.auth.requireBearer(r);
    }

    // region layouts

    private Reply listLayouts(Req r) {
        Session ses = session(r);
        List<String> ids = list(r.param("id__in"));
        String q = lower(r.param("q")), sort = r.param("sort");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : s.store.all("layouts")) {
            if (!ses.account.equals(str(l, "accountId"))) continue;
            if (ids != null && !ids.contains(str(l, "id"))) continue;
            if (q != null && !lower(str(l, "name")).contains(q)) continue;
            out.add(layoutView(l, ses));
        }
        // The store's order is the rotation order; "+name" / "-name" sort by name.
        if (sort != null && sort.endsWith("name")) {
            Comparator<JsonObject> byName = Comparator.comparing((JsonObject l) -> lower(str(l, "name")));
            out.sort(sort.startsWith("-") ? byName.reversed() : byName);
        }
        return page(r, out);
    }

    private Reply createLayout(Req r) {
        Session ses = session(r);
        JsonObject body = r.json(), l = new JsonObject();
        String name = str(body, "name");
        if (name == null || name.isBlank()) return error(400, "badRequest", "A layout needs a name");
        l.addProperty("id", java.util.UUID.randomUUID().toString());
        l.addProperty("accountId", ses.account);
        l.addProperty("ownerId", ses.grant.user);
        l.addProperty("name", name.trim());
        l.add("settings", settings(body.getAsJsonObject("settings"), null));
        l.add("panes", panes(body, ses));
        s.store.add("layouts", l);
        return json(201, layoutView(l, ses));
    }

    private Reply updateLayout(Req r) {
        Session ses = session(r);
        JsonObject l = layout(r, true), body = r.json();
        if (body.has("name")) {
            String name = str(body, "name");
            if (name == null || name.isBlank()) return error(400, "badRequest", "A layout needs a name");
            l.addProperty("name", name.trim());
        }
        if (body.has("settings") && body.get("settings").isJsonObject()) {
            l.add("settings", settings(body.getAsJsonObject("settings"), l.getAsJsonObject("settings")));
        }
        if (body.has("panes")) l.add("panes", panes(body, ses));
        // Every socket following the account hears of the change (its AEEL event: the id, the new values).
        JsonObject aeel = new JsonObject(), values = new JsonObject(), event = new JsonObject(), data = new JsonObject();
        aeel.addProperty("layoutid", str(l, "id"));
        values.addProperty("name", str(l, "name"));
        aeel.addProperty("values", values.toString());
        event.add("aeel", aeel);
        data.add("event", event);
        s.sockets.push(ses.account, data);
        return StubServer.empty(204);
    }

    /** The layout of the path in the session's account; 404 if none, 403 if it must be editable and is not. */
    private JsonObject layout(Req r, boolean edit) {
        Session ses = session(r);
        JsonObject l = s.store.byId("layouts", r.var("id"));
        if (l == null || !ses.account.equals(str(l, "accountId"))) {
            throw new Fail(error(404, "notFound", "No layout " + r.var("id")));
        }
        if (edit && !canEdit(l, ses)) throw new Fail(error(403, "forbidden", "Layout is read-only for this user"));
        return l;
    }

    private boolean canEdit(JsonObject l, Session ses) {
        JsonObject user = s.auth.user(ses), perms = user == null ? null : user.getAsJsonObject("permissions");
        boolean admin = perms != null && perms.has("administrator") && perms.get("administrator").getAsBoolean();
        return admin || ses.grant.user.equals(str(l, "ownerId"));
    }

    private JsonObject layoutView(JsonObject l, Session ses) {
        JsonObject v = l.deepCopy(), p = new JsonObject();
        v.remove("ownerId");
        boolean edit = canEdit(l, ses);
        p.addProperty("read", true);
        p.addProperty("edit", edit);
        p.addProperty("delete", edit);
        v.add("effectivePermissions", p);
        return v;
    }

    private static JsonObject settings(JsonObject in, JsonObject old) {
        JsonObject out = old == null ? new JsonObject() : old.deepCopy();
        if (!out.has("showCameraBorder")) out.addProperty("showCameraBorder", false);
        if (!out.has("showCameraName")) out.addProperty("showCameraName", true);
        if (!out.has("cameraAspectRatio")) out.addProperty("cameraAspectRatio", "16x9");
        if (!out.has("paneColumns")) out.addProperty("paneColumns", 2);
        if (in != null) in.entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
        int columns = out.get("paneColumns").getAsInt();
        if (columns < 1 || columns > 6) throw new Fail(error(400, "badRequest", "paneColumns must be 1 to 6"));
        return out;
    }

    /** The body's panes, each naming a camera of the account; ids are numbered when missing. */
    private JsonArray panes(JsonObject body, Session ses) {
        JsonArray out = new JsonArray();
        JsonElement in = body.get("panes");
        if (in == null || !in.isJsonArray()) return out;
        long next = 1;
        for (JsonElement e : in.getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            JsonObject c = s.store.byId("cameras", str(p, "cameraId"));
            if (c == null || !ses.account.equals(str(c, "accountId"))) {
                throw new Fail(error(400, "badRequest", "A pane names no camera of the account: " + str(p, "cameraId")));
            }
            if (!p.has("id")) p.addProperty("id", next);
            next = Math.max(next, p.get("id").getAsLong()) + 1;
            if (!p.has("size")) p.addProperty("size", 1);
            if (!p.has("name")) p.addProperty("name", "");
            if (!p.has("type")) p.addProperty("type", p.has("compositeId") ? "compositePreview" : "preview");
            out.add(p);
        }
        return out;
    }

    // endregion

    // region cameras, tags, feeds, previews

    private List<JsonObject> cameras(Session ses) {
        return s.store.all("cameras").stream().filter(c -> ses.account.equals(str(c, "accountId"))).toList();
    }

    private JsonObject camera(Session ses, String id) {
        JsonObject c = s.store.byId("cameras", id);
        if (c == null) c = s.store.byId("multiCameras", id); // a multi-camera's image is served as a camera's
        if (c == null || !seen(ses, c)) throw new Fail(error(404, "notFound", "No camera " + id));
        return c;
    }

    /** The account's own cameras and those other accounts share with it (first responder). */
    private static boolean seen(Session ses, JsonObject c) {
        return ses.account.equals(str(c, "accountId")) || FirstResponderApi.sharedWith(c, ses.account);
    }

    private static List<String> tagsOf(JsonObject c) {
        List<String> out = new ArrayList<>();
        if (c.has("tags")) c.getAsJsonArray("tags").forEach(t -> out.add(t.getAsString()));
        return out;
    }

    private Reply tags(Req r) {
        String part = lower(r.param("name__contains"));
        TreeSet<String> names = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        for (JsonObject c : cameras(session(r))) names.addAll(tagsOf(c));
        List<JsonObject> out = new ArrayList<>();
        for (String n : names) {
            if (part != null && !lower(n).contains(part)) continue;
            JsonObject t = new JsonObject();
            t.addProperty("name", n);
            out.add(t);
        }
        return page(r, out);
    }

    private Reply feeds(Req r) {
        Session ses = session(r);
        List<String> ids = list(r.param("deviceId__in")), include = list(r.param("include"));
        String type = r.param("type") == null ? "preview" : r.param("type");
        if (!type.equals("preview") && !type.equals("main")) return error(400, "badRequest", "Unknown feed type " + type);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.store.all("cameras")) {
            String id = str(c, "id");
            if (!seen(ses, c) || ids != null && !ids.contains(id)) continue;
            JsonObject f = new JsonObject();
            f.addProperty("id", id + "-" + type);
            f.addProperty("type", type);
            f.addProperty("deviceId", id);
            f.addProperty("mediaType", "video");
            if (include != null && include.contains("webrtcUrl")) TalkdownApi.feed(s, c, f);
            if (include != null && include.contains("multipartUrl")) {
                f.addProperty("multipartUrl", "https://" + s.apiHost() + "/api/v3.0/media/streams/preview/multipart?deviceId=" + id);
            }
            out.add(f);
        }
        return page(r, out);
    }

    /** One JPEG frame of the camera as a multipart/x-mixed-replace stream. */
    private Reply multipart(Req r) throws Exception {
        byte[] jpeg = preview(camera(session(r), r.param("deviceId")));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(("--frame\r\nContent-Type: image/jpeg\r\nContent-Length: " + jpeg.length + "\r\n\r\n")
                .getBytes(StandardCharsets.US_ASCII));
        out.write(jpeg);
        out.write("\r\n--frame--\r\n".getBytes(StandardCharsets.US_ASCII));
        return new Reply(out.toByteArray(), 200, "multipart/x-mixed-replace; boundary=frame");
    }

    /** A plain 320x180 placeholder in a colour of the camera's own (from its id). */
    static byte[] preview(JsonObject camera) {
        try {
            BufferedImage img = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.getHSBColor((str(camera, "id").hashCode() & 0xff) / 255f, 0.5f, 0.8f));
            g.fillRect(0, 0, 320, 180);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "jpg", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // endregion

    // region helpers

    /** {nextPageToken, prevPageToken, totalSize, results}: the token is the offset; pageSize defaults to 100. */
    static Reply page(Req r, List<JsonObject> all) {
        int size = r.param("pageSize") == null ? 100 : Integer.parseInt(r.param("pageSize"));
        String token = r.param("pageToken");
        int from = token == null || token.isEmpty() ? 0 : Integer.parseInt(token);
        if (size < 1 || from < 0) return error(400, "badRequest", "Bad pageSize or pageToken");
        int to = Math.min(all.size(), from + size);
        JsonObject o = new JsonObject();
        o.addProperty("nextPageToken", to < all.size() ? String.valueOf(to) : "");
        o.addProperty("prevPageToken", from > 0 ? String.valueOf(Math.max(0, from - size)) : "");
        o.addProperty("totalSize", all.size());
        JsonArray results = new JsonArray();
        for (JsonObject x : all.subList(Math.min(from, to), to)) results.add(x);
        o.add("results", results);
        return json(200, o);
    }

    private static List<String> list(String csv) {
        return csv == null || csv.isBlank() ? null : Arrays.stream(csv.split(",")).map(String::trim).toList();
    }

    private static String lower(String v) {
        return v == null || v.isBlank() ? null : v.toLowerCase(Locale.ROOT);
    }

    // endregion
}
