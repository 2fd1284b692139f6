/*
 * Stand-in for the service's first-responder share endpoints (area A06): /api/v3.0/cameras:listFieldValues
 * (the accounts whose cameras are shared with the caller's, include=shareDetails.account), the
 * resourceCounts.responderCameraProxies of /accounts/self, and which shared cameras /cameras lists for
 * ?shareDetails.accountId= (or every host, ?shareDetails.firstResponder=true). A shared camera is a seed "cameras" record of the host account with
 * shareDetails {firstResponder, sharedWith: [account ids]}.
 */
package stub.server;

import static stub.server.StubServer.Store.str;
import static stub.server.StubServer.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Set;

public final class FirstResponderApi {

    FirstResponderApi(StubServer s) {
        s.route("GET", "/api/v3.0/cameras:listFieldValues", r -> {
            String account = s.auth.requireBearer(r).account;
            Set<String> hosts = new LinkedHashSet<>();
            for (JsonObject c : s.store.all("cameras")) {
                if (sharedWith(c, account) && (!"true".equals(r.param("shareDetails.firstResponder"))
                        || c.getAsJsonObject("shareDetails").has("firstResponder"))) hosts.add(str(c, "accountId"));
            }
            JsonArray accounts = new JsonArray();
            for (String id : hosts) {
                JsonObject a = new JsonObject(), host = s.store.byId("accounts", id);
                a.addProperty("id", id);
                a.addProperty("name", host == null ? id : str(host, "name"));
                accounts.add(a);
            }
            JsonObject o = new JsonObject();
            String include = r.param("include");
            if (include != null && include.contains("shareDetails.account")) o.add("shareDetails.account", accounts);
            return json(200, o);
        });
    }

    /** Whether the camera's host account shares it with the account. */
    static boolean sharedWith(JsonObject camera, String account) {
        JsonObject d = camera.getAsJsonObject("shareDetails");
        return d != null && d.has("sharedWith") && d.getAsJsonArray("sharedWith").toString().contains("\"" + account + "\"");
    }

    /** The account view with resourceCounts.responderCameraProxies: the cameras shared with it. */
    static JsonObject withCounts(StubServer s, JsonObject account) {
        JsonObject counts = new JsonObject();
        counts.addProperty("responderCameraProxies", s.store.all("cameras").stream().filter(c -> sharedWith(c, str(account, "id"))).count());
        account.add("resourceCounts", counts);
        return account;
    }
}
