package com.lornelix.start;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The device's web browser as the start plays it: an installed browser app (so the app finds one to
 * open its sign-in page in), and a page of plain HTML forms that the user reads, types into and
 * submits; a redirect to a scheme other than http(s) is handed back to the app. It also plays the WebView for the
 * pages the app shows in its own views.
 */
public final class Browser {
  static final String PACKAGE = "org.robolectric.browser";
  private static final Pattern INPUT = Pattern.compile("(?:<label>([^<]*))?<input\\b([^>]*)>");
  private static final Pattern ATTR = Pattern.compile("(\\w+)=\"([^\"]*)\"");
  private static final Pattern TEXT = Pattern.compile("<(h1|p|button)\\b[^>]*>([^<]*)</\\1>");

  private URL url;
  private String html = "", cookie;
  /** Reloads asked of the WebView this page is shown in. */
  private int reloads;
  /** The pages the app loads in its own WebViews, as the start loaded them. */
  private static final Map<WebView, Browser> IN_APP = new WeakHashMap<>();
  /** The form's fields, name to value, hidden ones too; and their labels. */
  private final Map<String, String> fields = new LinkedHashMap<>(), labels = new LinkedHashMap<>();

  /** Installs a browser app that views http and https links. */
  public static void install(Context context) {
    PackageInfo pi = new PackageInfo();
    pi.packageName = PACKAGE;
    pi.versionName = "1";
    pi.signatures = new Signature[] {new Signature("00")};
    pi.applicationInfo = new ApplicationInfo();
    pi.applicationInfo.packageName = PACKAGE;
    shadowOf(context.getPackageManager()).installPackage(pi);
    IntentFilter f = new IntentFilter(Intent.ACTION_VIEW);
    f.addCategory(Intent.CATEGORY_BROWSABLE);
    f.addCategory(Intent.CATEGORY_DEFAULT);
    f.addDataScheme("http");
    f.addDataScheme("https");
    ComponentName cn = new ComponentName(PACKAGE, PACKAGE + ".Browser");
    shadowOf(context.getPackageManager()).addActivityIfNotPresent(cn);
    shadowOf(context.getPackageManager()).addIntentFilterForActivity(cn, f);
  }

  /** Whether the intent is a web page to view. */
  static boolean views(Intent intent) {
    Uri u = intent.getData();
    return Intent.ACTION_VIEW.equals(intent.getAction()) && u != null && ("https".equals(u.getScheme()) || "http".equals(u.getScheme()));
  }

  /** Opens the page; returns a redirect to hand to the app, or null. */
  public Uri open(Uri uri) throws IOException {
    return load(new URL(uri.toString()), null);
  }

  /** The page as text lines. */
  String dump() {
    return "== Browser " + url + "\n" + lines("  ");
  }

  /** The page's headings, paragraphs, fields and buttons, a line each after {@code in}. */
  private String lines(String in) {
    StringBuilder sb = new StringBuilder();
    Matcher m = TEXT.matcher(html);
    while (m.find()) if (!m.group(1).equals("button")) sb.append(in).append(m.group(1)).append(" \"").append(m.group(2).trim()).append("\"\n");
    labels.forEach((name, label) -> sb.append(in).append("input #").append(name).append(" \"").append(label).append("\" value=\"")
        .append(name.contains("password") ? "*".repeat(fields.get(name).length()) : fields.get(name)).append("\"\n"));
    m.reset();
    while (m.find()) if (m.group(1).equals("button")) sb.append(in).append("button \"").append(m.group(2).trim()).append("\"\n");
    return sb.toString();
  }

  /** The page shown in one of the app's WebViews as text lines after {@code in}, or "" when none is. */
  static String page(WebView w, String in) {
    Browser b = IN_APP.get(w);
    return b == null ? "" : in + "page " + b.url + "\n" + b.lines(in);
  }

  /**
   * The WebView's part for the pages the app loads in its own views (Robolectric's loads nothing): each WebView of
   * {@code windows} asked for a page, or to reload one, gets it fetched with the cookies the app set for it, and its
   * clients hear of the load as a WebView tells them. Returns whether one loaded.
   */
  public static boolean loadInApp(List<View> windows) throws IOException {
    List<WebView> views = new ArrayList<>();
    for (View w : windows) webViews(w, views);
    boolean loaded = false;
    for (WebView w : views) {
      String u = shadowOf(w).getLastLoadedUrl();
      Browser b = IN_APP.get(w);
      if (u == null || b != null && b.url.toString().equals(u) && b.reloads == shadowOf(w).getReloadInvocations()) continue;
      b = new Browser();
      b.cookie = CookieManager.getInstance().getCookie(u);
      b.reloads = shadowOf(w).getReloadInvocations();
      b.open(Uri.parse(u));
      IN_APP.put(w, b);
      WebViewClient client = w.getWebViewClient();
      client.onPageStarted(w, u, null);
      if (w.getWebChromeClient() != null) w.getWebChromeClient().onProgressChanged(w, 100);
      client.onPageCommitVisible(w, u);
      client.onPageFinished(w, u);
      loaded = true;
    }
    return loaded;
  }

  private static void webViews(View v, List<WebView> out) {
    if (v instanceof WebView w) out.add(w);
    else if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) webViews(g.getChildAt(i), out);
  }

  /** Types into the field named by its name or label; null when done, else what went wrong. */
  public String type(String what, String text) {
    for (Map.Entry<String, String> e : labels.entrySet()) {
      if (e.getKey().equalsIgnoreCase(what) || e.getValue().equalsIgnoreCase(what)) {
        fields.put(e.getKey(), text);
        return null;
      }
    }
    return "no text field matches \"" + what + "\"";
  }

  /** Whether the page has a button with this text. */
  boolean hasButton(String what) {
    Matcher m = TEXT.matcher(html);
    while (m.find()) if (m.group(1).equals("button") && m.group(2).trim().equalsIgnoreCase(what)) return true;
    return false;
  }

  /** Submits the form; returns a redirect to hand to the app, or null (a new page is shown). */
  public Uri submit() throws IOException {
    Matcher a = Pattern.compile("<form\\b[^>]*action=\"([^\"]*)\"").matcher(html);
    StringBuilder body = new StringBuilder();
    for (Map.Entry<String, String> e : fields.entrySet()) {
      if (body.length() > 0) body.append('&');
      body.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
    }
    return load(new URL(url, a.find() ? a.group(1) : ""), body.toString());
  }

  private Uri load(URL target, String form) throws IOException {
    HttpURLConnection c = (HttpURLConnection) target.openConnection();
    c.setInstanceFollowRedirects(false);
    if (cookie != null) c.setRequestProperty("Cookie", cookie);
    if (form != null) {
      c.setRequestMethod("POST");
      c.setDoOutput(true);
      c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      try (OutputStream out = c.getOutputStream()) {
        out.write(form.getBytes(StandardCharsets.UTF_8));
      }
    }
    int code = c.getResponseCode();
    String location = c.getHeaderField("Location");
    if (code / 100 == 3 && location != null) {
      URL next;
      try {
        next = new URL(target, location);
      } catch (IOException notWeb) {
        return Uri.parse(location);
      }
      return load(next, null);
    }
    url = target;
    html = new String((code >= 400 ? c.getErrorStream() : c.getInputStream()).readAllBytes(), StandardCharsets.UTF_8);
    fields.clear();
    labels.clear();
    Matcher m = INPUT.matcher(html);
    while (m.find()) {
      Map<String, String> at = new LinkedHashMap<>();
      Matcher am = ATTR.matcher(m.group(2));
      while (am.find()) at.put(am.group(1), am.group(2).replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&"));
      if (!at.containsKey("name")) continue;
      fields.put(at.get("name"), at.getOrDefault("value", ""));
      if (!"hidden".equals(at.get("type"))) labels.put(at.get("name"), m.group(1) == null ? at.get("name") : m.group(1).trim());
    }
    return null;
  }
}
