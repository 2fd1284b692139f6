/*
 * Stand-in for the service's sign-in and session endpoints (area A02): OAuth2 token (password,
 * authorization_code, refresh_token, cookie grants), revoke and the authorization page of the code flow;
 * /auth/v3.0/oldCookie, /api/v3.0/clientSettings, /api/v3.0/authorizationTokens (switch account);
 * the session user and account (v3 /users/self, /accounts/self; legacy /g/user, /g/account) and the
 * notification-token registration of a device (/g/notification/register and /unregister, NotificationsClient).
 * Sessions live here: a grant (one sign-in: user, client, refresh token) with its access tokens and cookies.
 */
package stub.server;

import static stub.server.StubServer.Store.str;
import static stub.server.StubServer.error;
import static stub.server.StubServer.json;
import static stub.server.StubServer.newId;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import stub.server.StubServer.Fail;
import stub.server.StubServer.Reply;
import stub.server.StubServer.Req;

public final class AuthApi {

    /** Sections of a user / account answered only when named in ?include= (User.Include, Account.Include). */
    static final Set<String> USER_SECTIONS = Set.of("permissions", "status", "loginDetails", "contactDetails",
            "timeZone", "support", "previewSettings", "timeSettings");
    static final Set<String> ACCOUNT_SECTIONS = Set.of("roleSettings", "timeZone", "workingHours", "brandingInfo",
            "packages", "security", "firstResponders", "defaultCameraSettings", "passwordManagementRules");

    /** One sign-in. */
    public static final class Grant {
        public final String user, client, scope, refreshToken = newId(24);

        Grant(String user, String client, String scope) {
            this.user = user;
            this.client = client;
            this.scope = scope;
        }
    }

    /** What an access token or a cookie stands for: a grant acting in an account until a time. */
    public static final class Session {
        public final Grant grant;
        public final String account;
        long expires;

        Session(Grant grant, String account, long expires) {
            this.grant = grant;
            this.account = account;
            this.expires = expires;
        }
    }

    private record Code(String user, String client, String redirect, String scope, String challenge,
                        String method, long expires) {}

    private final StubServer s;
    private final Map<String, Session> access = new HashMap<>(), cookies = new HashMap<>();
    private final Map<String, Grant> refresh = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();

    AuthApi(StubServer s) {
        this.s = s;
        s.route("POST", "/oauth2/token", this::token);
        s.route("POST", "/oauth2/revoke", this::revoke);
        s.route("GET", "/oauth2/authorize", r -> authorizePage(r, null));
        s.route("POST", "/oauth2/authorize", this::authorize);
        s.route("GET", "/auth/v3.0/oldCookie", this::oldCookie);
        s.route("GET", "/api/v3.0/clientSettings", r -> {
            requireBearer(r);
            JsonObject o = new JsonObject();
            o.add("httpsBaseUrl", s.httpsBaseUrl());
            return json(200, o);
        });
        s.route("POST", "/api/v3.0/authorizationTokens", this::switchAccount);
        s.route("GET", "/api/v3.0/users/self", r -> json(200, view(user(requireBearer(r)), r.param("include"),
                USER_SECTIONS)));
        s.route("GET", "/api/v3.0/accounts/self", r -> json(200, FirstResponderApi.withCounts(s, view(account(requireBearer(r).account),
                r.param("include"), ACCOUNT_SECTIONS))));
        s.route("GET", "/api/v3.0/accounts/self/capabilities", r -> {
            JsonObject c = account(requireBearer(r).account).getAsJsonObject("capabilities");
            return json(200, c == null ? new JsonObject() : c);
        });
        s.route("GET", "/g/user", r -> json(200, legacyUser(requireLegacy(r))));
        s.route("GET", "/g/account", this::legacyAccount);
        s.route("POST", "/g/notification/register", this::registerDevice);
        s.route("POST", "/g/notification/unregister", this::unregisterDevice);
    }

    // region sessions (also for the other *Api classes)

    long accessMillis() {
        return Long.parseLong(s.store.setting("accessTokenSeconds", "3600")) * 1000;
    }

    /** The session of the request's bearer token, or null (also when expired). */
    public Session bearer(Req r) {
        String h = r.header("Authorization");
        if (h == null || !h.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
        Session ses = access.get(h.substring(7).trim());
        return ses == null || ses.expires < System.currentTimeMillis() ? null : ses;
    }

    /** v3 API: a valid bearer token, else 401 (the app then refreshes its token). */
    public Session requireBearer(Req r) {
        Session ses = bearer(r);
        if (ses == null) throw new Fail(error(401, "unauthorized", "Missing, expired or revoked access token"));
        return ses;
    }

    /** The session of an auth_key cookie, or null. */
    Session byCookie(String key) {
        return key == null ? null : cookies.get(key);
    }

    /** Legacy /g/ API: the auth_key (or videobank_sessionid) cookie, else a bearer token, else 401. */
    public Session requireLegacy(Req r) {
        Session ses = r.cookie("auth_key") != null ? cookies.get(r.cookie("auth_key")) : null;
        if (ses == null && r.cookie("videobank_sessionid") != null) ses = cookies.get(r.cookie("videobank_sessionid"));
        if (ses == null) ses = bearer(r);
        if (ses == null) throw new Fail(error(401, "unauthorized", "Not signed in"));
        return ses;
    }

    public JsonObject user(Session ses) {
        return s.store.byId("users", ses.grant.user);
    }

    JsonObject account(String id) {
        JsonObject a = s.store.byId("accounts", id);
        if (a == null) throw new Fail(error(404, "notFound", "No account " + id));
        return a;
    }

    /** True while a token (access, refresh or cookie) is live. */
    public boolean isLive(String token) {
        Session a = access.get(token);
        return refresh.containsKey(token) || cookies.containsKey(token)
                || a != null && a.expires >= System.currentTimeMillis();
    }

    /** Makes every access token expired, as if time had passed; refresh tokens stay valid. */
    public void expireAccessTokens() {
        access.values().forEach(a -> a.expires = 0);
    }

    private String newAccess(Grant g, String account) {
        String t = newId(24);
        access.put(t, new Session(g, account, System.currentTimeMillis() + accessMillis()));
        return t;
    }

    // endregion

    // region OAuth2

    private static Fail oauth(int status, String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        return new Fail(json(status, o));
    }

    /** The client: Basic credentials, else a client_id parameter (public client); checked when the seed lists clients. */
    private String client(Req r) {
        String h = r.header("Authorization"), id = r.param("client_id"), secret = null;
        if (h != null && h.regionMatches(true, 0, "Basic ", 0, 6)) {
            String[] pair = new String(Base64.getDecoder().decode(h.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
            id = URLDecoder.decode(pair[0], StandardCharsets.UTF_8);
            secret = pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : null;
        }
        if (s.store.all("clients").isEmpty()) return id;
        JsonObject c = s.store.byId("clients", id);
        if (c == null || !Objects.equals(str(c, "secret"), secret)) {
            throw oauth(401, "invalid_client", "Client authentication failed");
        }
        return id;
    }

    private JsonObject userByLogin(String email, String password) {
        for (JsonObject u : s.store.all("users")) {
            if (email != null && email.trim().equalsIgnoreCase(str(u, "email")) && str(u, "password") != null
                    && str(u, "password").equals(password)) {
                // A blocked login (the user disabled) signs in no more.
                JsonObject status = u.getAsJsonObject("status");
                return status != null && "blocked".equals(str(status, "loginStatus")) ? null : u;
            }
        }
        return null;
    }

    private Reply token(Req r) throws Exception {
        String grantType = r.param("grant_type"), client = client(r);
        String scope = r.param("scope") == null ? "vms.all" : r.param("scope");
        Grant g;
        String account = null;
        switch (grantType == null ? "" : grantType) {
            case "password" -> {
                JsonObject u = userByLogin(r.param("username"), r.param("password"));
                if (u == null) throw oauth(400, "invalid_grant", "Invalid username or password");
                g = new Grant(str(u, "id"), client, scope);
            }
            case "authorization_code" -> {
                Code c = codes.remove(String.valueOf(r.param("code")));
                if (c == null || c.expires < System.currentTimeMillis() || !c.client.equals(client)
                        || c.redirect != null && !c.redirect.equals(r.param("redirect_uri"))) {
                    throw oauth(400, "invalid_grant", "Invalid or expired authorization code");
                }
                if (c.challenge != null && !c.challenge.equals(pkce(c.method, r.param("code_verifier")))) {
                    throw oauth(400, "invalid_grant", "PKCE verification failed");
                }
                g = new Grant(c.user, client, c.scope);
            }
            case "refresh_token" -> {
                g = refresh.get(String.valueOf(r.param("refresh_token")));
                if (g == null) throw oauth(400, "invalid_grant", "Invalid or revoked refresh token");
            }
            case "cookie" -> {
                Session ses = r.cookie("auth_key") == null ? null : cookies.get(r.cookie("auth_key"));
                if (ses == null) throw oauth(400, "invalid_grant", "No valid session cookie");
                g = ses.grant;
                account = ses.account;
            }
            default -> throw oauth(400, "unsupported_grant_type", "Unsupported grant_type " + grantType);
        }
        refresh.put(g.refreshToken, g);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", newAccess(g, account != null ? account : str(s.store.byId("users", g.user), "accountId")));
        o.addProperty("token_type", "Bearer");
        o.addProperty("expires_in", accessMillis() / 1000);
        o.addProperty("refresh_token", g.refreshToken);
        o.addProperty("scope", g.scope);
        o.add("httpsBaseUrl", s.httpsBaseUrl());
        return json(200, o).header("Cache-Control", "no-store");
    }

    private static String pkce(String method, String verifier) throws Exception {
        if (verifier == null || !"S256".equals(method)) return verifier;
        byte[] d = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(d);
    }

    /** RFC 7009: a refresh token ends its whole sign-in, an access token only itself; unknown tokens are fine. */
    private Reply revoke(Req r) {
        client(r);
        String t = r.param("token");
        if (t == null) throw oauth(400, "invalid_request", "token is required");
        Grant g = refresh.remove(t);
        if (g != null) {
            access.values().removeIf(a -> a.grant == g);
            cookies.values().removeIf(a -> a.grant == g);
        } else {
            access.remove(t);
        }
        return StubServer.empty(200);
    }

    /** Checks client and redirect URI of an authorization request; null if fine, else the error text. */
    private String badAuthorizeRequest(Req r) {
        JsonObject c = s.store.byId("clients", r.param("client_id"));
        if (c == null && !s.store.all("clients").isEmpty()) return "Unknown client";
        JsonArray uris = c == null ? null : c.getAsJsonArray("redirectUris");
        String redirect = r.param("redirect_uri");
        if (redirect == null || uris != null && !uris.contains(new JsonPrimitive(redirect))) {
            return "Redirect URI not registered for this client";
        }
        return null;
    }

    private Reply authorizePage(Req r, String message) {
        String bad = badAuthorizeRequest(r);
        if (bad != null) return StubServer.html(400, "<!doctype html><title>Error</title><p>" + esc(bad) + "</p>");
        StringBuilder h = new StringBuilder("<!doctype html><html><head><title>Sign in</title></head><body>"
                + "<h1>Sign in</h1>");
        if (message != null) h.append("<p class=\"error\">").append(esc(message)).append("</p>");
        h.append("<form method=\"post\" action=\"/oauth2/authorize\">");
        for (String k : List.of("response_type", "client_id", "redirect_uri", "scope", "state", "code_challenge",
                "code_challenge_method")) {
            if (r.param(k) != null) h.append("<input type=\"hidden\" name=\"").append(k).append("\" value=\"")
                    .append(esc(r.param(k))).append("\">");
        }
        h.append("<label>E-mail <input type=\"email\" name=\"username\" value=\"")
                .append(esc(r.param("username") == null ? "" : r.param("username"))).append("\"></label>")
                .append("<label>Password <input type=\"password\" name=\"password\"></label>")
                .append("<button type=\"submit\">Sign in</button></form></body></html>");
        return StubServer.html(200, h.toString());
    }

    /** The form's answer: back to the redirect URI with ?code=&state=, or the page again with an error. */
    private Reply authorize(Req r) {
        if (badAuthorizeRequest(r) != null) return authorizePage(r, null);
        String redirect = r.param("redirect_uri"), state = r.param("state");
        String sep = redirect.contains("?") ? "&" : "?";
        String stateParam = state == null ? "" : "&state=" + enc(state);
        if (!"code".equals(r.param("response_type"))) {
            return StubServer.redirect(redirect + sep + "error=unsupported_response_type" + stateParam);
        }
        JsonObject u = userByLogin(r.param("username"), r.param("password"));
        if (u == null) return authorizePage(r, "Wrong e-mail or password.");
        String code = newId(16);
        codes.put(code, new Code(str(u, "id"), r.param("client_id"), redirect,
                r.param("scope") == null ? "vms.all" : r.param("scope"), r.param("code_challenge"),
                r.param("code_challenge_method") == null ? "plain" : r.param("code_challenge_method"),
                System.currentTimeMillis() + 600_000));
        return StubServer.redirect(redirect + sep + "code=" + code + stateParam);
    }

    private static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String enc(String v) {
        return URLEncoder.encode(v, StandardCharsets.UTF_8);
    }

    // endregion

    // region session endpoints

    /** Cookies for the legacy API, bound to the bearer's session; the auth_key cookie comes last (Cookies.kt reads the last). */
    private Reply oldCookie(Req r) {
        Session ses = requireBearer(r);
        String key = newId(20);
        cookies.put(key, new Session(ses.grant, ses.account, Long.MAX_VALUE));
        return StubServer.empty(200)
                .header("Set-Cookie", "videobank_sessionid=" + key + "; Path=/; Secure; HttpOnly")
                .header("Set-Cookie", "auth_key=" + key + "; Path=/; Secure");
    }

    /** May the session's user act in this account: its own, or one its account resells to. */
    private boolean mayUse(Session ses, JsonObject account) {
        String own = str(user(ses), "accountId");
        return own != null && account != null && (own.equals(str(account, "id")) || own.equals(str(account, "resellerId")));
    }

    private Reply switchAccount(Req r) {
        Session ses = requireBearer(r);
        JsonObject body = r.json();
        String target = str(body, "targetId");
        if (!"account".equals(str(body, "targetType")) || target == null) {
            throw new Fail(error(400, "badRequest", "targetType must be account and targetId given"));
        }
        JsonObject account = s.store.byId("accounts", target);
        if (account == null) throw new Fail(error(404, "notFound", "No account " + target));
        if (!mayUse(ses, account)) throw new Fail(error(403, "forbidden", "No access to account " + target));
        String token = newAccess(ses.grant, target);
        JsonObject o = new JsonObject();
        o.addProperty("accessToken", token);
        o.addProperty("expireTimestamp", Instant.ofEpochMilli(access.get(token).expires).toString());
        o.add("scopes", body.has("scopes") ? body.get("scopes") : new JsonArray());
        return json(200, o);
    }

    /** A stored record without its secrets and legacy part, and without the sections ?include= does not name. */
    private static JsonObject view(JsonObject record, String include, Set<String> sections) {
        JsonObject o = record.deepCopy();
        for (String k : List.of("password", "legacy", "capabilities")) o.remove(k);
        List<String> wanted = include == null ? List.of() : List.of(include.split(","));
        for (String k : sections) if (!wanted.contains(k)) o.remove(k);
        return o;
    }

    /** The user as the legacy /g/user answers it (model.user.User): snake_case fields plus the seed's "legacy" part. */
    private JsonObject legacyUser(Session ses) {
        JsonObject u = user(ses), o = new JsonObject();
        o.addProperty("id", str(u, "id"));
        o.addProperty("user_id", str(u, "id"));
        o.addProperty("owner_account_id", str(u, "accountId"));
        o.addProperty("active_account_id", ses.account);
        o.addProperty("first_name", str(u, "firstName"));
        o.addProperty("last_name", str(u, "lastName"));
        o.addProperty("email", str(u, "email"));
        // A reseller's user is the master while its own reseller account is active; inside a managed one it is not.
        JsonObject own = s.store.byId("accounts", str(u, "accountId"));
        o.addProperty("is_master", ses.account.equals(str(own, "id")) && "resellerAccount".equals(str(own, "type")) ? 1 : 0);
        JsonObject legacy = u.getAsJsonObject("legacy");
        if (legacy != null) legacy.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    /** The account as the legacy /g/account?id= answers it (model.account.AccountResponse). */
    private Reply legacyAccount(Req r) {
        Session ses = requireLegacy(r);
        String id = r.param("id");
        if (id == null) throw new Fail(error(400, "badRequest", "id is required"));
        JsonObject a = account(id);
        if (!mayUse(ses, a)) throw new Fail(error(403, "forbidden", "No access to account " + id));
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", str(a, "name"));
        o.addProperty("contact_email", str(a, "contactEmail"));
        if (a.has("featureFlags")) o.add("feature_flags", a.get("featureFlags")); // e.g. video_search_ga: the bar's Search
        JsonObject legacy = a.getAsJsonObject("legacy");
        if (legacy != null) legacy.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return json(200, o);
    }

    // endregion

    // region notification-token registration

    /** Registers (or re-registers) this device's messaging token for the session's user; answers the device with its id. */
    private Reply registerDevice(Req r) {
        Session ses = requireLegacy(r);
        JsonObject sent = r.body.trim().startsWith("{") ? r.json() : new JsonObject();
        r.params.forEach(sent::addProperty);
        String token = str(sent, "token");
        if (token == null) throw new Fail(error(400, "badRequest", "token is required"));
        JsonObject device = s.store.all("notificationDevices").stream()
                .filter(d -> token.equals(str(d, "token")) && ses.grant.user.equals(str(d, "userId")))
                .findFirst().orElseGet(() -> s.store.add("notificationDevices", new JsonObject()));
        sent.remove("id");
        sent.entrySet().forEach(e -> device.add(e.getKey(), e.getValue()));
        device.addProperty("userId", ses.grant.user);
        return json(200, device);
    }

    /** Removes the session user's device registered with the form's token. */
    private Reply unregisterDevice(Req r) {
        String user = requireLegacy(r).grant.user, token = r.param("token");
        if (token == null) throw new Fail(error(400, "badRequest", "token is required"));
        JsonObject d = s.store.all("notificationDevices").stream()
                .filter(x -> token.equals(str(x, "token")) && user.equals(str(x, "userId"))).findFirst().orElse(null);
        if (d == null) throw new Fail(error(404, "notFound", "No such device"));
        s.store.remove("notificationDevices", str(d, "id"));
        return StubServer.empty(200);
    }

    // endregion
}
