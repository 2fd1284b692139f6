/*
 * Stand-in for the service's users, roles and permissions endpoints (area A15): the users of the session's
 * account (/api/v3.0/users list with search, sort and pages; create, read, change, delete; roleSettings),
 * roles (/roles), role assignments (/roleAssignments and :bulkCreate / :bulkDelete) and resource grants
 * (/resourceGrants and :bulkCreate / :bulkDelete). Seed arrays: "users" (shared with AuthApi), "roles",
 * "roleAssignments", "resourceGrants". Changing others needs the administrator or editUsers permission.
 */
package stub.server;

import static stub.server.StubServer.Store.str;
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

public final class UsersApi {

    /** Fields a client may set on a user (PATCH / POST); "password" is kept but never answered. */
    static final Set<String> WRITABLE = Set.of("firstName", "lastName", "email", "permissions", "loginSchedule",
            "timeZone", "timeSettings", "contactDetails", "support", "password", "status");

    private final StubServer s;

    UsersApi(StubServer s) {
        this.s = s;
        s.route("GET", "/api/v3.0/users", this::list);
        s.route("POST", "/api/v3.0/users", this::create);
        s.route("GET", "/api/v3.0/users/{id}", r -> json(200, view(target(r, false), r.param("include"))));
        s.route("PATCH", "/api/v3.0/users/{id}", this::update);
        s.route("DELETE", "/api/v3.0/users/{id}", this::delete);
        s.route("GET", "/api/v3.0/users/{id}/roleSettings", r -> json(200, roleSettings(target(r, false))));
        s.route("PATCH", "/api/v3.0/users/{id}/roleSettings", r -> {
            JsonObject u = target(r, true), body = r.json();
            if (!body.has("enabled")) throw new Fail(error(400, "badRequest", "enabled is required"));
            roleSettings(u).add("enabled", body.get("enabled"));
            return StubServer.empty(204);
        });
        s.route("GET", "/api/v3.0/roles", this::roles);
        s.route("GET", "/api/v3.0/roleAssignments", this::assignments);
        for (String op : List.of("bulkCreate", "bulkcreate")) s.route("POST", "/api/v3.0/roleAssignments:" + op, r -> bulkAssign(r, true));
        for (String op : List.of("bulkDelete", "bulkdelete")) s.route("POST", "/api/v3.0/roleAssignments:" + op, r -> bulkAssign(r, false));
        s.route("GET", "/api/v3.0/resourceGrants", this::grants);
        s.route("POST", "/api/v3.0/resourceGrants:bulkCreate", this::bulkCreateGrants);
        s.route("POST", "/api/v3.0/resourceGrants:bulkDelete", this::bulkDeleteGrants);
    }

    // region users

    private String account(Session ses) {
        return ses.account;
    }

    private static boolean can(JsonObject user, String permission) {
        JsonObject p = user == null ? null : user.getAsJsonObject("permissions");
        return p != null && (p.has("administrator") && p.get("administrator").getAsBoolean()
                || p.has(permission) && p.get(permission).getAsBoolean());
    }

    /** The session user may change users of its account. */
    private Session editor(Req r) {
        Session ses = s.auth.requireBearer(r);
        if (!can(s.auth.user(ses), "editUsers")) throw new Fail(error(403, "forbidden", "Not allowed to edit users"));
        return ses;
    }

    /** The user of the path ({id}, or "self"), in the session's account; 404 otherwise. */
    private JsonObject target(Req r, boolean edit) {
        Session ses = edit ? null : s.auth.requireBearer(r);
        String id = r.var("id");
        if ("self".equals(id)) return s.auth.user(ses != null ? ses : s.auth.requireBearer(r));
        if (edit) ses = editor(r);
        JsonObject u = s.store.byId("users", id);
        if (u == null || !account(ses).equals(str(u, "accountId"))) throw new Fail(error(404, "notFound", "No user " + id));
        return u;
    }

    /** A user as the API answers it: no secrets, sections only when ?include= names them. */
    static JsonObject view(JsonObject u, String include) {
        JsonObject o = u.deepCopy();
        for (String k : List.of("password", "legacy", "roleSettings")) o.remove(k);
        List<String> wanted = include == null ? List.of() : List.of(include.replace(" ", "").split(","));
        for (String k : AuthApi.USER_SECTIONS) if (!wanted.contains(k)) o.remove(k);
        return o;
    }

    private static String lower(JsonObject o, String field) {
        String v = str(o, field);
        return v == null ? "" : v.toLowerCase(Locale.ROOT);
    }

    private Reply list(Req r) {
        Session ses = s.auth.requireBearer(r);
        List<Predicate<JsonObject>> filters = new ArrayList<>();
        filters.add(u -> account(ses).equals(str(u, "accountId")));
        String q = r.param("q");
        if (q != null && !q.isBlank()) {
            String n = q.toLowerCase(Locale.ROOT);
            filters.add(u -> (lower(u, "firstName") + " " + lower(u, "lastName")).contains(n) || lower(u, "email").contains(n));
        }
        for (String f : List.of("firstName", "lastName", "email")) {
            String c = r.param(f + "__contains");
            if (c != null) filters.add(u -> lower(u, f).contains(c.toLowerCase(Locale.ROOT)));
        }
        if (r.param("permissions.administrator") != null) {
            boolean admin = Boolean.parseBoolean(r.param("permissions.administrator"));
            filters.add(u -> can(u, "administrator") == admin);
        }
        List<JsonObject> found = s.store.all("users").stream().filter(u -> filters.stream().allMatch(f -> f.test(u)))
                .sorted(order(r.param("sort"))).map(u -> view(u, r.param("include"))).toList();
        return json(200, page(found, r));
    }

    /** Sort values as the app sends them: [+|-]field, comma separated; by first name when none. */
    private static Comparator<JsonObject> order(String sort) {
        Comparator<JsonObject> c = null;
        for (String key : (sort == null || sort.isBlank() ? "+firstName" : sort).split(",")) {
            key = key.trim();
            boolean desc = key.startsWith("-");
            String field = key.replaceFirst("^[+-]", "");
            Comparator<JsonObject> one = Comparator.comparing(o -> lower(o, field));
            if (desc) one = one.reversed();
            c = c == null ? one : c.thenComparing(one);
        }
        return c;
    }

    /** A page of items: pageToken is the offset of the first item; nextPageToken is empty on the last page. */
    static JsonObject page(List<? extends JsonElement> items, Req r) {
        int size = r.param("pageSize") == null ? 100 : Math.max(1, Integer.parseInt(r.param("pageSize")));
        String token = r.param("pageToken");
        int from = token == null || token.isEmpty() ? 0 : Integer.parseInt(token);
        int to = Math.min(items.size(), from + size);
        JsonArray results = new JsonArray();
        for (JsonElement e : items.subList(Math.min(from, to), to)) results.add(e);
        JsonObject o = new JsonObject();
        o.add("results", results);
        o.addProperty("totalSize", items.size());
        o.addProperty("nextPageToken", to < items.size() ? String.valueOf(to) : "");
        o.addProperty("prevPageToken", from > 0 ? String.valueOf(Math.max(0, from - size)) : "");
        return o;
    }

    private Reply create(Req r) {
        Session ses = editor(r);
        JsonObject body = r.json();
        String email = str(body, "email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Fail(error(400, "badRequest", "A valid email is required"));
        }
        if (str(body, "firstName") == null || str(body, "firstName").isBlank()) {
            throw new Fail(error(400, "badRequest", "firstName is required"));
        }
        for (JsonObject u : s.store.all("users")) {
            if (email.equalsIgnoreCase(str(u, "email"))) throw new Fail(error(409, "conflict", "A user with this email exists"));
        }
        JsonObject u = new JsonObject();
        for (String k : WRITABLE) if (body.has(k) && !body.get(k).isJsonNull()) u.add(k, body.get(k));
        u.addProperty("accountId", account(ses));
        if (!u.has("permissions")) u.add("permissions", new JsonObject());
        JsonObject status = new JsonObject();
        status.addProperty("loginStatus", "pending");
        u.add("status", status);
        s.store.add("users", u);
        return json(201, view(u, "permissions,status"));
    }

    private Reply update(Req r) {
        JsonObject u = target(r, !"self".equals(r.var("id"))), body = r.json();
        for (String k : body.keySet()) {
            if (!WRITABLE.contains(k)) throw new Fail(error(400, "badRequest", "Field " + k + " cannot be changed"));
        }
        for (String k : body.keySet()) {
            if (k.equals("loginSchedule")) {
                JsonObject details = u.has("loginDetails") ? u.getAsJsonObject("loginDetails") : new JsonObject();
                details.add("loginSchedule", body.get(k));
                u.add("loginDetails", details);
            } else if (k.equals("status")) {
                // The client sends the login status alone; the user keeps it in its status object.
                if (!u.has("status")) u.add("status", new JsonObject());
                u.getAsJsonObject("status").add("loginStatus", body.get(k));
            } else if (body.get(k).isJsonNull()) {
                u.remove(k);
            } else {
                u.add(k, body.get(k));
            }
        }
        return StubServer.empty(204);
    }

    private Reply delete(Req r) {
        Session ses = editor(r);
        JsonObject u = target(r, true);
        if (str(u, "id").equals(ses.grant.user)) throw new Fail(error(400, "badRequest", "A user cannot delete itself"));
        s.store.remove("users", str(u, "id"));
        String id = str(u, "id");
        s.store.all("roleAssignments");
        s.store.all("resourceGrants");
        s.store.root.getAsJsonArray("roleAssignments").asList().removeIf(a -> id.equals(str(a.getAsJsonObject(), "userId")));
        s.store.root.getAsJsonArray("resourceGrants").asList().removeIf(g -> id.equals(str(g.getAsJsonObject(), "userId")));
        return StubServer.empty(204);
    }

    private static JsonObject roleSettings(JsonObject u) {
        if (!u.has("roleSettings")) {
            JsonObject rs = new JsonObject();
            rs.addProperty("enabled", false);
            u.add("roleSettings", rs);
        }
        return u.getAsJsonObject("roleSettings");
    }

    // endregion

    // region roles and assignments

    /** Several values of a filter: repeated keys or one comma-separated value; null when absent. */
    private static List<String> values(Req r, String name) {
        String v = r.param(name);
        return v == null ? null : List.of(v.split(","));
    }

    private Reply roles(Req r) {
        s.auth.requireBearer(r);
        List<String> include = values(r, "include");
        List<JsonObject> roles = s.store.all("roles").stream().map(role -> {
            JsonObject o = role.deepCopy();
            for (String k : List.of("assignable", "notes")) if (include == null || !include.contains(k)) o.remove(k);
            return o;
        }).toList();
        return json(200, page(roles, r));
    }

    private Reply assignments(Req r) {
        Session ses = s.auth.requireBearer(r);
        List<String> users = values(r, "userId__in"), roles = values(r, "roleId__in");
        List<JsonObject> found = s.store.all("roleAssignments").stream()
                .filter(a -> inAccount(ses, str(a, "userId")))
                .filter(a -> users == null || users.contains(str(a, "userId")))
                .filter(a -> roles == null || roles.contains(str(a, "roleId"))).toList();
        return json(200, page(found, r));
    }

    private boolean inAccount(Session ses, String userId) {
        JsonObject u = s.store.byId("users", userId);
        return u != null && account(ses).equals(str(u, "accountId"));
    }

    /** A JSON array body (400 otherwise). */
    private static JsonArray array(Req r) {
        try {
            return com.google.gson.JsonParser.parseString(r.body).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Fail(error(400, "badRequest", "Body is not a JSON array"));
        }
    }

    private Reply bulkAssign(Req r, boolean create) {
        Session ses = editor(r);
        JsonArray body = array(r);
        for (JsonElement e : body) {
            JsonObject a = e.getAsJsonObject();
            if (!inAccount(ses, str(a, "userId")) || s.store.byId("roles", str(a, "roleId")) == null) {
                throw new Fail(error(404, "notFound", "No such user or role"));
            }
        }
        s.store.all("roleAssignments");
        List<JsonElement> stored = s.store.root.getAsJsonArray("roleAssignments").asList();
        for (JsonElement e : body) {
            JsonObject a = e.getAsJsonObject();
            stored.removeIf(x -> str(x.getAsJsonObject(), "userId").equals(str(a, "userId"))
                    && str(x.getAsJsonObject(), "roleId").equals(str(a, "roleId")));
            if (create) {
                JsonObject n = new JsonObject();
                n.addProperty("userId", str(a, "userId"));
                n.addProperty("roleId", str(a, "roleId"));
                n.addProperty("roleName", str(s.store.byId("roles", str(a, "roleId")), "name"));
                stored.add(n);
            }
        }
        return StubServer.empty(204);
    }

    // endregion

    // region resource grants

    private Reply grants(Req r) {
        Session ses = s.auth.requireBearer(r);
        String type = r.param("resourceType");
        if (type == null) throw new Fail(error(400, "badRequest", "resourceType is required"));
        List<String> users = values(r, "userId__in"), resources = values(r, "resourceId__in");
        List<JsonObject> found = s.store.all("resourceGrants").stream()
                .filter(g -> type.equals(str(g, "resourceType")) && inAccount(ses, str(g, "userId")))
                .filter(g -> users == null || users.contains(str(g, "userId")))
                .filter(g -> resources == null || resources.contains(str(g, "resourceId"))).toList();
        return json(200, page(found, r));
    }

    private Reply bulkCreateGrants(Req r) {
        Session ses = editor(r);
        for (JsonElement e : array(r)) {
            JsonObject g = e.getAsJsonObject();
            if (!inAccount(ses, str(g, "userId")) || str(g, "resourceId") == null || str(g, "resourceType") == null) {
                throw new Fail(error(400, "badRequest", "Each grant needs a user of this account, resourceId and resourceType"));
            }
            if (find(g) == null) {
                JsonObject n = new JsonObject();
                for (String k : List.of("userId", "resourceId", "resourceType")) n.addProperty(k, str(g, k));
                s.store.add("resourceGrants", n);
            }
        }
        return StubServer.empty(204);
    }

    /** Body {"ids": [grant ...]}: each grant by its id, or by user, resource and type. */
    private Reply bulkDeleteGrants(Req r) {
        Session ses = editor(r);
        JsonArray ids = r.json().getAsJsonArray("ids");
        if (ids == null) throw new Fail(error(400, "badRequest", "ids is required"));
        for (JsonElement e : ids) {
            JsonObject g = e.isJsonObject() ? e.getAsJsonObject() : s.store.byId("resourceGrants", e.getAsString());
            JsonObject stored = g == null ? null : str(g, "id") != null ? s.store.byId("resourceGrants", str(g, "id")) : find(g);
            if (stored != null && inAccount(ses, str(stored, "userId"))) s.store.remove("resourceGrants", str(stored, "id"));
        }
        return StubServer.empty(204);
    }

    private JsonObject find(JsonObject g) {
        for (JsonObject x : s.store.all("resourceGrants")) {
            if (str(x, "userId").equals(str(g, "userId")) && str(x, "resourceId").equals(str(g, "resourceId"))
                    && str(x, "resourceType").equals(str(g, "resourceType"))) return x;
        }
        return null;
    }

    // endregion
}
