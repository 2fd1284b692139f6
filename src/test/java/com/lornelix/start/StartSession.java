package com.lornelix.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import com.lornelix.core.MainActivity;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.Deque;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The app as a user meets it: Robolectric creates the Application from the manifest, the session
 * starts the launcher activity, then reads commands from standard input and prints the screen after
 * each. It follows the activities the app starts and finishes, and hands results back to their callers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi") // a phone's screen (the map fits a cluster's cameras in it less 200 px a side)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text and drawing, as a phone lays out and draws the screen (`shot`)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS on both ends: Conscrypt's client handshake with the in-process server is reset
public class StartSession {
  private static final String HELP = "commands: show | shot <file.png> | tap <text|id>[#n] | touch <x> <y> | longpress <text|id> | type <id|hint> <text> | done <id|hint> | drag <from> <to> | slide <id> <value> | back | wait [ms] | relaunch | server <METHOD> <path> [json] | push <notification id> | notification <title|text> | open <uri> | shake | finger enroll|ok|fail|cancel | scan <code> | allow | quit";

  /** An activity of the session, with the intent it was started by, for whom and under which request code. */
  private record Task(ActivityController<? extends Activity> c, Intent intent, Activity caller, int requestCode) {}

  private final Deque<Task> stack = new ArrayDeque<>();
  private int toasts;
  /** The activity that closed last. */
  private Activity closed;
  /** The notifications already told of. */
  private final Set<Notification> notified = Collections.newSetFromMap(new IdentityHashMap<>());
  /** The web page open in the browser over the app, or null. */
  private Browser browser;

  @Test
  public void session() throws Exception {
    Browser.install(RuntimeEnvironment.getApplication());
    Host.install(RuntimeEnvironment.getApplication());
    launch();
    Screen.settle(1000);
    follow();
    print();
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line; (line = in.readLine()) != null; ) {
      List<String> a = words(line);
      if (a.isEmpty()) continue;
      System.out.println("> " + line.trim());
      String result = null;
      try {
        // With the app closed, the user can only open it again: from the launcher, a link or a notification.
        if (stack.isEmpty() && !List.of("quit", "show", "wait", "relaunch", "open", "push", "notification", "server").contains(a.get(0))) result = "the app is closed";
        else switch (a.get(0) + "/" + a.size()) {
          case "quit/1" -> { return; }
          case "show/1" -> {}
          case "tap/2" -> result = browser != null ? browserTap(a.get(1)) : Screen.tap(top(), a.get(1), false);
          case "shot/2" -> { Screen.shot(top(), new java.io.File(a.get(1))); System.out.println("shot: " + a.get(1)); }
          case "touch/3" -> result = Screen.touch(top(), Float.parseFloat(a.get(1)), Float.parseFloat(a.get(2)));
          case "longpress/2" -> result = Screen.tap(top(), a.get(1), true);
          case "type/3" -> result = browser != null ? browser.type(a.get(1), a.get(2)) : Screen.type(top(), a.get(1), a.get(2));
          case "done/2" -> result = Screen.done(top(), a.get(1));
          case "drag/3" -> result = Screen.drag(top(), a.get(1), a.get(2));
          case "slide/3" -> result = Screen.slide(top(), a.get(1), Float.parseFloat(a.get(2)));
          case "back/1" -> {
            if (browser == null) Screen.back(top());
            else { // back from the browser: the app comes to the front again
              browser = null;
              stack.peek().c().pause().resume();
            }
          }
          case "relaunch/1" -> relaunch();
          case "server/3", "server/4" -> System.out.println("server: " + OtherClient.send(a.get(1).toUpperCase(), a.get(2), a.size() > 3 ? a.get(3) : null));
          case "push/2" -> result = Host.push(a.get(1));
          case "notification/2" -> result = Host.tapNotification(a.get(1));
          case "open/2" -> open(Uri.parse(a.get(1)));
          case "shake/1" -> Host.shake();
          case "finger/2" -> result = Host.finger(a.get(1));
          case "allow/1" -> result = Host.allow(top());
          case "scan/2" -> result = scan(a.get(1));
          case "wait/1", "wait/2" -> Screen.settle(a.size() > 1 ? Long.parseLong(a.get(1)) : 2000);
          default -> result = HELP;
        }
        Screen.settle(300);
        follow();
      } catch (Throwable t) {
        t.printStackTrace();
        result = "error: " + t;
      }
      if (result != null) System.out.println("! " + result);
      print();
    }
  }

  /** The launcher's tap on the app's icon: the launcher activity starts. */
  private void launch() throws Exception {
    launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(RuntimeEnvironment.getApplication(), MainActivity.class));
  }

  private void launch(Intent intent) throws Exception {
    ComponentName cn = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
    if (cn == null || !cn.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
      System.out.println("(leaves the app: " + intent + ")");
      return;
    }
    Class<? extends Activity> cls = Class.forName(cn.getClassName()).asSubclass(Activity.class);
    stack.push(new Task(Robolectric.buildActivity(cls, intent).setup(), intent, null, -1));
  }

  /** A link the user taps outside the app: the system hands it to the app's activity that views it (starting the app if it is closed). */
  private void open(Uri uri) throws Exception {
    Intent view = new Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    if (stack.isEmpty()) launch(view);
    else start(view, -1);
  }

  /** The user leaves the app and opens it again: its activities close (the process and what it stored stay), then the launch. */
  private void relaunch() throws Exception {
    browser = null;
    if (!stack.isEmpty()) stack.peek().c().pause().stop();
    while (!stack.isEmpty()) stack.pop().c().destroy();
    Screen.settle(300);
    launch();
  }

  /** The camera's part of a QR scan: the open scanner reads {@code code} and closes with it, as ZXing's capture does. */
  private String scan(String code) {
    Activity a = top();
    if (!(a instanceof com.lornelix.core.ui.dashboard.view.CapturePortraitActivity)) return "no scanner is open";
    a.setResult(Activity.RESULT_OK, new Intent(com.google.zxing.client.android.Intents.Scan.ACTION)
        .putExtra(com.google.zxing.client.android.Intents.Scan.RESULT, code)
        .putExtra(com.google.zxing.client.android.Intents.Scan.RESULT_FORMAT, "QR_CODE"));
    a.finish();
    return null;
  }

  private Activity top() {
    return stack.peek().c().get();
  }

  private void print() {
    if (ShadowToast.shownToastCount() > toasts) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    toasts = ShadowToast.shownToastCount();
    for (Notification n : Host.notifications()) {
      if (notified.add(n)) System.out.println("notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " — " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }
    for (String d; (d = DownloadService.landed.poll()) != null; ) System.out.println("download: " + d);
    System.out.print(stack.isEmpty() ? "(the app has closed)\n" : browser != null ? browser.dump() : Screen.dump(top()));
    System.out.flush();
  }

  /** Starts the activities the app asked for and ends the ones that finished. */
  private void follow() throws Exception {
    boolean moved = false;
    // An activity started while the app was closed (a notification's): the list of started ones is the process's.
    ShadowActivity.IntentForResult started = stack.isEmpty() && closed != null ? shadowOf(closed).getNextStartedActivityForResult() : null;
    if (started != null) launch(started.intent);
    for (int i = 0; i < 20 && !stack.isEmpty(); i++, moved = true) {
      ShadowActivity.IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
      if (next != null) {
        start(next.intent, next.requestCode);
        continue;
      }
      Task done = stack.stream().filter(t -> t.c().get().isFinishing()).findFirst().orElse(null);
      if (done == null) break;
      end(done);
    }
    if (moved) Screen.settle(300);
    if (!stack.isEmpty() && Browser.loadInApp(Screen.windows(top()))) Screen.settle(300);
  }

  private void start(Intent intent, int requestCode) throws Exception {
    Activity from = top();
    ComponentName cn = intent.resolveActivity(from.getPackageManager());
    if (cn == null || !cn.getPackageName().equals(from.getPackageName())) {
      if (!Browser.views(intent)) {
        System.out.println("(leaves the app: " + intent + ")");
        Intent shared = intent.getParcelableExtra(Intent.EXTRA_INTENT); // a chooser's: what it shares
        if (shared != null) System.out.println("(chooser \"" + intent.getCharSequenceExtra(Intent.EXTRA_TITLE) + "\": " + shared + ", attached " + shared.getParcelableExtra(Intent.EXTRA_STREAM) + ")");
        return;
      }
      browser = new Browser();
      Uri redirect = browser.open(intent.getData());
      if (redirect != null) backToApp(redirect);
      return;
    }
    Class<? extends Activity> cls = Class.forName(cn.getClassName()).asSubclass(Activity.class);
    int flags = intent.getFlags(), mode = from.getPackageManager().getActivityInfo(cn, 0).launchMode;
    Task same = stack.stream().filter(t -> t.c().get().getClass() == cls).findFirst().orElse(null);
    boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || mode == ActivityInfo.LAUNCH_SINGLE_TOP;
    boolean clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || mode >= ActivityInfo.LAUNCH_SINGLE_TASK;
    if (same != null && (clearTop || singleTop && same == stack.peek()) && (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) == 0) {
      for (Task t : stack) if (t == same) break; else t.c().get().finish();
      same.c().newIntent(intent);
      return;
    }
    if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) for (Task t : stack) t.c().get().finish();
    Task prev = stack.peek();
    // Stopped first: its Compose windows' frame clock pauses, so a sheet left open below cannot keep setup's idle going.
    prev.c().pause().stop();
    stack.push(new Task(Robolectric.buildActivity(cls, intent).setup(), intent, from, requestCode));
  }

  /** Taps a button of the browser's page: the form is sent, and a redirect out of the web goes back to the app. */
  private String browserTap(String what) throws Exception {
    if (!browser.hasButton(what)) return "nothing to tap matches \"" + what + "\"";
    Uri redirect = browser.submit();
    if (redirect != null) backToApp(redirect);
    return null;
  }

  private void backToApp(Uri redirect) throws Exception {
    browser = null;
    start(new Intent(Intent.ACTION_VIEW, redirect).addCategory(Intent.CATEGORY_BROWSABLE), -1);
  }

  /** Ends a finished activity; when it was on top, the one below comes back with its result. */
  private void end(Task t) {
    boolean wasTop = t == stack.peek();
    stack.remove(t);
    closed = t.c().get();
    Task below = stack.peek();
    if (wasTop) {
      t.c().pause();
      if (below != null) {
        below.c().restart();
        ShadowActivity done = shadowOf(t.c().get());
        if (t.requestCode() >= 0 && t.caller() == below.c().get()) shadowOf(t.caller()).receiveResult(t.intent(), done.getResultCode(), done.getResultIntent());
        below.c().resume();
      }
      t.c().stop();
    }
    t.c().destroy();
  }

  /** Splits a command line into words; "double quotes" keep spaces, and the last argument of type and server takes the rest of the line. */
  private static List<String> words(String line) {
    List<String> out = new ArrayList<>();
    String s = line.trim();
    while (!s.isEmpty()) {
      if (out.size() == 2 && out.get(0).equals("type") && !s.startsWith("\"") || out.size() == 3 && out.get(0).equals("server")) {
        out.add(s);
        break;
      }
      int end = s.startsWith("\"") ? s.indexOf('"', 1) : s.indexOf(' ');
      if (end < 0) end = s.length();
      out.add(s.startsWith("\"") ? s.substring(1, end) : s.substring(0, end));
      s = s.substring(Math.min(s.length(), end + 1)).trim();
    }
    if (out.size() > 2 && (out.get(0).equals("tap") || out.get(0).equals("longpress") || out.get(0).equals("notification"))) {
      out.subList(1, out.size()).clear();
      out.add(line.trim().substring(line.trim().indexOf(' ') + 1).replace("\"", ""));
    }
    return out;
  }
}
