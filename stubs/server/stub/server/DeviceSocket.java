/*
 * The stand-in's front door on its port, and the device socket behind the app's
 * wss://<brand>.video-cloud.example/api/v2/Device/<account>/Events. Each TLS connection is either that
 * websocket (an HTTP upgrade) or handed on, byte for byte, to the plain HTTP server that holds the
 * routes. On the socket the app sends which ids it follows ({"cameras": {id: {resources, events}}},
 * each request replacing the last); push() sends each follower of an id {"data": {id: {...}}}.
 * A device's status travels as the socket's status bits. Other websockets on this port are channels
 * (channel(): a path pattern and what reads their text frames; TalkdownApi ...).
 */
package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;

final class DeviceSocket {

    private static final Pattern PATH = Pattern.compile("^GET /api/v2/Device/([^/ ]+)/Events[ ?]");
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    // Status bits the app reads: off and bridge-offline are set while not so.
    private static final long ON = 1L << 17, ONLINE = 1L << 18, BRIDGE_ONLINE = 1L << 20, BAD_CREDENTIALS = 0x100;

    private final StubServer s;
    private final ServerSocket front;
    private final int back;
    private final ExecutorService pool;
    /** Open sockets and the ids each follows. */
    private final Map<OutputStream, Set<String>> followers = new ConcurrentHashMap<>();
    /** Other websockets: a request line pattern and what opens one (after the handshake). */
    private final Map<Pattern, Channel> channels = new ConcurrentHashMap<>();
    /** The open sockets themselves, closed with the server so that no client keeps one (and its port). */
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();

    DeviceSocket(StubServer s, SSLContext tls, int port, int back, ExecutorService pool) throws IOException {
        this.s = s;
        this.front = tls.getServerSocketFactory().createServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        this.back = back;
        this.pool = pool;
    }

    /** Opens a channel socket: returns what reads each text frame, and null when the socket closes. */
    interface Channel {
        java.util.function.Consumer<String> open(Matcher path, String head, OutputStream out);
    }

    void channel(Pattern path, Channel channel) {
        channels.put(path, channel);
    }

    int port() {
        return front.getLocalPort();
    }

    void start() {
        pool.execute(() -> {
            while (!front.isClosed()) {
                try {
                    Socket c = front.accept();
                    pool.execute(() -> serve(c));
                } catch (IOException closed) {
                    return;
                }
            }
        });
    }

    void stop() {
        try {
            front.close();
            for (Socket c : open) c.close();
        } catch (IOException ignored) {
        }
    }

    /** Sends a camera's connection status ("online", "off" ...) to those who follow it. */
    void status(String id, String connectionStatus) {
        JsonObject o = new JsonObject();
        o.addProperty("status", bits(connectionStatus));
        push(id, o);
    }

    /** A connection status as the status bits the app reads (also the legacy API's camera_info.status). */
    static long bits(String connectionStatus) {
        return switch (connectionStatus) {
            case "online" -> ON | ONLINE | BRIDGE_ONLINE;
            case "off" -> ONLINE | BRIDGE_ONLINE;
            case "bridgeOffline" -> ON;
            case "invalidCredentials" -> ON | BRIDGE_ONLINE | BAD_CREDENTIALS;
            default -> ON | BRIDGE_ONLINE;
        };
    }

    void push(String id, JsonObject values) {
        JsonObject data = new JsonObject(), message = new JsonObject();
        data.add(id, values);
        message.add("data", data);
        byte[] text = message.toString().getBytes(StandardCharsets.UTF_8);
        followers.forEach((out, ids) -> {
            if (ids.contains(id)) send(out, 1, text);
        });
    }

    private void serve(Socket c) {
        try (c) {
            InputStream in = new BufferedInputStream(c.getInputStream());
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1) {
                head.write(b);
                if (head.size() >= 4 && new String(head.toByteArray(), head.size() - 4, 4, StandardCharsets.ISO_8859_1).equals("\r\n\r\n")) break;
            }
            String h = head.toString(StandardCharsets.ISO_8859_1);
            if (h.toLowerCase().contains("\nupgrade: websocket")) {
                socket(c, in, h);
                return;
            }
            try (Socket to = new Socket(InetAddress.getByName("127.0.0.1"), back)) {
                to.getOutputStream().write(head.toByteArray());
                pool.execute(() -> {
                    try (c) {
                        to.getInputStream().transferTo(c.getOutputStream());
                    } catch (IOException ignored) {
                    }
                });
                in.transferTo(to.getOutputStream());
            }
        } catch (IOException ignored) {
        }
    }

    private void socket(Socket c, InputStream in, String head) throws IOException {
        OutputStream out = c.getOutputStream();
        Matcher m = PATH.matcher(head);
        String key = header(head, "sec-websocket-key");
        Map.Entry<Pattern, Channel> ch = channels.entrySet().stream().filter(e -> e.getKey().matcher(head).find()).findFirst().orElse(null);
        if (key == null || ch == null && (!m.find() || s.store.byId("accounts", m.group(1)) == null)) {
            out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            return;
        }
        String accept;
        try {
            accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + GUID).getBytes(StandardCharsets.ISO_8859_1)));
        } catch (Exception e) {
            throw new IOException(e);
        }
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        java.util.function.Consumer<String> reader = null;
        if (ch == null) followers.put(out, Set.of());
        else (m = ch.getKey().matcher(head)).find();
        open.add(c);
        try {
            if (ch != null) reader = ch.getValue().open(m, head, out);
            DataInputStream frames = new DataInputStream(in);
            while (true) {
                int first = frames.readUnsignedByte(), second = frames.readUnsignedByte();
                long length = second & 0x7f;
                if (length == 126) length = frames.readUnsignedShort();
                else if (length == 127) length = frames.readLong();
                byte[] mask = new byte[4], payload = new byte[(int) length];
                if ((second & 0x80) != 0) frames.readFully(mask);
                frames.readFully(payload);
                for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                switch (first & 0x0f) {
                    case 1 -> {
                        if (reader != null) reader.accept(new String(payload, StandardCharsets.UTF_8));
                        else follow(out, new String(payload, StandardCharsets.UTF_8));
                    }
                    case 8 -> {
                        send(out, 8, payload);
                        return;
                    }
                    case 9 -> send(out, 10, payload);
                    default -> { }
                }
            }
        } finally {
            if (reader != null) reader.accept(null);
            followers.remove(out);
            open.remove(c);
        }
    }

    private void follow(OutputStream out, String request) {
        try {
            JsonObject cameras = JsonParser.parseString(request).getAsJsonObject().getAsJsonObject("cameras");
            if (cameras != null) followers.put(out, Set.copyOf(cameras.keySet()));
        } catch (RuntimeException notJson) {
            // A request that is not the subscription shape leaves the followed ids as they were.
        }
    }

    static void send(OutputStream out, int opcode, byte[] payload) {
        synchronized (out) {
            try {
                ByteArrayOutputStream frame = new ByteArrayOutputStream();
                frame.write(0x80 | opcode);
                if (payload.length < 126) frame.write(payload.length);
                else if (payload.length < 65536) {
                    frame.write(126);
                    frame.write(payload.length >> 8);
                    frame.write(payload.length & 0xff);
                } else {
                    frame.write(127);
                    for (int i = 7; i >= 0; i--) frame.write(i < 4 ? (int) ((long) payload.length >> (8 * i)) & 0xff : 0);
                }
                frame.write(payload);
                out.write(frame.toByteArray());
                out.flush();
            } catch (IOException gone) {
                // The reader of this socket removes it when its connection ends.
            }
        }
    }

    private static String header(String head, String name) {
        for (String line : head.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) return line.substring(colon + 1).trim();
        }
        return null;
    }
}
