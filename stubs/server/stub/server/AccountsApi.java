/*
 * Stand-in for the service's reseller account endpoints (area A16): the accounts a reseller manages
 * (/api/v3.0/accounts pages with ?resellerId, create, delete; the legacy /g/account/summary with camera,
 * bridge and user counts), account editions, the account's responders, PATCH of the own account, and the
 * business portal and help center pages (the web views' hosts resolve here in runs; they name the user of the
 * auth_key cookie). Seed arrays:
 * "accounts" (a managed one has "resellerId"), "accountEditions", "responders"; counts come from
 * "cameras", "bridges" and "users". Switching into an account is AuthApi's /api/v3.0/authorizationTokens.
 */
package stub.server;

import static stub.server.StubServer.Store.str;
import static stub.server.StubServer.error;
import static stub.server.StubServer.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.stream.Collectors;
import stub.server.AuthApi.Session;
import stub.server.StubServer.Fail;
import stub.server.StubServer.Req;
import stub.server.StubServer.Reply;

public final class AccountsApi {

    private final StubServer s;

    AccountsApi(StubServer s) {
        this.s = s;
        s.route("GET", "/api/v3.0/accounts", this::list);
        s.route("POST", "/api/v3.0/accounts", this::create);
        s.route("DELETE", "/api/v3.0/accounts/{id}", this::delete);
        s.route("PATCH", "/api/v3.0/accounts/self", this::patchSelf);
        s.route("GET", "/api/v3.0/accounts/editions", r -> {
            s.auth.requireBearer(r);
            return page(s.store.all("accountEditions"), r);
        });
        s.route("GET", "/api/v3.0/accounts/self/responders", r -> {
            String account = s.auth.requireBearer(r).account;
            return page(s.store.all("responders").stream().filter(o -> account.equals(str(o, "accountId")))
                    .collect(Collectors.toList()), r);
        });
        s.route("GET", "/g/account/summary", this::summary);
        s.route("GET", "/", r -> page(r, "businessportal", "Business portal"));
        s.route("GET", "/help", r -> page(r, "helpcenter", "Help center"));
    }

    /** The session's account must be a reseller to manage others. */
    private String reseller(Session ses) {
        JsonObject own = s.store.byId("accounts", ses.account);
        if (own == null || !"resellerAccount".equals(str(own, "type"))) {
            throw new Fail(error(403, "forbidden", "Only a reseller account manages accounts"));
        }
        return ses.account;
    }

    private List<JsonObject> managed(String reseller) {
        return s.store.all("accounts").stream().filter(a -> reseller.equals(str(a, "resellerId")))
                .collect(Collectors.toList());
    }

    /** The reseller itself and the accounts it manages (?resellerId= must name the session's account). */
    private Reply list(Req r) {
        String reseller = reseller(s.auth.requireBearer(r));
        String asked = r.param("resellerId");
        if (asked != null && !asked.equals(reseller)) throw new Fail(error(403, "forbidden", "Not your accounts"));
        List<JsonObject> all = new java.util.ArrayList<>(List.of(s.store.byId("accounts", reseller)));
        all.addAll(managed(reseller));
        return page(all, r);
    }

    /** One page of items: ?pageSize (default 100), ?pageToken = the offset the previous page gave (empty: the first). */
    private static Reply page(List<JsonObject> items, Req r) {
        int size = r.param("pageSize") == null ? 100 : Integer.parseInt(r.param("pageSize"));
        int from = r.param("pageToken") == null || r.param("pageToken").isEmpty() ? 0 : Integer.parseInt(r.param("pageToken"));
        if (size < 1 || from < 0) throw new Fail(error(400, "badRequest", "bad pageSize or pageToken"));
        JsonArray results = new JsonArray();
        items.stream().skip(from).limit(size).forEach(o -> {
            JsonObject v = o.deepCopy();
            v.remove("legacy");
            results.add(v);
        });
        JsonObject o = new JsonObject();
        o.add("results", results);
        o.addProperty("totalSize", items.size());
        if (from + size < items.size()) o.addProperty("nextPageToken", String.valueOf(from + size));
        if (from > 0) o.addProperty("prevPageToken", String.valueOf(Math.max(0, from - size)));
        return json(200, o);
    }

    /** A new end-user account under the session's reseller, from the app's body (legacy snake-case names). */
    private Reply create(Req r) {
        String reseller = reseller(s.auth.requireLegacy(r));
        JsonObject body = r.json();
        String name = str(body, "name");
        if (name == null || name.isBlank()) throw new Fail(error(400, "badRequest", "name is required"));
        boolean taken = managed(reseller).stream().anyMatch(a -> name.trim().equalsIgnoreCase(str(a, "name")));
        if (taken) throw new Fail(error(409, "conflict", "An account named " + name + " exists"));
        JsonObject a = new JsonObject();
        a.addProperty("name", name.trim());
        a.addProperty("type", "endUserAccount");
        a.addProperty("status", "active");
        a.addProperty("resellerId", reseller);
        a.addProperty("contactEmail", str(body, "contact_email"));
        a.addProperty("contactFirstName", str(body, "contact_first_name"));
        a.addProperty("contactLastName", str(body, "contact_last_name"));
        if (body.has("timezone")) {
            JsonObject tz = new JsonObject();
            tz.addProperty("zone", str(body, "timezone"));
            a.add("timeZone", tz);
        }
        if (body.has("edition_id")) a.add("editionId", body.get("edition_id"));
        s.store.add("accounts", a);
        return json(201, a);
    }

    /** Only an account of the session's reseller, and only when it has no cameras, bridges or users (409). */
    private Reply delete(Req r) {
        String reseller = reseller(s.auth.requireLegacy(r));
        String id = r.var("id");
        JsonObject a = s.store.byId("accounts", id);
        if (a == null || !reseller.equals(str(a, "resellerId"))) throw new Fail(error(404, "notFound", "No account " + id));
        if (count("cameras", id) + count("bridges", id) + count("users", id) > 0) {
            throw new Fail(error(409, "conflict", "Account " + id + " still has cameras, bridges or users"));
        }
        s.store.remove("accounts", id);
        return StubServer.empty(204);
    }

    private Reply patchSelf(Req r) {
        JsonObject a = s.store.byId("accounts", s.auth.requireBearer(r).account);
        r.json().entrySet().forEach(e -> a.add(e.getKey(), e.getValue()));
        return StubServer.empty(204);
    }

    private long count(String kind, String account) {
        return s.store.all(kind).stream().filter(o -> account.equals(str(o, "accountId"))).count();
    }

    private long online(String kind, String account) {
        return s.store.all(kind).stream().filter(o -> account.equals(str(o, "accountId")))
                .filter(o -> o.has("status") && "online".equals(str(o.getAsJsonObject("status"), "connectionStatus")))
                .count();
    }

    /** The legacy summary of the managed accounts (model account.AccountSummary). */
    private Reply summary(Req r) {
        String reseller = reseller(s.auth.requireLegacy(r));
        JsonArray list = new JsonArray();
        for (JsonObject a : managed(reseller)) {
            String id = str(a, "id");
            JsonObject o = new JsonObject();
            o.addProperty("account_id", id);
            o.addProperty("account_name", str(a, "name"));
            o.addProperty("camera_total", count("cameras", id));
            o.addProperty("camera_online", online("cameras", id));
            o.addProperty("camera_off", s.store.all("cameras").stream().filter(c -> id.equals(str(c, "accountId")))
                    .filter(c -> c.has("status") && "off".equals(str(c.getAsJsonObject("status"), "connectionStatus")))
                    .count());
            o.addProperty("bridge_total", count("bridges", id));
            o.addProperty("bridge_online", online("bridges", id));
            o.addProperty("user_count", count("users", id));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("accounts", list);
        return json(200, o);
    }

    /** A web page, served only on its own host (the WebView loads it from there), for the session of its auth_key cookie. */
    private Reply page(Req r, String hostPrefix, String title) {
        String host = r.header("Host");
        if (host == null || !host.startsWith(hostPrefix)) throw new Fail(error(404, "notFound", "No such page"));
        Session ses = s.auth.byCookie(r.cookie("auth_key"));
        JsonObject user = ses == null ? null : s.auth.user(ses);
        String who = user == null ? "Not signed in" : "Signed in as " + str(user, "firstName") + " " + str(user, "lastName");
        return StubServer.html(200, "<!doctype html><html><head><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + who + "</p></body></html>");
    }
}
