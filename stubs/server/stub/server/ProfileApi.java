/*
 * Stand-in for the service's notification history and the session user's profile endpoints (areas A13,
 * A14): /api/v3.0/notifications (list, one, PATCH read, :bulkUpdate), PATCH /api/v3.0/users/self,
 * /users/self/authentication (GET settings; PATCH password, login e-mail, multi-factor), /authentication/code
 * (the code the change sent) and /users/self/notificationSettings. Users are AuthApi's store records;
 * notifications are the seed's "notifications". Codes are "sent" to the store's "outbox" (and stderr).
 */
package stub.server;

import static stub.server.StubServer.Store.str;
import static stub.server.StubServer.error;
import static stub.server.StubServer.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import stub.server.StubServer.Fail;
import stub.server.StubServer.Reply;
import stub.server.StubServer.Req;

public final class ProfileApi {
    private static final Set<String> USER_FIELDS = Set.of("firstName", "lastName", "language", "contactDetails",
            "timeZone", "timeSettings", "support", "previewSettings");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final SecureRandom RANDOM = new SecureRandom();

    private final StubServer s;

    ProfileApi(StubServer s) {
        this.s = s;
        s.route("GET", "/api/v3.0/notifications", this::list);
        s.route("PATCH", "/api/v3.0/notifications:bulkUpdate", r -> {
            boolean read = readFlag(r);
            mine(r).forEach(n -> n.addProperty("read", read));
            return StubServer.empty(204);
        });
        s.route("GET", "/api/v3.0/notifications/{id}", r -> json(200, notification(r)));
        s.route("PATCH", "/api/v3.0/notifications/{id}", r -> {
            JsonObject n = notification(r);
            n.addProperty("read", readFlag(r));
            return StubServer.empty(204);
        });
        s.route("PATCH", "/api/v3.0/users/self", this::patchSelf);
        s.route("GET", "/api/v3.0/users/self/authentication", r -> {
            JsonObject o = new JsonObject();
            o.add("multiFactorAuthentication", mfa(user(r)));
            return json(200, o);
        });
        s.route("PATCH", "/api/v3.0/users/self/authentication", this::patchAuthentication);
        s.route("PATCH", "/api/v3.0/users/self/authentication/code", this::verifyCode);
        s.route("GET", "/api/v3.0/users/self/notificationSettings", r -> json(200, settings(user(r))));
        s.route("PATCH", "/api/v3.0/users/self/notificationSettings", r -> {
            JsonObject settings = settings(user(r));
            r.json().entrySet().forEach(e -> settings.add(e.getKey(), e.getValue()));
            return StubServer.empty(204);
        });
    }

    private JsonObject user(Req r) {
        return s.auth.user(s.auth.requireBearer(r));
    }

    // region notifications

    private List<JsonObject> mine(Req r) {
        String user = str(user(r), "id");
        return s.store.all("notifications").stream().filter(n -> user.equals(str(n, "userId"))).toList();
    }

    private JsonObject notification(Req r) {
        String id = r.var("id");
        return mine(r).stream().filter(n -> id.equals(str(n, "id"))).findFirst()
                .orElseThrow(() -> new Fail(error(404, "notFound", "No notification " + id)));
    }

    private static boolean readFlag(Req r) {
        JsonElement read = r.json().get("read");
        if (read == null || !read.isJsonPrimitive() || !read.getAsJsonPrimitive().isBoolean()) {
            throw new Fail(error(400, "badRequest", "read (boolean) is required"));
        }
        return read.getAsBoolean();
    }

    /** The session user's notifications, filtered by the query, sorted by timestamp, a page at a time (pageToken = offset). */
    private Reply list(Req r) {
        String userId = r.param("userId"), self = str(user(r), "id");
        if (userId != null && !userId.equals(self)) throw new Fail(error(403, "forbidden", "Only your own notifications"));
        Map<String, String> filters = Map.of("category", "category", "alertType", "alertType", "actorId", "actorId",
                "actorType", "actorType", "alertId", "alertId", "read", "read");
        List<JsonObject> found = mine(r).stream().filter(n -> filters.entrySet().stream().allMatch(f ->
                r.param(f.getKey()) == null || r.param(f.getKey()).isEmpty()
                        || r.param(f.getKey()).equals(str(n, f.getValue()))))
                .filter(n -> r.param("timestamp__gte") == null || str(n, "timestamp").compareTo(r.param("timestamp__gte")) >= 0)
                .filter(n -> r.param("timestamp__lte") == null || str(n, "timestamp").compareTo(r.param("timestamp__lte")) <= 0)
                .sorted(Comparator.comparing((JsonObject n) -> str(n, "timestamp"),
                        "+timestamp".equals(r.param("sort")) ? Comparator.naturalOrder() : Comparator.reverseOrder()))
                .toList();
        int size = r.param("pageSize") == null ? 100 : Integer.parseInt(r.param("pageSize"));
        String token = r.param("pageToken");
        int from = token == null || token.isEmpty() ? 0 : Integer.parseInt(token);
        if (size < 1 || from < 0) throw new Fail(error(400, "badRequest", "Bad pageSize or pageToken"));
        int to = Math.min(found.size(), from + size);
        JsonObject o = new JsonObject();
        o.addProperty("nextPageToken", to < found.size() ? String.valueOf(to) : "");
        o.addProperty("prevPageToken", from > 0 ? String.valueOf(Math.max(0, from - size)) : "");
        o.addProperty("totalSize", found.size());
        JsonArray results = new JsonArray();
        found.subList(Math.min(from, to), to).forEach(results::add);
        o.add("results", results);
        return json(200, o);
    }

    // endregion

    // region profile

    /** Merges the known sections of the body into the user (objects member by member). */
    private Reply patchSelf(Req r) {
        JsonObject u = user(r), body = r.json();
        for (var e : body.entrySet()) {
            if (!USER_FIELDS.contains(e.getKey())) throw new Fail(error(400, "badRequest", "Cannot change " + e.getKey()));
            JsonElement old = u.get(e.getKey());
            if (old != null && old.isJsonObject() && e.getValue().isJsonObject()) {
                e.getValue().getAsJsonObject().entrySet().forEach(m -> old.getAsJsonObject().add(m.getKey(), m.getValue()));
            } else {
                u.add(e.getKey(), e.getValue());
            }
        }
        return StubServer.empty(204);
    }

    private static JsonObject mfa(JsonObject u) {
        if (!u.has("multiFactorAuthentication")) {
            JsonObject m = new JsonObject(), off = new JsonObject();
            off.addProperty("enabled", false);
            m.addProperty("enabled", false);
            m.addProperty("forced", false);
            m.add("email", off.deepCopy());
            m.add("sms", off);
            u.add("multiFactorAuthentication", m);
        }
        return u.getAsJsonObject("multiFactorAuthentication");
    }

    private static JsonObject settings(JsonObject u) {
        if (!u.has("notificationSettings")) {
            JsonObject o = new JsonObject(), on = new JsonObject();
            on.addProperty("enabled", true);
            o.add("email", on.deepCopy());
            o.add("push", on);
            u.add("notificationSettings", o);
        }
        return u.getAsJsonObject("notificationSettings");
    }

    private static void checkPassword(JsonObject u, String password) {
        if (password == null || !password.equals(str(u, "password"))) {
            throw new Fail(error(400, "badRequest", "The password is not correct"));
        }
    }

    /** Password change at once; an e-mail or multi-factor change waits for the code it sends. */
    private Reply patchAuthentication(Req r) {
        JsonObject u = user(r), body = r.json();
        if (body.has("password")) {
            JsonObject p = body.getAsJsonObject("password");
            checkPassword(u, str(p, "oldValue"));
            String value = str(p, "newValue");
            if (value == null || value.length() < 8) throw new Fail(error(400, "badRequest", "The new password needs 8 characters or more"));
            u.addProperty("password", value);
        } else if (body.has("login")) {
            JsonObject l = body.getAsJsonObject("login");
            checkPassword(u, str(l, "password"));
            String email = str(l, "emailAddress");
            if (email == null || !EMAIL.matcher(email).matches()) throw new Fail(error(400, "badRequest", "Not an e-mail address"));
            if (s.store.all("users").stream().anyMatch(o -> email.equalsIgnoreCase(str(o, "email")))) {
                throw new Fail(error(409, "conflict", "The e-mail address is in use"));
            }
            send(u, email, body);
        } else if (body.has("multiFactorAuthentication")) {
            JsonObject m = body.getAsJsonObject("multiFactorAuthentication");
            checkPassword(u, str(m, "password"));
            JsonObject sms = m.getAsJsonObject("sms");
            String phone = sms == null ? null : str(sms, "phoneNumber");
            if (sms != null && sms.get("enabled").getAsBoolean() && (phone == null || !phone.matches("\\+?[0-9 ]{6,}"))) {
                throw new Fail(error(400, "badRequest", "A phone number is required for SMS"));
            }
            send(u, sms != null && phone != null ? phone : str(u, "email"), body);
        } else {
            throw new Fail(error(400, "badRequest", "password, login or multiFactorAuthentication is required"));
        }
        return StubServer.empty(204);
    }

    /** Keeps the change until its code comes back and "sends" the code: the outbox and stderr. */
    private void send(JsonObject u, String to, JsonObject change) {
        String code = String.format("%04d", RANDOM.nextInt(10000));
        JsonObject pending = new JsonObject();
        pending.addProperty("code", code);
        pending.add("change", change);
        u.add("pendingAuthentication", pending);
        JsonObject mail = new JsonObject();
        mail.addProperty("to", to);
        mail.addProperty("userId", str(u, "id"));
        mail.addProperty("code", code);
        s.store.add("outbox", mail);
        System.err.println("[stand-in] verification code for " + to + ": " + code);
    }

    private Reply verifyCode(Req r) {
        JsonObject u = user(r), body = r.json(), pending = u.getAsJsonObject("pendingAuthentication");
        JsonObject m = body.getAsJsonObject("multiFactorAuthentication");
        String code = str(body, "code") != null ? str(body, "code") : str(m, "code");
        if (pending == null) throw new Fail(error(409, "conflict", "No change waits for a code"));
        if (code == null || !code.equals(str(pending, "code"))) throw new Fail(error(400, "badRequest", "The code is not correct"));
        u.remove("pendingAuthentication");
        JsonObject change = pending.getAsJsonObject("change");
        if (change.has("login")) {
            u.addProperty("email", str(change.getAsJsonObject("login"), "emailAddress"));
        } else {
            JsonObject asked = change.getAsJsonObject("multiFactorAuthentication"), mfa = mfa(u);
            if (asked.has("sms")) mfa.add("sms", asked.get("sms"));
            if (asked.has("enabled")) mfa.getAsJsonObject("email").add("enabled", asked.get("enabled"));
            mfa.addProperty("enabled", mfa.getAsJsonObject("email").get("enabled").getAsBoolean()
                    || mfa.getAsJsonObject("sms").get("enabled").getAsBoolean());
        }
        return StubServer.empty(204);
    }

    // endregion
}
