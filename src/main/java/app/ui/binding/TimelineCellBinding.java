package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelix.core.ui.history_browser.components.timeline.TimelineCell;

import viewbinding.ViewBinding;

/**
 * The layout's root is the TimelineCell itself, so this binding has no child lookups and cannot
 * report a missing view.
 */
public final class TimelineCellBinding implements ViewBinding {
  @annotation.NonNull
  public final TimelineCell rootView;

  public TimelineCellBinding(@annotation.NonNull TimelineCell rootView) {
    this.rootView = rootView;
  }

  @annotation.NonNull
  @Override
  public TimelineCell getRoot() {
    return rootView;
  }

  @annotation.NonNull
  public static TimelineCellBinding inflate(@annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @annotation.NonNull
  public static TimelineCellBinding inflate(@annotation.NonNull LayoutInflater inflater,
      @annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the cell root; attaching is done
    // separately.
    View root = inflater.inflate(2131624357, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @annotation.NonNull
  public static TimelineCellBinding bind(@annotation.NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the given view is not a TimelineCell.
    return new TimelineCellBinding((TimelineCell) rootView);
  }
}
