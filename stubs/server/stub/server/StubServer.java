/*
 * Stand-in for the cloud video service the app talks to (auth[.stage|.test].vms-cloud.example,
 * api.vms-cloud.example, login.service.example, *.video-cloud.example ... see HOSTS). A small in-memory
 * HTTPS server on 127.0.0.1: it loads a seed file (clients, accounts, users; later cameras, bridges,
 * layouts ...), keeps what the app sends and answers from that store. The endpoints live in *Api classes
 * (AuthApi ...) that register their routes here; TLS and the device websocket are DeviceSocket's, in front. At start it makes, in its directory, the key store
 * (self-signed, SAN = every host name), the client trust store and a hosts file mapping those names to
 * 127.0.0.1; clientFlags() gives the JVM flags a client run needs.
 * Standalone: java stub.server.StubServer SEED.json [PORT=443] [DIR=$TMPDIR/vms-stub]
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    /** Password of the generated key store and trust store. */
    public static final String PASS = "changeit";

    /** Host names the app's code calls; the API host and brand hosts from the seed are added. */
    static final List<String> HOSTS = List.of("localhost", "auth.vms-cloud.example",
            "auth.stage.vms-cloud.example", "auth.test.vms-cloud.example", "api.vms-cloud.example",
            "login.service.example", "login.vendor.example", "login.camera-cloud.example",
            "businessportal.example", "businessportal.vendor.example", "helpcenter.company.example",
            "media.vms-cloud.example");

    static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    public final Store store;
    public final Path dir;
    public final AuthApi auth;
    /** Logs each request to stderr. */
    public boolean verbose;

    private final HttpServer http;
    final DeviceSocket sockets;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final List<Route> routes = new ArrayList<>();

    public StubServer(Path seed, int port, Path dir) throws Exception {
        this.store = new Store(JsonParser.parseString(Files.readString(seed)).getAsJsonObject());
        this.dir = Files.createDirectories(dir);
        makeKeyMaterial();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        sockets = new DeviceSocket(this, sslContext(), port, http.getAddress().getPort(), pool);
        http.createContext("/", this::dispatch);
        http.setExecutor(pool);
        auth = new AuthApi(this);
        new MediaApi(this);
        // Before UsersApi, whose PATCH users/{id} would take users/self: ProfileApi's merges the members sent.
        new ProfileApi(this);
        new UsersApi(this);
        new CameraSettingsApi(this);
        new LegacyDeviceApi(this);
        new DevicesApi(this);
        new AddDevicesApi(this);
        new LayoutsApi(this);
        new ExportsApi(this);
        new LocationsApi(this);
        new PtzApi(this);
        new AccountsApi(this);
        new BridgeSettingsApi(this);
        new VideoSearchApi(this);
        new FirstResponderApi(this);
        new VideoSearchHitsApi(this);
        new TalkdownApi(this);
    }

    public StubServer start() {
        http.start();
        sockets.start();
        return this;
    }

    public void stop() {
        sockets.stop();
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return sockets.port();
    }

    /** Host the token and client-settings answers name; "api.c001.vms-cloud.example" unless the seed sets it. */
    public String apiHost() {
        return store.setting("apiHost", "api.c001.vms-cloud.example");
    }

    /** The {hostname, port} object of token and client-settings answers: this server. */
    JsonObject httpsBaseUrl() {
        JsonObject o = new JsonObject();
        o.addProperty("hostname", apiHost());
        o.addProperty("port", String.valueOf(port()));
        return o;
    }

    /** Every host name the app may call: fixed ones, the API host as the app rewrites it, brand hosts. */
    public List<String> hostNames() {
        LinkedHashSet<String> h = new LinkedHashSet<>(HOSTS);
        String api = apiHost();
        h.add(api);
        h.add(api.replace(".api", ""));
        h.add(api.replace("api.", ""));
        LinkedHashSet<String> brands = new LinkedHashSet<>(List.of("login"));
        for (JsonObject u : store.all("users")) {
            JsonObject legacy = u.getAsJsonObject("legacy");
            if (legacy != null && legacy.has("active_brand_subdomain")) brands.add(Store.str(legacy, "active_brand_subdomain"));
        }
        for (String b : brands) {
            h.add(b + ".video-cloud.example");
            h.add(b + ".videocloud.example");
        }
        return new ArrayList<>(h);
    }

    /** JVM flags for a client run: resolve the app's hosts to 127.0.0.1 and trust this server. */
    public List<String> clientFlags() {
        return List.of("-Djdk.net.hosts.file=" + dir.resolve("hosts"),
                "-Djavax.net.ssl.trustStore=" + dir.resolve("truststore.p12"),
                "-Djavax.net.ssl.trustStorePassword=" + PASS, "-Djavax.net.ssl.trustStoreType=PKCS12");
    }

    // region key material

    /** Makes server.p12, truststore.p12 and hosts in dir with keytool; reused while the names are the same. */
    private void makeKeyMaterial() throws Exception {
        List<String> names = hostNames();
        String san = "SAN=" + names.stream().map(n -> "dns:" + n).collect(Collectors.joining(","))
                + ",dns:*.vms-cloud.example,dns:*.video-cloud.example,dns:*.videocloud.example,ip:127.0.0.1";
        Path ks = dir.resolve("server.p12"), ts = dir.resolve("truststore.p12"), stamp = dir.resolve("san.txt");
        Files.writeString(dir.resolve("hosts"), "127.0.0.1 " + String.join(" ", names) + "\n");
        if (Files.exists(ks) && Files.exists(ts) && Files.exists(stamp) && Files.readString(stamp).equals(san)) return;
        for (Path p : List.of(ks, ts, stamp, dir.resolve("server.pem"))) Files.deleteIfExists(p);
        keytool("-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=vms-cloud stand-in", "-ext", san, "-keystore", ks.toString(), "-storetype", "PKCS12",
                "-storepass", PASS, "-keypass", PASS);
        keytool("-exportcert", "-rfc", "-alias", "stub", "-keystore", ks.toString(), "-storepass", PASS,
                "-file", dir.resolve("server.pem").toString());
        keytool("-importcert", "-noprompt", "-alias", "stub", "-file", dir.resolve("server.pem").toString(),
                "-keystore", ts.toString(), "-storetype", "PKCS12", "-storepass", PASS);
        Files.writeString(stamp, san);
    }

    private static void keytool(String... args) throws Exception {
        List<String> cmd = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "keytool").toString()));
        cmd.addAll(List.of(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException("keytool " + args[0] + " failed: " + out);
    }

    /** SunJSSE by name, so a test JVM with another TLS provider first (Conscrypt) still serves. */
    private SSLContext sslContext() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(dir.resolve("server.p12"))) {
            ks.load(in, PASS.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, PASS.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    // endregion

    // region routing

    public interface Handler {
        Reply handle(Req req) throws Exception;
    }

    private record Route(String method, Pattern path, Handler handler) {}

    /** Registers a handler; "{name}" in the path matches one segment, read with req.var(name). */
    public void route(String method, String path, Handler handler) {
        String regex = Pattern.compile("\\{(\\w+)}").matcher(path.replace(".", "\\.")).replaceAll("(?<$1>[^/]+)");
        routes.add(new Route(method, Pattern.compile(regex), handler));
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Reply reply = null;
        try {
            Req req = new Req(ex);
            boolean pathKnown = false;
            for (Route r : routes) {
                Matcher m = r.path.matcher(req.path);
                if (!m.matches()) continue;
                pathKnown = true;
                if (!r.method.equals(req.method)) continue;
                req.vars = m;
                // One request at a time: the store is plain collections.
                synchronized (this) {
                    reply = r.handler.handle(req);
                }
                break;
            }
            if (reply == null) reply = pathKnown ? error(405, "methodNotAllowed", "Method not allowed")
                    : error(404, "notFound", "No such endpoint: " + req.path);
        } catch (Fail f) {
            reply = f.reply;
        } catch (Exception e) {
            e.printStackTrace();
            reply = error(500, "internalServerError", String.valueOf(e));
        }
        if (verbose) System.err.println(ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host")
                + ex.getRequestURI() + " -> " + reply.status);
        ex.getResponseHeaders().putAll(reply.headers);
        if (reply.type != null) ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    // endregion

    // region request and reply

    /** One request: query and form parameters, JSON body, headers, cookies, path variables. */
    public static final class Req {
        public final String method, path, body;
        public final Headers headers;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> cookies = new HashMap<>();
        Matcher vars;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            headers = ex.getRequestHeaders();
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            parseForm(ex.getRequestURI().getRawQuery());
            String type = headers.getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) parseForm(body);
            for (String line : headers.getOrDefault("Cookie", List.of())) {
                for (String c : line.split(";")) {
                    int eq = c.indexOf('=');
                    if (eq > 0) cookies.put(c.substring(0, eq).trim(), c.substring(eq + 1).trim());
                }
            }
        }

        private void parseForm(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                params.merge(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8), (x, y) -> x + "," + y);
            }
        }

        /** Query parameter, else form field. */
        public String param(String name) {
            return params.get(name);
        }

        public String header(String name) {
            return headers.getFirst(name);
        }

        public String cookie(String name) {
            return cookies.get(name);
        }

        public String var(String name) {
            return URLDecoder.decode(vars.group(name), StandardCharsets.UTF_8);
        }

        /** The body as a JSON object (empty if there is none); 400 if it is not one. */
        public JsonObject json() {
            if (body.isBlank()) return new JsonObject();
            try {
                return JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail(error(400, "badRequest", "Body is not a JSON object"));
            }
        }

        /** Form or query parameter, else a string member of a JSON body. */
        public String field(String name) {
            String v = param(name);
            if (v != null || body.isBlank() || !body.trim().startsWith("{")) return v;
            return Store.str(json(), name);
        }
    }

    public static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Headers headers = new Headers();

        Reply(int status, String type, String body) {
            this.status = status;
            this.type = type;
            this.body = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        }

        /** A binary body (images, streams). */
        Reply(byte[] body, int status, String type) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public Reply header(String name, String value) {
            headers.add(name, value);
            return this;
        }
    }

    /** Thrown by handlers to answer with an error. */
    public static final class Fail extends RuntimeException {
        final Reply reply;

        public Fail(Reply reply) {
            super(null, null, false, false);
            this.reply = reply;
        }
    }

    public static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json", GSON.toJson(body));
    }

    public static Reply html(int status, String body) {
        return new Reply(status, "text/html; charset=utf-8", body);
    }

    public static Reply empty(int status) {
        return new Reply(status, null, null);
    }

    public static Reply redirect(String location) {
        return empty(302).header("Location", location);
    }

    /** The service's API error body: {code, status, message} (VMSErrorV3). */
    public static Reply error(int code, String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("status", status);
        o.addProperty("message", message);
        return json(code, o);
    }

    public static String newId(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    // endregion

    /** The seed, kept and changed in memory: top-level arrays of objects ("users", "accounts" ...) and "settings". */
    public static final class Store {
        final JsonObject root;

        Store(JsonObject root) {
            this.root = root;
        }

        public List<JsonObject> all(String kind) {
            if (!root.has(kind)) root.add(kind, new JsonArray());
            List<JsonObject> list = new ArrayList<>();
            root.getAsJsonArray(kind).forEach(e -> list.add(e.getAsJsonObject()));
            return list;
        }

        public JsonObject byId(String kind, String id) {
            return by(kind, "id", id);
        }

        public JsonObject by(String kind, String field, String value) {
            if (value == null) return null;
            for (JsonObject o : all(kind)) if (value.equals(str(o, field))) return o;
            return null;
        }

        /** Adds o, giving it an id if it has none. */
        public JsonObject add(String kind, JsonObject o) {
            if (!o.has("id")) o.addProperty("id", newId(4));
            all(kind);
            root.getAsJsonArray(kind).add(o);
            return o;
        }

        public boolean remove(String kind, String id) {
            JsonObject o = byId(kind, id);
            return o != null && root.getAsJsonArray(kind).remove(o);
        }

        public String setting(String name, String fallback) {
            JsonObject s = root.getAsJsonObject("settings");
            String v = s == null ? null : str(s, name);
            return v == null ? fallback : v;
        }

        public static String str(JsonObject o, String name) {
            JsonElement e = o == null ? null : o.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: StubServer SEED.json [PORT=443] [DIR]");
            System.exit(2);
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 443;
        Path dir = args.length > 2 ? Path.of(args[2]) : Path.of(System.getProperty("java.io.tmpdir"), "vms-stub");
        StubServer s = new StubServer(Path.of(args[0]), port, dir).start();
        s.verbose = true;
        System.out.println("stand-in server on https://127.0.0.1:" + s.port() + ", hosts: " + String.join(" ", s.hostNames()));
        System.out.println("client JVM flags: " + String.join(" ", s.clientFlags()));
    }
}
