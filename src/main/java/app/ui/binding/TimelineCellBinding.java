/*
 * Wraps a layout whose root view is itself a TimelineCell, so bind looks up no children and the
 * binding holds just that root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelix.core.ui.history_browser.components.timeline.TimelineCell;

import androidx.viewbinding.ViewBinding;

public final class TimelineCellBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final TimelineCell rootView;

  public TimelineCellBinding(@androidx.annotation.NonNull TimelineCell rootView) {
    this.rootView = rootView;
  }

  @androidx.annotation.NonNull
  @Override
  public TimelineCell getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static TimelineCellBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TimelineCellBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the TimelineCell root rather than parent;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(2131624357, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static TimelineCellBinding bind(@androidx.annotation.NonNull View rootView) {
    // This explicit check is needed because the NonNull annotation is not enforced at run time; it
    // fails with a clear message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TimelineCell throws ClassCastException here; nothing else is
    // validated.
    return new TimelineCellBinding((TimelineCell) rootView);
  }
}
