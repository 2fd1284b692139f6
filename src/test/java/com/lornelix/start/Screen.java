package com.lornelix.start;

import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsSeekBar;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.state.ToggleableState;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.slider.Slider;
import com.paulrybitskyi.valuepicker.ValuePickerView;
import com.paulrybitskyi.valuepicker.model.Item;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import javax.imageio.ImageIO;
import kotlin.jvm.functions.Function0;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNumberPicker;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * What a user sees and does on the screen under Robolectric: the visible windows of the resumed
 * activity (its own, then dialogs and popups) as text lines, and views or Compose nodes found by
 * id name, text, hint, content description or test tag, to tap, long-press or type into.
 */
public final class Screen {
  private static final SemanticsProperties P = SemanticsProperties.INSTANCE;
  private static final SemanticsActions A = SemanticsActions.INSTANCE;

  private Screen() {}

  /** A view or a Compose node (merged semantics tree) on screen. */
  public record Hit(View view, SemanticsNode node) {}

  /** Runs the main looper for {@code ms} of its clock while background threads get as long in real time. */
  public static void settle(long ms) throws InterruptedException {
    for (long t = 0; t < ms; t += 20) {
      runUntil(SystemClock.uptimeMillis() + 20);
      Thread.sleep(20);
    }
    runUntil(SystemClock.uptimeMillis());
  }

  /**
   * Runs the main looper's tasks due by {@code end} one at a time, then moves its clock there. Each frame moves the
   * clock on by a frame's time, so an animation that asks for frames without end (a Compose sheet's) ends the step too.
   */
  private static void runUntil(long end) {
    ShadowLooper l = shadowMainLooper();
    for (int n = 0; n < 1000 && l.getNextScheduledTaskTime().toMillis() != 0 && l.getNextScheduledTaskTime().toMillis() <= end; n++) l.runOneTask();
    if (SystemClock.uptimeMillis() < end) ShadowSystemClock.advanceBy(Duration.ofMillis(end - SystemClock.uptimeMillis()));
  }

  /** Root views of the visible windows of {@code top}: its own window first, the topmost last. */
  public static List<View> windows(Activity top) {
    List<View> out = new ArrayList<>();
    View decor = top.getWindow().getDecorView();
    out.add(decor);
    WindowManagerGlobal g = WindowManagerGlobal.getInstance();
    for (String name : g.getViewRootNames()) {
      View r = g.getRootView(name);
      if (r == null || r == decor || r.getVisibility() != View.VISIBLE || !r.isAttachedToWindow()
          || r.getLayoutParams() instanceof WindowManager.LayoutParams lp && lp.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) continue;
      Activity owner = activity(r.getContext());
      if (owner == null || owner == top) out.add(r);
    }
    return out;
  }

  /** The screen as text: one line per window, view and Compose node worth naming, then the nav hosts' destinations. */
  public static String dump(Activity top) {
    StringBuilder sb = new StringBuilder();
    for (View w : windows(top)) {
      Dialog d = dialog(w);
      sb.append("== ").append((w == top.getWindow().getDecorView() ? top : d != null ? d : w).getClass().getSimpleName()).append('\n');
      dump(w, 1, sb);
    }
    if (top instanceof FragmentActivity f) nav(f.getSupportFragmentManager(), sb);
    return sb.toString();
  }

  private static void dump(View v, int depth, StringBuilder sb) {
    if (v.getVisibility() != View.VISIBLE) return;
    String line = describe(v);
    if (line != null) sb.append("  ".repeat(depth++)).append(line).append('\n');
    // Compose lays out pending changes (e.g. lazy list items) on the next draw, which Robolectric never does: lay out first.
    if (v instanceof ViewRootForTest r) { r.measureAndLayoutForTest(); for (SemanticsNode n : r.getSemanticsOwner().getRootSemanticsNode().getChildren()) dump(n, depth, sb); }
    if (v instanceof WebView w) sb.append(Browser.page(w, "  ".repeat(depth)));
    if (v instanceof MapView m) {
      String in = "  ".repeat(depth);
      m.getMapAsync(map -> map.getMarkers().stream().filter(Marker::isVisible).forEach(k ->
          sb.append(in).append("marker \"").append(k.getTitle()).append("\" at ").append(k.getPosition().latitude).append(", ").append(k.getPosition().longitude).append('\n')));
    }
    if (v instanceof ViewGroup g && !(v instanceof NumberPicker)) for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth, sb);
  }

  /** A marker on a map. */
  private record Pin(GoogleMap map, Marker marker) {}

  /** The visible map marker titled {@code what} (a cluster's title is its size), topmost window first; or null. */
  private static Pin pin(Activity top, String what) {
    List<View> w = windows(top);
    Pin[] found = new Pin[1];
    for (int i = w.size() - 1; i >= 0 && found[0] == null; i--) pin(w.get(i), what, found);
    return found[0];
  }

  private static void pin(View v, String what, Pin[] found) {
    if (v.getVisibility() != View.VISIBLE || found[0] != null) return;
    if (v instanceof MapView m) m.getMapAsync(map -> map.getMarkers().stream().filter(k -> k.isVisible() && what.equalsIgnoreCase(k.getTitle()))
        .findFirst().ifPresent(k -> found[0] = new Pin(map, k)));
    if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) pin(g.getChildAt(i), what, found);
  }

  private static void dump(SemanticsNode n, int depth, StringBuilder sb) {
    String line = describe(n);
    if (line != null) sb.append("  ".repeat(depth++)).append(line).append('\n');
    for (SemanticsNode c : n.getChildren()) dump(c, depth, sb);
  }

  private static void nav(FragmentManager fm, StringBuilder sb) {
    for (Fragment f : fm.getFragments()) {
      if (f instanceof NavHostFragment h) {
        NavDestination d = h.getNavController().getCurrentDestination();
        List<String> shown = new ArrayList<>();
        for (Fragment c : h.getChildFragmentManager().getFragments()) shown.add(c.getClass().getSimpleName());
        sb.append("nav #").append(idName(f.getView())).append(": ").append(d == null ? "-" : d.getDisplayName().replaceFirst(".*/", "")).append(' ').append(shown).append('\n');
      }
      if (f.isAdded()) nav(f.getChildFragmentManager(), sb);
    }
  }

  /** One line for a view with an id, text, hint, description or checked state; null for the rest. */
  public static String describe(View v) {
    StringBuilder s = new StringBuilder();
    String id = idName(v);
    if (id != null) s.append(" #").append(id);
    if (v instanceof TextView t) {
      quote(s, "", t.getText());
      quote(s, "hint=", t.getHint());
    }
    quote(s, "desc=", v.getContentDescription());
    if (v instanceof Checkable c && (c.isChecked() || v instanceof CompoundButton)) s.append(c.isChecked() ? " [checked]" : " [unchecked]");
    if (v instanceof Slider b) s.append(" value=").append(b.getValue()).append(" (").append(b.getValueFrom()).append('-').append(b.getValueTo()).append(')');
    if (v instanceof AbsSeekBar b) s.append(" value=").append(b.getProgress()).append(" (").append(b.getMin()).append('-').append(b.getMax()).append(')');
    // Robolectric's picker keeps its displayed values from its own text field (which shows the bare number): the entry shown is named here.
    if (v instanceof NumberPicker p) s.append(" value=").append(p.getValue()).append(" (").append(p.getMinValue()).append('-').append(p.getMaxValue()).append(')')
        .append(p.getDisplayedValues() == null ? "" : " \"" + p.getDisplayedValues()[p.getValue() - p.getMinValue()] + "\" of " + String.join(" | ", p.getDisplayedValues()));
    if (v instanceof ValuePickerView p && p.getSelectedItem() != null) s.append(" value=\"").append(p.getSelectedItem().getTitle()).append('"');
    if (s.length() == 0) return null;
    if (!v.isEnabled()) s.append(" [disabled]");
    return v.getClass().getSimpleName() + s;
  }

  /** One line for a Compose node with a test tag, text, value, description or toggle state; null for the rest. */
  public static String describe(SemanticsNode n) {
    SemanticsConfiguration c = n.getConfig();
    StringBuilder s = new StringBuilder();
    String tag = get(c, P.getTestTag());
    if (tag != null) s.append(" #").append(tag);
    List<AnnotatedString> text = get(c, P.getText());
    if (text != null) quote(s, "", String.join(" ", text));
    AnnotatedString value = get(c, P.getEditableText());
    if (value != null) s.append(" value=\"").append(value).append('"');
    List<String> desc = get(c, P.getContentDescription());
    if (desc != null) quote(s, "desc=", String.join(" ", desc));
    ToggleableState state = get(c, P.getToggleableState());
    if (state != null) s.append(state == ToggleableState.On ? " [checked]" : " [unchecked]");
    if (s.length() == 0) return null;
    if (c.contains(P.getDisabled())) s.append(" [disabled]");
    if (c.contains(A.getOnClick())) s.append(" [click]");
    Object role = get(c, P.getRole());
    return "compose" + (role != null ? ":" + role : "") + s;
  }

  /** Taps (or long-presses) the best match for {@code what}; returns null when done, else what went wrong. */
  public static String tap(Activity top, String what, boolean longPress) {
    Pin pin = longPress ? null : pin(top, what);
    if (pin != null) {
      pin.map().tapMarker(pin.marker());
      return null;
    }
    SemanticsPropertyKey<AccessibilityAction<Function0<Boolean>>> key = longPress ? A.getOnLongClick() : A.getOnClick();
    Hit h = find(top, what, v -> target(v, longPress) != null, n -> acting(n, key) != null);
    if (h == null) return "nothing to " + (longPress ? "long-press" : "tap") + " matches \"" + what + "\"";
    if (h.node() != null) {
      SemanticsNode n = acting(h.node(), key);
      if (n.getConfig().contains(P.getDisabled())) return "\"" + what + "\" is disabled";
      Function0<Boolean> f = n.getConfig().get(key).getAction();
      return f != null && f.invoke() ? null : "\"" + what + "\" did not take the tap";
    }
    View v = target(h.view(), longPress);
    if (!v.isEnabled()) return "\"" + what + "\" is disabled";
    if (!(longPress ? v.isLongClickable() : v.isClickable()) && v.getParent() instanceof AdapterView<?> a) {
      int at = a.getPositionForView(v);
      a.performItemClick(v, at, a.getItemIdAtPosition(at));
      return null;
    }
    if (longPress) v.performLongClick();
    else v.performClick();
    return null;
  }

  /** Types {@code text} into the text field named by id, hint, text or test tag; returns null when done, else what went wrong. */
  public static String type(Activity top, String what, String text) {
    Hit h = find(top, what, v -> v instanceof EditText, n -> n.getConfig().contains(A.getSetText()));
    if (h == null) return "no text field matches \"" + what + "\"";
    if (h.view() != null) {
      EditText e = (EditText) h.view();
      e.requestFocus();
      e.setText(text);
      e.setSelection(e.length());
      return null;
    }
    h.node().getConfig().get(A.getSetText()).getAction().invoke(new AnnotatedString(text, List.of(), List.of()));
    return null;
  }

  /** The keyboard's action key (Done, or the field's own: Search, Go …) on the text field named by id, hint, text or tag. */
  public static String done(Activity top, String what) {
    Hit h = find(top, what, v -> v instanceof EditText, n -> n.getConfig().contains(A.getOnImeAction()));
    if (h == null) return "no text field matches \"" + what + "\"";
    if (h.node() != null) {
      h.node().getConfig().get(A.getOnImeAction()).getAction().invoke();
      return null;
    }
    EditText e = (EditText) h.view();
    int action = e.getImeOptions() & EditorInfo.IME_MASK_ACTION;
    e.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED || action == EditorInfo.IME_ACTION_NONE ? EditorInfo.IME_ACTION_DONE : action);
    return null;
  }

  /** Drags the view named {@code from} onto the one named {@code to}: a finger held on it (a long press), moved there, lifted. */
  public static String drag(Activity top, String from, String to) throws InterruptedException {
    Hit a = find(top, from, v -> true, n -> false), b = find(top, to, v -> v != (a == null ? null : a.view()), n -> false);
    if (a == null || b == null) return "nothing on screen matches \"" + (a == null ? from : to) + "\"";
    int[] p = centre(a.view()), q = centre(b.view());
    // A little past the target's centre, as a dragged row must pass the other's far edge to swap with it.
    gesture(a.view().getRootView(), p[0], p[1], q[0] + (q[0] - p[0]) / 5f, q[1] + (q[1] - p[1]) / 5f, ViewConfiguration.getLongPressTimeout() + 100);
    return null;
  }

  /**
   * Moves the slider named by id, text or tag to {@code value}: a finger from its thumb along the track (a Compose slider sets
   * its progress; a number picker's wheel turns to the value, its listener hearing the change).
   */
  public static String slide(Activity top, String what, float value) throws InterruptedException {
    Hit h = find(top, what, v -> v instanceof Slider || v instanceof AbsSeekBar || v instanceof NumberPicker || v instanceof ValuePickerView, n -> n.getConfig().contains(A.getSetProgress()));
    if (h == null) return "no slider matches \"" + what + "\"";
    if (h.node() != null) return h.node().getConfig().get(A.getSetProgress()).getAction().invoke(value) ? null : "\"" + what + "\" did not take " + value;
    View v = h.view();
    if (v instanceof NumberPicker p) {
      if (value < p.getMinValue() || value > p.getMaxValue()) return "\"" + what + "\" goes from " + p.getMinValue() + " to " + p.getMaxValue();
      int old = p.getValue();
      p.setValue((int) value);
      NumberPicker.OnValueChangeListener l = ((ShadowNumberPicker) Shadow.extract(p)).getOnValueChangeListener();
      if (l != null && old != p.getValue()) l.onValueChange(p, old, p.getValue());
      return null;
    }
    if (v instanceof ValuePickerView p) {
      List<Item> items = p.getItems();
      int to = items.stream().map(Item::getId).toList().indexOf((int) value);
      if (to < 0) return "\"" + what + "\" has no entry " + (int) value;
      int[] c = centre(v);
      // Dragged up by a row's height for each row the entry lies below the selected one.
      gesture(v.getRootView(), c[0], c[1], c[0], c[1] - (to - items.indexOf(p.getSelectedItem())) * v.getHeight() / (float) p.getMaxVisibleItems(), 0);
      return null;
    }
    float start, end, from, to, at;
    if (v instanceof Slider s) {
      start = s.getTrackSidePadding();
      end = start + s.getTrackWidth();
      from = s.getValueFrom();
      to = s.getValueTo();
      at = s.getValue();
    } else {
      AbsSeekBar s = (AbsSeekBar) v;
      start = s.getPaddingLeft();
      end = s.getWidth() - s.getPaddingRight();
      from = s.getMin();
      to = s.getMax();
      at = s.getProgress();
    }
    if (value < from || value > to) return "\"" + what + "\" goes from " + from + " to " + to;
    int[] c = centre(v);
    int left = c[0] - v.getWidth() / 2;
    gesture(v.getRootView(), left + start + (at - from) / (to - from) * (end - start), c[1], left + start + (value - from) / (to - from) * (end - start), c[1], 0);
    return null;
  }

  /** The centre of a view in its window. */
  private static int[] centre(View v) {
    int[] at = new int[2];
    v.getLocationInWindow(at);
    return new int[] {at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2};
  }

  /** One finger on the window {@code root}: down at (x0, y0), held for {@code holdMs}, moved to (x1, y1) in steps, lifted. */
  private static void gesture(View root, float x0, float y0, float x1, float y1, long holdMs) throws InterruptedException {
    long down = SystemClock.uptimeMillis();
    root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
    settle(Math.max(holdMs, 20));
    for (int i = 1; i <= 10; i++) {
      root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
      settle(40);
    }
    root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y1, 0));
  }

  /** Where a window's root view shows on the screen: placed by its layout params' gravity and offsets, as the window manager does. */
  public static Rect frame(View root) {
    DisplayMetrics m = root.getResources().getDisplayMetrics();
    Rect out = new Rect(0, 0, root.getWidth(), root.getHeight());
    if (root.getLayoutParams() instanceof WindowManager.LayoutParams lp)
      Gravity.apply(lp.gravity, root.getWidth(), root.getHeight(), new Rect(0, 0, m.widthPixels, m.heightPixels), lp.x, lp.y, out);
    return out;
  }

  /** Draws the screen as a phone shows it into a PNG file: the activity's window, then each window over it in order (a dialog's dim behind it). */
  public static void shot(Activity top, File file) throws IOException {
    DisplayMetrics m = top.getResources().getDisplayMetrics();
    Bitmap b = Bitmap.createBitmap(m.widthPixels, m.heightPixels, Bitmap.Config.ARGB_8888);
    Canvas c = new Canvas(b);
    c.drawColor(Color.WHITE);
    for (View w : windows(top)) {
      if (w.getLayoutParams() instanceof WindowManager.LayoutParams lp && (lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0)
        c.drawColor(Color.argb(Math.round(lp.dimAmount * 255), 0, 0, 0));
      Rect f = frame(w);
      c.save();
      c.translate(f.left, f.top);
      w.draw(c);
      c.restore();
    }
    int[] px = new int[b.getWidth() * b.getHeight()];
    b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
    BufferedImage img = new BufferedImage(b.getWidth(), b.getHeight(), BufferedImage.TYPE_INT_ARGB);
    img.setRGB(0, 0, b.getWidth(), b.getHeight(), px, 0, b.getWidth());
    if (file.getAbsoluteFile().getParentFile() != null) file.getAbsoluteFile().getParentFile().mkdirs();
    ImageIO.write(img, "png", file);
  }

  /** A finger's tap at (x, y) dp from the screen's top-left, as {@link #shot} draws it: the topmost window there, or a modal one over it, takes it. */
  public static String touch(Activity top, float xDp, float yDp) throws InterruptedException {
    float d = top.getResources().getDisplayMetrics().density, x = xDp * d, y = yDp * d;
    List<View> w = windows(top);
    for (int i = w.size() - 1; i >= 0; i--) {
      Rect f = frame(w.get(i));
      int flags = w.get(i).getLayoutParams() instanceof WindowManager.LayoutParams lp ? lp.flags : 0;
      long down = SystemClock.uptimeMillis();
      // As a phone's window manager: a window that takes no focus is never touch-modal, and one watching outside touches hears of them.
      if (!f.contains((int) x, (int) y) && (flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) != 0) {
        if ((flags & WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH) != 0) w.get(i).dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        continue;
      }
      w.get(i).dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x - f.left, y - f.top, 0));
      settle(50);
      w.get(i).dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x - f.left, y - f.top, 0));
      return null;
    }
    return "no window at " + xDp + ", " + yDp;
  }

  /** Presses back: the topmost dialog or popup that takes focus gets it, else the activity. */
  public static void back(Activity top) {
    List<View> w = windows(top);
    w.removeIf(v -> v.getLayoutParams() instanceof WindowManager.LayoutParams lp && (lp.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0);
    View last = w.get(w.size() - 1);
    if (last == top.getWindow().getDecorView()) {
      top.onBackPressed();
      return;
    }
    Dialog d = dialog(last);
    if (d != null) {
      d.onBackPressed();
      return;
    }
    last.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    last.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
  }

  /**
   * The best match for {@code what} among views and Compose nodes that pass the filters, topmost window
   * first: equal to an id name, text, hint, description or tag before equal ignoring case before containing it.
   * {@code what#n} (no space before the #) names the n-th of the best matches, in the order the screen shows them.
   */
  public static Hit find(Activity top, String what, Predicate<View> views, Predicate<SemanticsNode> nodes) {
    java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(.*\\S)#(\\d+)").matcher(what);
    if (nth.matches()) what = nth.group(1);
    List<View> w = windows(top);
    List<List<Hit>> ranked = List.of(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
    for (int i = w.size() - 1; i >= 0; i--) find(w.get(i), what.toLowerCase(), what, views, nodes, ranked);
    for (List<Hit> hits : ranked) {
      if (hits.isEmpty()) continue;
      if (nth.matches()) {
        int i = Math.max(1, Integer.parseInt(nth.group(2))) - 1;
        return i < hits.size() ? hits.get(i) : null;
      }
      // An enabled view wins over a disabled one of the same rank (an empty page's button behind the shown one).
      if (hits.get(0).view() == null || hits.get(0).view().isEnabled()) return hits.get(0);
      return hits.stream().filter(h -> h.view() != null && h.view().isEnabled()).findFirst().orElse(hits.get(0));
    }
    return null;
  }

  private static void find(View v, String low, String what, Predicate<View> views, Predicate<SemanticsNode> nodes, List<List<Hit>> best) {
    if (v.getVisibility() != View.VISIBLE) return;
    if (views.test(v)) {
      List<String> keys = new ArrayList<>();
      keys.add(idName(v));
      if (v instanceof TextView t) keys.add(str(t.getText()));
      keys.add(str(v.getContentDescription()));
      for (ViewParent p = v.getParent(); v instanceof EditText && p instanceof View pv && keys.size() < 7; p = p.getParent()) keys.add(idName(pv));
      rank(keys, low, what, new Hit(v, null), best);
      // A hint ranks below a view that shows or says the same word (a search box's "Search" under the bar's item).
      if (v instanceof TextView t) rank(Collections.singletonList(str(t.getHint())), low, what, new Hit(v, null), best, 1);
    }
    if (v instanceof ViewRootForTest r) { r.measureAndLayoutForTest(); find(r.getSemanticsOwner().getRootSemanticsNode(), low, what, nodes, best); }
    if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) find(g.getChildAt(i), low, what, views, nodes, best);
  }

  private static void find(SemanticsNode n, String low, String what, Predicate<SemanticsNode> nodes, List<List<Hit>> best) {
    if (nodes.test(n)) {
      SemanticsConfiguration c = n.getConfig();
      List<String> keys = new ArrayList<>();
      keys.add(get(c, P.getTestTag()));
      List<AnnotatedString> text = get(c, P.getText());
      if (text != null) for (AnnotatedString t : text) keys.add(t.getText());
      AnnotatedString value = get(c, P.getEditableText());
      if (value != null) keys.add(value.getText());
      List<String> desc = get(c, P.getContentDescription());
      if (desc != null) keys.addAll(desc);
      rank(keys, low, what, new Hit(null, n), best);
    }
    for (SemanticsNode child : n.getChildren()) find(child, low, what, nodes, best);
  }

  private static void rank(List<String> keys, String low, String what, Hit hit, List<List<Hit>> best) {
    rank(keys, low, what, hit, best, 0);
  }

  private static void rank(List<String> keys, String low, String what, Hit hit, List<List<Hit>> best, int floor) {
    for (String k : keys) {
      if (k == null || k.isEmpty()) continue;
      int r = Math.max(floor, k.equals(what) ? 0 : k.equalsIgnoreCase(what) ? 1 : k.toLowerCase().contains(low) ? 2 : 3);
      if (r < 3 && !best.get(r).contains(hit)) best.get(r).add(hit);
    }
  }

  /** The view that takes a tap on {@code v}: itself or its nearest clickable ancestor, or an adapter item. */
  private static View target(View v, boolean longPress) {
    for (View t = v; t != null; t = t.getParent() instanceof View p ? p : null) {
      if (longPress ? t.isLongClickable() : t.isClickable()) return t;
      if (t.getParent() instanceof AdapterView<?>) return t;
    }
    return null;
  }

  /** {@code n} or its nearest ancestor with the action {@code key}. */
  private static SemanticsNode acting(SemanticsNode n, SemanticsPropertyKey<?> key) {
    for (; n != null; n = n.getParent()) if (n.getConfig().contains(key)) return n;
    return null;
  }

  /** The resource entry name of a view's id, or null. */
  public static String idName(View v) {
    if (v == null || v.getId() == View.NO_ID || (v.getId() >>> 24) == 0) return null;
    try {
      return v.getResources().getResourceEntryName(v.getId());
    } catch (RuntimeException e) {
      return null;
    }
  }

  private static Dialog dialog(View root) {
    for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.getWindow().getDecorView() == root) return d;
    return null;
  }

  private static Activity activity(Context c) {
    for (; c instanceof ContextWrapper w; c = w.getBaseContext()) if (c instanceof Activity a) return a;
    return null;
  }

  private static <T> T get(SemanticsConfiguration c, SemanticsPropertyKey<T> key) {
    return c.contains(key) ? c.get(key) : null;
  }

  private static String str(CharSequence s) {
    return s == null ? null : s.toString();
  }

  private static void quote(StringBuilder s, String label, CharSequence text) {
    if (text != null && text.length() > 0) s.append(' ').append(label).append('"').append(text.toString().replace("\n", "\\n")).append('"');
  }
}
