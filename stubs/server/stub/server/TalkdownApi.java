/*
 * Stand-in for a camera's talk-down (two-way audio) signalling (area A07, live view): a feed asked for with
 * include=webrtcUrl names, for a camera with a speaker ("twoWayAudio": "halfDuplex" or "fullDuplex"), the
 * websocket wss://<api host>/api/v3.0/feeds/<camera id>/talkdown on the front port (DeviceSocket). On it the
 * app, signed in by its auth_key cookie, is told "authorized", asks for "getIceServers", sends its SDP offer
 * ("createSession", answered by "sessionCreated" with an answer for its audio sections) and its
 * "iceCandidates". One session per camera at a time: another gets "device busy". Store: "talkdownSessions"
 * ({id, deviceId, userId, type, sessionType, offer, answer, iceCandidates, status: active|ended}).
 */
package stub.server;

import static stub.server.StubServer.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class TalkdownApi {
    private static final Pattern PATH = Pattern.compile("^GET /api/v3\\.0/feeds/([^/ ?]+)/talkdown[ ?]");
    private final StubServer s;

    TalkdownApi(StubServer s) {
        this.s = s;
        s.sockets.channel(PATH, this::open);
    }

    /** A feed of a camera with a speaker carries its duplex type and signalling URL. */
    static void feed(StubServer s, JsonObject camera, JsonObject feed) {
        if (!camera.has("twoWayAudio")) return;
        feed.addProperty("mediaType", str(camera, "twoWayAudio"));
        feed.addProperty("webRtcUrl", "wss://" + s.apiHost() + "/api/v3.0/feeds/" + str(camera, "id") + "/talkdown");
    }

    private Consumer<String> open(Matcher path, String head, OutputStream out) {
        String key = null;
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("cookie:")) continue;
            for (String c : line.substring(7).split(";")) if (c.trim().startsWith("auth_key=")) key = c.trim().substring(9);
        }
        AuthApi.Session ses = s.auth.byCookie(key);
        JsonObject cam = s.store.byId("cameras", path.group(1));
        JsonObject perms = cam == null ? null : cam.getAsJsonObject("effectivePermissions");
        if (ses == null || cam == null || !ses.account.equals(str(cam, "accountId")) || !cam.has("twoWayAudio")
                || perms == null || !perms.has("talkDown") || !perms.get("talkDown").getAsBoolean()) {
            send(out, "error", null, "unauthorized");
            return text -> { };
        }
        JsonObject[] session = {null};
        send(out, "authorized", null, null);
        return text -> {
            synchronized (s.store) {
                if (text == null) {
                    if (session[0] != null) session[0].addProperty("status", "ended");
                    return;
                }
                JsonObject to, payload, data;
                try {
                    JsonObject req = JsonParser.parseString(text).getAsJsonObject();
                    to = req.getAsJsonObject("destination");
                    payload = req.getAsJsonObject("payload");
                    data = payload.has("eventData") ? payload.getAsJsonObject("eventData") : new JsonObject();
                } catch (RuntimeException notTheShape) {
                    send(out, "error", null, "bad request");
                    return;
                }
                String event = str(payload, "eventName");
                if (!str(cam, "id").equals(str(to, "deviceId")) || !str(cam, "twoWayAudio").equals(str(to, "type"))) {
                    send(out, "error", null, "wrong destination");
                } else if ("getIceServers".equals(event)) {
                    JsonObject servers = new JsonObject(), server = new JsonObject();
                    server.addProperty("urls", "stun:" + s.apiHost() + ":3478");
                    JsonArray list = new JsonArray();
                    list.add(server);
                    servers.add("iceServers", list);
                    send(out, "iceServers", servers, null);
                } else if ("createSession".equals(event)) {
                    createSession(out, ses, cam, data, session);
                } else if ("iceCandidates".equals(event) && session[0] != null && data.has("iceCandidates")) {
                    session[0].getAsJsonArray("iceCandidates").addAll(data.getAsJsonArray("iceCandidates"));
                }
            }
        };
    }

    private void createSession(OutputStream out, AuthApi.Session ses, JsonObject cam, JsonObject data, JsonObject[] session) {
        String id = str(cam, "id");
        boolean busy = s.store.all("talkdownSessions").stream()
                .anyMatch(t -> id.equals(str(t, "deviceId")) && "active".equals(str(t, "status")) && t != session[0]);
        String offer = data.has("sessionDescription") ? str(data.getAsJsonObject("sessionDescription"), "sdp") : null;
        String answer = offer == null ? null : answer(offer, "halfDuplex".equals(str(cam, "twoWayAudio")));
        if (busy || answer == null) {
            send(out, "error", null, busy ? "device busy" : "no audio in the offer");
            return;
        }
        JsonObject t = new JsonObject();
        t.addProperty("deviceId", id);
        t.addProperty("userId", ses.grant.user);
        t.addProperty("type", str(cam, "twoWayAudio"));
        t.addProperty("sessionType", str(data, "sessionType"));
        t.addProperty("offer", offer);
        t.addProperty("answer", answer);
        t.add("iceCandidates", new JsonArray());
        t.addProperty("status", "active");
        session[0] = s.store.add("talkdownSessions", t);
        JsonObject created = new JsonObject(), sdp = new JsonObject();
        sdp.addProperty("type", "answer");
        sdp.addProperty("sdp", answer);
        created.add("sessionDescription", sdp);
        send(out, "sessionCreated", created, null);
    }

    /** The camera's answer: the offer's audio sections, the camera receiving (half duplex) or both ways. */
    private static String answer(String offer, boolean halfDuplex) {
        StringBuilder a = new StringBuilder("v=0\r\no=- " + System.nanoTime() + " 2 IN IP4 0.0.0.0\r\ns=-\r\nt=0 0\r\n");
        boolean audio = false;
        for (String line : offer.split("\r\n")) {
            audio |= line.startsWith("m=audio");
            if (!audio || line.startsWith("a=msid")) continue;
            a.append(switch (line) {
                case "a=sendrecv" -> halfDuplex ? "a=recvonly" : "a=sendrecv";
                case "a=recvonly" -> "a=sendonly";
                default -> line;
            }).append("\r\n");
        }
        return audio ? a.toString() : null;
    }

    private static void send(OutputStream out, String event, JsonObject data, String message) {
        JsonObject payload = new JsonObject(), response = new JsonObject();
        payload.addProperty("eventName", event);
        if (message != null) (data = new JsonObject()).addProperty("message", message);
        if (data != null) payload.add("eventData", data);
        response.add("payload", payload);
        DeviceSocket.send(out, 1, response.toString().getBytes(StandardCharsets.UTF_8));
    }
}
