/*
 * Stand-in for the service's location endpoints (area A11, maps): v3 /locations, the account's sites from
 * the seed's "locations" array (each record with its accountId), filtered by ?q= (part of the name), paged
 * by pageSize / pageToken (the offset) as PagedResponse. A camera's place on the map (latitude, longitude,
 * azimuth, floor, rangeInMeters) is its record's "devicePosition" in the seed's "cameras", answered by
 * DevicesApi's /cameras?include=devicePosition; the map's floors are the floors of those positions.
 */
package stub.server;

import static stub.server.StubServer.Store.str;
import static stub.server.StubServer.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import stub.server.StubServer.Reply;
import stub.server.StubServer.Req;

public final class LocationsApi {

    private final StubServer s;

    LocationsApi(StubServer s) {
        this.s = s;
        s.route("GET", DevicesApi.API + "locations", this::list);
    }

    private Reply list(Req r) {
        String account = s.auth.requireBearer(r).account;
        String q = r.param("q");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject o : s.store.all("locations")) {
            if (!account.equals(str(o, "accountId"))) continue;
            if (q != null && !String.valueOf(str(o, "name")).toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT))) continue;
            all.add(o);
        }
        int size = number(r.param("pageSize"), 100), from = number(r.param("pageToken"), 0);
        JsonArray results = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) results.add(all.get(i));
        JsonObject page = new JsonObject();
        page.addProperty("nextPageToken", from + size < all.size() ? String.valueOf(from + size) : "");
        page.addProperty("totalSize", all.size());
        page.add("results", results);
        return json(200, page);
    }

    private static int number(String v, int fallback) {
        try {
            return v == null || v.isBlank() ? fallback : Math.max(0, Integer.parseInt(v.trim()));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
