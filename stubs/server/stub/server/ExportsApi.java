/*
 * Stand-in for the service's export, job and file endpoints (area A08, archive, downloads and exports):
 * POST v3 /exports turns the app's ExportDetails into a download job of the signed-in user (seed "jobs",
 * destination export://archive/<directory>/<name> or export://downloads/<name>), /exports/{id}:copy starts a
 * job again; a started job succeeds FINISH_SECONDS later and its file (the export's camera, type and period as
 * its bytes) lands at its destination: the archive folder, or the root (kept 30 days) for downloads;
 * /jobs lists the user's jobs (?userId, ?sort=-createTimestamp, pageSize / pageToken offset) and
 * DELETE /jobs/{id} removes one; /files lists the account's archive files (seed "files", ?directory, ?name__contains, ?mimeType) and
 * PATCH /files/{id} keeps a file's new name, notes or tags, /files/{id}:download answers a file's bytes (its "content" text);
 * the legacy DownloadsActivity's GET /g/download/list (the user's "legacyDownloads") and POST /g/download (a new one).
 */
package stub.server;

import static stub.server.StubServer.Store.str;
import static stub.server.StubServer.empty;
import static stub.server.StubServer.error;
import static stub.server.StubServer.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import stub.server.AuthApi.Session;
import stub.server.StubServer.Reply;
import stub.server.StubServer.Req;

public final class ExportsApi {

    static final int FINISH_SECONDS = 5;

    private final StubServer s;

    ExportsApi(StubServer s) {
        this.s = s;
        s.route("POST", DevicesApi.API + "exports", this::create);
        s.route("POST", DevicesApi.API + "exports/{id}:copy", this::copy);
        s.route("GET", DevicesApi.API + "jobs", this::jobs);
        s.route("DELETE", DevicesApi.API + "jobs/{id}", r -> {
            JsonObject job = job(r);
            s.store.remove("jobs", str(job, "id"));
            return empty(204);
        });
        s.route("GET", DevicesApi.API + "files", this::files);
        s.route("PATCH", DevicesApi.API + "files/{id}", r -> {
            JsonObject f = file(r), d = r.json();
            for (String k : new String[] {"name", "notes", "tags"}) if (d.has(k)) f.add(k, d.get(k).deepCopy());
            return empty(204);
        });
        s.route("GET", "/g/download/list", r -> {
            Session ses = s.auth.requireLegacy(r);
            JsonArray out = new JsonArray();
            for (JsonObject d : s.store.all("legacyDownloads")) if (ses.grant.user.equals(str(d, "user_id"))) out.add(d);
            return json(200, out);
        });
        s.route("POST", "/g/download", this::legacyDownload);
        s.route("GET", DevicesApi.API + "files/{id}:download", r -> {
            JsonObject f = file(r);
            return new Reply(200, str(f, "mimeType"), String.valueOf(str(f, "content")));
        });
    }

    private Reply create(Req r) {
        Session ses = s.auth.requireBearer(r);
        JsonObject d = r.json();
        JsonObject info = d.has("info") ? d.getAsJsonObject("info") : new JsonObject();
        String name = str(info, "name"), dir = str(info, "directory"), type = str(d, "type");
        if (str(d, "deviceId") == null || name == null || name.isBlank() || type == null || !d.has("period")) {
            return error(400, "badRequest", "deviceId, type, period and info.name are required");
        }
        String path = dir == null || dir.isBlank() || dir.equals("/") ? "" : dir.replaceAll("^/+|/+$", "") + "/";
        JsonObject original = new JsonObject();
        original.addProperty("type", type);
        JsonObject args = new JsonObject();
        args.addProperty("deviceId", str(d, "deviceId"));
        args.addProperty("destination", (d.has("skipSyncToCloud") && d.get("skipSyncToCloud").getAsBoolean()
                ? "export://downloads/" : "export://archive/") + path + name);
        JsonArray intervals = new JsonArray();
        intervals.add(d.getAsJsonObject("period").deepCopy());
        args.add("intervals", intervals);
        args.add("originalRequest", original);
        JsonObject job = new JsonObject();
        job.addProperty("type", "export");
        job.addProperty("namespace", "media");
        job.addProperty("userId", ses.grant.user);
        job.addProperty("accountId", ses.account);
        job.add("arguments", args);
        job.add("request", d);
        job.addProperty("state", "started");
        job.addProperty("progress", 0.0);
        String now = Instant.now().toString();
        job.addProperty("createTimestamp", now);
        job.addProperty("updateTimestamp", now);
        return json(201, finishLater(s.store.add("jobs", job)));
    }

    /** The job, which succeeds FINISH_SECONDS later (unless deleted by then) with its file at its destination. */
    private JsonObject finishLater(JsonObject job) {
        CompletableFuture.delayedExecutor(FINISH_SECONDS, TimeUnit.SECONDS).execute(() -> {
            synchronized (s) {
                if (s.store.byId("jobs", str(job, "id")) != job || !"started".equals(str(job, "state"))) return;
                JsonObject args = job.getAsJsonObject("arguments"), f = new JsonObject();
                String dest = str(args, "destination"), now = Instant.now().toString();
                String path = dest.replaceFirst("^export://(archive|downloads)/", ""), type = str(args.getAsJsonObject("originalRequest"), "type");
                boolean bundle = "bundle".equals(type);
                // The file's bytes are only this one line of text naming the export type, camera
                // and intervals. The real export holds the recorded media, while the mimeType set
                // below still says video/mp4 or application/zip, so any code that decodes a
                // downloaded file gets no playable content here.
                String content = "stand-in " + type + " export of " + str(args, "deviceId") + " " + args.get("intervals");
                f.addProperty("accountId", str(job, "accountId"));
                f.addProperty("name", path.substring(path.lastIndexOf('/') + 1) + (bundle ? ".zip" : ".mp4"));
                f.addProperty("directory", "/" + path.substring(0, Math.max(0, path.lastIndexOf('/'))));
                f.addProperty("mimeType", bundle ? "application/zip" : "video/mp4");
                f.addProperty("size", content.getBytes(StandardCharsets.UTF_8).length);
                f.addProperty("createTimestamp", now);
                if (dest.startsWith("export://downloads/")) f.addProperty("expireTimestamp", Instant.now().plus(java.time.Duration.ofDays(30)).toString());
                f.addProperty("notes", "");
                f.add("tags", new JsonArray());
                f.addProperty("content", content);
                s.store.add("files", f);
                JsonObject result = new JsonObject();
                result.addProperty("state", "successful");
                result.add("intervals", new JsonArray());
                job.add("result", result);
                job.addProperty("state", "success");
                job.addProperty("progress", 1.0);
                job.addProperty("updateTimestamp", now);
            }
        });
        return job;
    }

    /** The legacy downloads screen's request: kept as a working download of the user (details as sent, UTC). */
    private Reply legacyDownload(Req r) {
        Session ses = s.auth.requireLegacy(r);
        JsonObject d = r.json(), details = d.deepCopy(), o = new JsonObject();
        if (str(d, "camera_id") == null || str(d, "start_timestamp") == null || str(d, "end_timestamp") == null) {
            return error(400, "badRequest", "camera_id, start_timestamp and end_timestamp are required");
        }
        details.addProperty("timezone", "UTC");
        details.addProperty("percent_complete", 0);
        details.addProperty("download_url", "");
        details.addProperty("download_size_bytes", "0");
        details.addProperty("download_filename", String.valueOf(str(d, "video_description")));
        details.addProperty("checksum", "");
        String key = StubServer.newId(4);
        o.addProperty("_key", key);
        o.addProperty("id", key);
        o.addProperty("status", "new");
        o.addProperty("user_id", ses.grant.user);
        o.addProperty("account_id", ses.account);
        o.addProperty("timestamp", java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss.SSS").format(java.time.LocalDateTime.now(java.time.ZoneOffset.UTC)));
        o.addProperty("summary", str(d, "video_description"));
        o.addProperty("progress", "working");
        o.addProperty("out_of_retention", false);
        o.addProperty("class", "download");
        o.add("details", details);
        s.store.add("legacyDownloads", o);
        return empty(201);
    }

    private Reply copy(Req r) {
        JsonObject job = job(r);
        job.addProperty("state", "started");
        job.addProperty("progress", 0.0);
        job.remove("result");
        job.addProperty("updateTimestamp", Instant.now().toString());
        return json(200, finishLater(job));
    }

    private Reply jobs(Req r) {
        Session ses = s.auth.requireBearer(r);
        String user = r.param("userId");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject j : s.store.all("jobs")) {
            if (!ses.account.equals(str(j, "accountId"))) continue;
            if (user != null && !user.equals(str(j, "userId"))) continue;
            all.add(j);
        }
        Comparator<JsonObject> byCreate = Comparator.comparing(j -> String.valueOf(str(j, "createTimestamp")));
        all.sort("-createTimestamp".equals(r.param("sort")) ? byCreate.reversed() : byCreate);
        return page(r, all);
    }

    private Reply files(Req r) {
        Session ses = s.auth.requireBearer(r);
        String dir = r.param("directory");
        String name = r.param("name__contains"), mime = r.param("mimeType");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject f : s.store.all("files")) {
            if (!ses.account.equals(str(f, "accountId"))) continue;
            if (dir != null && !dir.equals(str(f, "directory"))) continue;
            if (mime != null && !mime.equals(str(f, "mimeType"))) continue;
            if (name != null && !String.valueOf(str(f, "name")).toLowerCase().contains(name.toLowerCase())) continue;
            JsonObject view = f.deepCopy();
            view.remove("content");
            all.add(view);
        }
        return page(r, all);
    }

    private static Reply page(Req r, List<JsonObject> all) {
        int size = number(r.param("pageSize"), 100), from = number(r.param("pageToken"), 0);
        JsonArray results = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) results.add(all.get(i));
        JsonObject page = new JsonObject();
        page.addProperty("nextPageToken", from + size < all.size() ? String.valueOf(from + size) : "");
        page.addProperty("totalSize", all.size());
        page.add("results", results);
        return json(200, page);
    }

    private JsonObject job(Req r) {
        Session ses = s.auth.requireBearer(r);
        JsonObject job = s.store.byId("jobs", r.var("id"));
        if (job == null || !ses.account.equals(str(job, "accountId"))) {
            throw new StubServer.Fail(error(404, "notFound", "No such job"));
        }
        return job;
    }

    private JsonObject file(Req r) {
        Session ses = s.auth.requireBearer(r);
        JsonObject f = s.store.byId("files", r.var("id"));
        if (f == null || !ses.account.equals(str(f, "accountId"))) {
            throw new StubServer.Fail(error(404, "notFound", "No such file"));
        }
        return f;
    }

    private static int number(String v, int fallback) {
        try {
            return v == null || v.isBlank() ? fallback : Math.max(0, Integer.parseInt(v.trim()));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
