/*
 * Signs in to the app's backend as a second user and sends one request as that user. send reads
 * the signed-in app user from SessionManager and the seed JSON from Host.seed. It picks another
 * user of the same account, gets a token with a form-encoded password grant at the environment's
 * token URL, and then calls the host and port named in the token response. Missing data yields a
 * one-line message instead of an exception.
 */
package com.lornelix.start;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lornelix.core.data_manager.SessionManager;
import com.lornelix.core.model.users.User;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Another client of the stand-in server while the app runs: it signs in (password grant, the seed's first client) as
 * the seed's other user of the app's account and sends one request, as a second phone or the web would.
 */
final class OtherClient {
  private OtherClient() {}

  /** Sends {@code method path [json]}; returns its answer as a line. */
  static String send(String method, String path, String json) throws Exception {
    User me = SessionManager.INSTANCE.getCurrentUser();
    if (me == null) return "nobody is signed in to the app";
    JsonObject seed = Host.seed(), other = null;
    for (JsonElement e : seed.getAsJsonArray("users")) {
      JsonObject u = e.getAsJsonObject();
      // The first user with the same account id, a different id and a password key wins; str gives
      // null for an absent key, and equals(null) is false, so such users are skipped.
      if (me.getAccountId().equals(str(u, "accountId")) && !me.getId().equals(str(u, "id")) && u.has("password")) {
        other = u;
        break;
      }
    }
    if (other == null) return "the seed has no other user of account " + me.getAccountId() + " who can sign in";
    HttpClient http = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build();
    HttpRequest.Builder signIn = HttpRequest.newBuilder(URI.create(SessionManager.INSTANCE.getEnvironment().getTokenUrl()))
        .header("Content-Type", "application/x-www-form-urlencoded")
        .POST(HttpRequest.BodyPublishers.ofString("grant_type=password&scope=vms.all&username=" + enc(str(other, "email")) + "&password=" + enc(str(other, "password"))));
    if (seed.has("clients") && seed.getAsJsonArray("clients").size() > 0) {
      JsonObject c = seed.getAsJsonArray("clients").get(0).getAsJsonObject();
      // A client with no secret still gives "id:"; for example, an id of web with no secret
      // encodes "web:" into the Basic header.
      String pair = enc(str(c, "id")) + ":" + (c.has("secret") ? enc(str(c, "secret")) : "");
      signIn.header("Authorization", "Basic " + Base64.getEncoder().encodeToString(pair.getBytes(StandardCharsets.UTF_8)));
    }
    JsonObject token = JsonParser.parseString(http.send(signIn.build(), HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
    // A token answer without access_token comes back whole in the message, so a rejected sign-in
    // shows the server's own error.
    if (!token.has("access_token")) return str(other, "email") + " could not sign in: " + token;
    JsonObject base = token.getAsJsonObject("httpsBaseUrl");
    HttpResponse<String> r = http.send(HttpRequest.newBuilder(URI.create("https://" + str(base, "hostname") + ":" + str(base, "port") + path))
        .header("Authorization", "Bearer " + str(token, "access_token"))
        .header("Content-Type", "application/json")
        .method(method, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json))
        .build(), HttpResponse.BodyHandlers.ofString());
    // Long bodies are cut to 400 characters plus an ellipsis to keep the answer to one line.
    String body = r.body().length() > 400 ? r.body().substring(0, 400) + "…" : r.body();
    return "as " + str(other, "email") + ": " + method + " " + path + " → " + r.statusCode() + (body.isEmpty() ? "" : " " + body);
  }

  private static String str(JsonObject o, String key) {
    return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
  }

  /**
   * The form body needs URL encoding; for example, an @ in an email becomes %40 and a space
   * becomes +.
   */
  private static String enc(String s) {
    return URLEncoder.encode(s, StandardCharsets.UTF_8);
  }
}
