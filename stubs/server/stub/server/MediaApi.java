/*
 * Stand-in for the service's media and event endpoints (area A07, live view and history browser):
 * /api/v3.0/media (recordings of a camera in a period), /api/v3.0/eventTypes, /api/v3.0/events:listFieldValues
 * (the event types an actor produced), /api/v3.0/events (events of an actor in a period, paged) and
 * /api/v3.0/eventSubscriptions (a subscription to new events, delivered as server-sent events).
 * Seed arrays: "media", "eventTypes", "events"; subscriptions are kept in "eventSubscriptions".
 */
package stub.server;

import static stub.server.StubServer.Store.str;
import static stub.server.StubServer.error;
import static stub.server.StubServer.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
