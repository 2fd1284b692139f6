/*
 * Stand-in for a bridge on the phone's local network (area A03, bridge configurator): the line protocol
 * the app's BridgeManager speaks on a TCP port. On each connection the bridge sends
 * "Cloud-Managed Video Device Nonce: <nonce>"; the app answers "Hash: <sha-256 hex of nonce + shared
 * secret>", the bridge "OK." (or an error and hangs up), then one JSON command line gets one JSON line back.
 * Commands: get_personality, set_personality, validate_network, bridge_status, validate_password,
 * change_password, get_lte, get_lte_usage, reset_lte, netdiag, reboot, factory_reset. The bridge keeps what
 * it is sent (its personality with its networks, its password, reboots). Its first state is the seed's
 * "localBridge" object; the port comes from the run's setting -Dbridge.port.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.regex.Pattern;

public final class StandInBridge {
    /** The secret the app salts the nonce with (BridgeManager's handshake). */
    static final String SECRET = "HANDSHAKE_SECRET_PLACEHOLDER";
    private static final Pattern IPV4 = Pattern.compile("((25[0-5]|2[0-4]\\d|1?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1?\\d?\\d)");

    /** What the bridge holds: personality {id, serialNumber, hardwareRev, network}, password, version, reboots... */
    public final JsonObject state;
    private final ServerSocket socket;
    private final int port;
    private final Gson gson = new Gson();

    public StandInBridge(JsonObject state, int port) throws IOException {
        this.state = state;
        this.port = port;
        Object held = System.getProperties().remove(HELD + port);
        if (held != null) ((Socket) held).close();
        this.socket = new ServerSocket(port, 8, InetAddress.getLoopbackAddress());
    }

    private static final String HELD = "stub.bridge.held.";

    /**
     * Holds the port (bound, not listening) until a stand-in bridge takes it, so that no outgoing
     * connection of a long run takes it as its own local port meanwhile. Kept in the JVM's properties:
     * each Robolectric sandbox loads its own copy of this class.
     */
    public static void hold(int port) {
        if (System.getProperties().get(HELD + port) != null) return;
        try {
            Socket held = new Socket();
            held.setReuseAddress(true);
            held.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
            System.getProperties().put(HELD + port, held);
        } catch (IOException e) {
            // in use already: the bridge's own bind reports it
        }
    }

    public StandInBridge start() {
        Thread t = new Thread(() -> {
            while (!socket.isClosed()) {
                try (Socket c = socket.accept()) {
                    serve(c);
                } catch (IOException e) {
                    // a closed server socket ends the loop; a dropped client is the app's business
                }
            }
        }, "stand-in bridge");
        t.setDaemon(true);
        t.start();
        return this;
    }

    public void stop() throws IOException {
        socket.close();
        hold(port);
    }

    private void serve(Socket c) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8));
        PrintWriter out = new PrintWriter(c.getOutputStream(), true);
        String nonce = Long.toHexString(Double.doubleToLongBits(Math.random()));
        out.println("Cloud-Managed Video Device Nonce: " + nonce);
        String line = in.readLine();
        if (line == null || !line.startsWith("Hash: ")) return; // a probe (keep-alive): the banner was all it wanted
        if (!line.substring(6).trim().equals(sha256(nonce + SECRET))) {
            out.println("Error: bad hash.");
            return;
        }
        out.println("OK.");
        String request = in.readLine();
        if (request == null) return;
        JsonObject cmd;
        try {
            cmd = gson.fromJson(request, JsonObject.class);
        } catch (RuntimeException e) {
            cmd = null;
        }
        out.println(gson.toJson(cmd == null ? error("Bad request.") : answer(cmd)));
    }

    private synchronized JsonElement answer(JsonObject cmd) {
        JsonObject personality = state.getAsJsonObject("personality");
        String name = String.valueOf(StubServer.Store.str(cmd, "cmd"));
        switch (name) {
            case "get_personality": {
                JsonObject p = personality.deepCopy();
                p.addProperty("cmd", name);
                return p;
            }
            case "set_personality": {
                JsonObject network = cmd.getAsJsonObject("network");
                if (network == null) return error("network is required.");
                // Each interface's fields update the ones held (the CamLAN's "off" is sent without its address).
                JsonObject held = personality.getAsJsonObject("network"), saved = new JsonObject();
                for (String iface : network.keySet()) {
                    JsonObject n = held != null && held.has(iface) ? held.getAsJsonObject(iface).deepCopy() : new JsonObject();
                    network.getAsJsonObject(iface).entrySet().forEach(e -> n.add(e.getKey(), e.getValue()));
                    String problem = problem(n);
                    if (problem != null) return error(problem);
                    saved.add(iface, n);
                }
                personality.add("network", saved);
                return error("Settings saved OK.");
            }
            case "validate_network": {
                String problem = problem(cmd.get("new_config"));
                return problem == null ? status("Looks OK") : status(problem);
            }
            case "bridge_status": {
                JsonObject s = new JsonObject();
                s.add("esn", personality.get("id"));
                s.add("activationCode", state.get("activationCode"));
                s.add("version", state.get("version"));
                s.addProperty("state", "running");
                JsonObject net = personality.getAsJsonObject("network");
                s.addProperty("route", net != null && net.has("wan0") ? "wan0" : "wwan0");
                s.add("personality", personality.deepCopy());
                return s;
            }
            case "validate_password":
                return status(String.valueOf(StubServer.Store.str(cmd, "pass")).equals(StubServer.Store.str(state, "password"))
                        && "admin".equals(StubServer.Store.str(cmd, "user")) ? "OK" : "Invalid credentials.");
            case "change_password": {
                String password = StubServer.Store.str(cmd, "password");
                if (password == null || password.length() < 8) return error("Password must be at least 8 characters.");
                state.addProperty("password", password);
                return status("Password changed OK.");
            }
            case "get_lte": {
                JsonObject r = new JsonObject();
                r.add("lte", state.has("lte") ? state.get("lte") : new JsonObject());
                return r;
            }
            case "get_lte_usage":
                return state.has("lteUsage") ? state.get("lteUsage") : new JsonArray();
            case "reset_lte":
                state.add("lteUsage", new JsonArray());
                return status("OK");
            case "netdiag": {
                // One run over the polls: "started", then "running" with one more line each poll (the log so
                // far), then "done" with the whole log; the poll after that starts a new run.
                JsonArray lines = new JsonArray();
                JsonObject net = personality.getAsJsonObject("network");
                if (net != null) for (String iface : net.keySet()) {
                    JsonObject n = net.getAsJsonObject(iface);
                    lines.add(iface + ": " + (n.has("ipaddr") ? n.get("ipaddr").getAsString() : "no address"));
                }
                int step = state.has("netdiagStep") ? state.get("netdiagStep").getAsInt() : 0;
                state.addProperty("netdiagStep", step > lines.size() ? 0 : step + 1);
                if (step == 0) return status("started");
                JsonObject r = status(step > lines.size() ? "done" : "running");
                JsonArray output = new JsonArray();
                for (int i = 0; i < Math.min(step, lines.size()); i++) output.add(lines.get(i));
                r.add("output", output);
                return r;
            }
            case "reboot":
                state.addProperty("reboots", state.has("reboots") ? state.get("reboots").getAsInt() + 1 : 1);
                return status("OK");
            case "factory_reset":
                state.addProperty("factoryResets", state.has("factoryResets") ? state.get("factoryResets").getAsInt() + 1 : 1);
                return status("OK");
            default:
                return error("Unknown command: " + name);
        }
    }

    /** Why a manual network config cannot be used, or null. */
    private static String problem(JsonElement config) {
        if (config == null || !config.isJsonObject()) return null;
        JsonObject c = config.getAsJsonObject();
        if (!"manual".equals(StubServer.Store.str(c, "method"))) return null;
        for (String field : new String[] {"ipaddr", "netmask"}) {
            String v = StubServer.Store.str(c, field);
            if (v == null || !IPV4.matcher(v).matches()) return "Invalid " + field + ".";
        }
        String gateway = StubServer.Store.str(c, "gateway");
        if (gateway != null && !gateway.isEmpty() && !IPV4.matcher(gateway).matches()) return "Invalid gateway.";
        return null;
    }

    private static JsonObject status(String s) {
        JsonObject o = new JsonObject();
        o.addProperty("status", s);
        return o;
    }

    private static JsonObject error(String s) {
        JsonObject o = new JsonObject();
        o.addProperty("error", s);
        return o;
    }

    static String sha256(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
