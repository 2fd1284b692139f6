/*
 * Stand-in for the service's media and event endpoints (area A07, live view and history browser):
 * /api/v3.0/media (recordings of a camera in a period), /api/v3.0/eventTypes, /api/v3.0/events:listFieldValues
 * (the event types an actor produced), /api/v3.0/events (events of an actor in a period, paged) and
 * /api/v3.0/eventSubscriptions (a subscription to new events, delivered as server-sent events), and each recording's
 * mp4Url (an MP4 of the recording's length made here: one grey H.263 picture a second).
 * Seed arrays: "media", "eventTypes", "events"; subscriptions are kept in "eventSubscriptions".
 */
package stub.server;

import static stub.server.StubServer.Store.str;
import static stub.server.StubServer.error;
import static stub.server.StubServer.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URI;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;

import stub.server.StubServer.Fail;
import stub.server.StubServer.Reply;
import stub.server.StubServer.Req;

public final class MediaApi {
    private final StubServer s;

    MediaApi(StubServer s) {
        this.s = s;
        // The seed dates its events and recordings on one day; they are moved by whole days to the last day on which
        // they all lie in the past (today once their time of day has passed), so the history browser shows them any day.
        long newest = Stream.of("events", "media").flatMap(k -> s.store.all(k).stream()).mapToLong(o -> millis(str(o, "endTimestamp"))).max().orElse(0);
        long days = Math.floorDiv(Instant.now().toEpochMilli() - newest, 86_400_000L);
        for (String kind : new String[] {"events", "media"})
            for (JsonObject o : s.store.all(kind))
                for (String f : new String[] {"startTimestamp", "endTimestamp"})
                    if (str(o, f) != null) o.addProperty(f, Instant.ofEpochMilli(millis(str(o, f))).plus(days, ChronoUnit.DAYS).toString());
        s.route("GET", "/api/v3.0/media", this::media);
        s.route("GET", "/api/v3.0/eventTypes", r -> page(r, s.store.all("eventTypes")));
        s.route("GET", "/api/v3.0/events:listFieldValues", this::fieldValues);
        s.route("GET", "/api/v3.0/events", this::events);
        s.route("POST", "/api/v3.0/eventSubscriptions", this::subscribe);
        for (JsonObject m : s.store.all("media"))
            if (str(m, "mp4Url") != null) s.route("GET", URI.create(str(m, "mp4Url")).getPath(), r -> recording(r, m));
    }

    /** The recording as an MP4 (ISO 14496-12) of its length: one H.263 picture a second, moov before mdat. */
    private Reply recording(Req r, JsonObject m) throws IOException {
        s.auth.requireBearer(r);
        int n = (int) Math.max(1, (millis(str(m, "endTimestamp")) - millis(str(m, "startTimestamp"))) / 1000), ms = n * 1000;
        ByteArrayOutputStream mdat = new ByteArrayOutputStream();
        for (int i = 0; i < n; i++) mdat.write(picture(i * 30 % 256));
        int[] unity = {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000};
        byte[] ftyp = box("ftyp", "isom", 512, "isom", "mp41"), moov = new byte[0];
        for (int pass = 0; pass < 2; pass++) moov = box("moov", box("mvhd", 0, 0, 0, 1000, ms, 0x10000, 0x1000000, 0, 0, unity, new byte[24], 2),
                box("trak", box("tkhd", 7, 0, 0, 1, 0, ms, 0, 0, 0, 0, unity, 128 << 16, 96 << 16), box("mdia",
                        box("mdhd", 0, 0, 0, 1000, ms, 0x55c40000), box("hdlr", 0, 0, "vide", 0, 0, 0, "\0"),
                        box("minf", box("vmhd", 1, 0, 0), box("dinf", box("dref", 0, 1, box("url ", 1))), box("stbl",
                                box("stsd", 0, 1, box("s263", 0, (short) 0, (short) 1, new byte[16], (short) 128, (short) 96,
                                        0x480000, 0x480000, 0, (short) 1, new byte[32], (short) 24, (short) -1, box("d263", "stnd", new byte[] {0, 10, 0}))),
                                box("stts", 0, 1, n, 1000), box("stsc", 0, 1, 1, n, 1), box("stsz", 0, mdat.size() / n, n),
                                box("stco", 0, 1, ftyp.length + moov.length + 8))))));
        return new Reply(box("", ftyp, moov, box("mdat", mdat.toByteArray())), 200, "video/mp4");
    }

    /** A box: size, type and its fields (int, short, int[], bytes, ASCII text) in order; type "" writes the fields alone. */
    private static byte[] box(String type, Object... fields) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (Object f : fields) {
            if (f instanceof Integer i) out.writeInt(i);
            else if (f instanceof Short h) out.writeShort(h);
            else if (f instanceof int[] a) for (int i : a) out.writeInt(i);
            else if (f instanceof byte[] b) out.write(b);
            else out.writeBytes((String) f);
        }
        if (type.isEmpty()) return bytes.toByteArray();
        ByteArrayOutputStream boxed = new ByteArrayOutputStream();
        new DataOutputStream(boxed).writeInt(8 + bytes.size());
        boxed.writeBytes(type.getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        bytes.writeTo(boxed);
        return boxed.toByteArray();
    }

    /**
     * One sub-QCIF (128x96) H.263 intra picture with temporal reference tr: picture header (PSC, TR, PTYPE, PQUANT 8,
     * CPM, PEI), then its 48 macroblocks intra with no coefficients (MCBPC 1, CBPY 0011), each block's DC mid grey.
     */
    private static byte[] picture(int tr) {
        StringBuilder b = new StringBuilder("0000000000000000100000").append(String.format("%8s", Integer.toBinaryString(tr)).replace(' ', '0'))
                .append("1000000100000").append("01000").append("00").append(("10011" + "1".repeat(48)).repeat(48));
        b.append("0".repeat(-b.length() & 7));
        byte[] out = new byte[b.length() / 8];
        for (int i = 0; i < out.length; i++) out[i] = (byte) Integer.parseInt(b.substring(i * 8, i * 8 + 8), 2);
        return out;
    }

    /** Milliseconds of an ISO date-time, as the app writes it (Joda's DateTime.toString()). */
    static long millis(String iso) {
        return OffsetDateTime.parse(iso).toInstant().toEpochMilli();
    }

    private static String required(Req r, String name) {
        String v = r.param(name);
        if (v == null || v.isEmpty()) throw new Fail(error(400, "badRequest", "Missing parameter " + name));
        return v;
    }

    /** Items that overlap [start, end) of the request (fields startTimestamp / endTimestamp; no end = still open). */
    private static Predicate<JsonObject> inPeriod(Req r) {
        String gte = r.param("startTimestamp__gte"), lte = r.param("endTimestamp__lte");
        long from = gte == null ? Long.MIN_VALUE : millis(gte), to = lte == null ? Long.MAX_VALUE : millis(lte);
        return o -> {
            long start = millis(str(o, "startTimestamp"));
            String end = str(o, "endTimestamp");
            return start < to && (end == null ? Long.MAX_VALUE : millis(end)) > from;
        };
    }

    /** One page of results: pageToken is the offset of the first item, nextPageToken that of the next page. */
    private static Reply page(Req r, List<JsonObject> items) {
        int from = r.param("pageToken") == null || r.param("pageToken").isEmpty() ? 0 : Integer.parseInt(r.param("pageToken"));
        int size = r.param("pageSize") == null ? 100 : Math.max(1, Integer.parseInt(r.param("pageSize")));
        int to = Math.min(items.size(), from + size);
        JsonArray results = new JsonArray();
        for (JsonObject o : items.subList(Math.min(from, to), to)) results.add(o);
        JsonObject body = new JsonObject();
        body.addProperty("nextPageToken", to < items.size() ? String.valueOf(to) : "");
        body.addProperty("prevPageToken", from > 0 ? String.valueOf(Math.max(0, from - size)) : "");
        body.addProperty("totalSize", items.size());
        body.add("results", results);
        return json(200, body);
    }

    private Reply media(Req r) {
        s.auth.requireBearer(r);
        String device = required(r, "deviceId"), type = r.param("type"), mediaType = r.param("mediaType");
        Predicate<JsonObject> period = inPeriod(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : s.store.all("media")) {
            if (!device.equals(str(m, "deviceId")) || !period.test(m)) continue;
            if (type != null && !type.equals(str(m, "type"))) continue;
            if (mediaType != null && !mediaType.equals(str(m, "mediaType"))) continue;
            out.add(m);
        }
        out.sort((a, b) -> Long.compare(millis(str(a, "startTimestamp")), millis(str(b, "startTimestamp"))));
        return page(r, out);
    }

    private List<JsonObject> eventsOf(String actor) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : s.store.all("events")) if (actor.equals(str(e, "actor"))) out.add(e);
        return out;
    }

    /** {"type": [...]}: the distinct types of the actor's events. */
    private Reply fieldValues(Req r) {
        s.auth.requireBearer(r);
        Set<String> types = new LinkedHashSet<>();
        for (JsonObject e : eventsOf(required(r, "actor"))) types.add(str(e, "type"));
        JsonArray a = new JsonArray();
        types.forEach(a::add);
        JsonObject body = new JsonObject();
        body.add("type", a);
        return json(200, body);
    }

    private Reply events(Req r) {
        s.auth.requireBearer(r);
        String typesIn = r.param("type__in");
        Set<String> types = typesIn == null || typesIn.isEmpty() ? null : Set.of(typesIn.split(","));
        Predicate<JsonObject> period = inPeriod(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : eventsOf(required(r, "actor"))) {
            if ((types == null || types.contains(str(e, "type"))) && period.test(e)) out.add(e);
        }
        out.sort((a, b) -> Long.compare(millis(str(a, "startTimestamp")), millis(str(b, "startTimestamp"))));
        return page(r, out);
    }

    /** Keeps the subscription (its filters) and answers it with the URL of its event stream on this server. */
    private Reply subscribe(Req r) {
        s.auth.requireBearer(r);
        JsonObject body = r.json();
        JsonElement filters = body.get("filters");
        JsonObject config = body.getAsJsonObject("deliveryConfig");
        if (config == null || filters == null || !filters.isJsonArray())
            throw new Fail(error(400, "badRequest", "deliveryConfig and filters are required"));
        JsonObject sub = new JsonObject();
        sub.add("filters", filters);
        s.store.add("eventSubscriptions", sub);
        JsonObject delivery = config.deepCopy();
        delivery.addProperty("sseUrl", "https://" + s.apiHost() + ":" + s.port()
                + "/api/v3.0/eventSubscriptions/" + str(sub, "id") + "/sse");
        sub.add("deliveryConfig", delivery);
        return json(201, sub);
    }
}
