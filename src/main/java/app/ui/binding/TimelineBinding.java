/*
 * Binds a layout rooted in a ConstraintLayout with an AppCompatImageView close, an
 * EenTimelineEventsRecyclerView content, a nested ConstraintLayout header, a plain View redLine
 * and a TextView timeline. inflate builds the tree and passes the root to bind. bind looks up the
 * five children by ID in that order and throws a NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;
import com.lornelix.core.ui.history_browser.components.timeline.EenTimelineEventsRecyclerView;

public final class TimelineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final EenTimelineEventsRecyclerView content;

  /**
   * A nested ConstraintLayout found by ID, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout header;

  /**
   * Typed only as View, so callers get no methods beyond View's without a cast.
   */
  @NonNull
  public final View redLine;

  @NonNull
  public final TextView timeline;

  public TimelineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close, @NonNull EenTimelineEventsRecyclerView content,
      @NonNull ConstraintLayout header, @NonNull View redLine, @NonNull TextView timeline) {
    this.rootView = rootView;
    this.close = close;
    this.content = content;
    this.header = header;
    this.redLine = redLine;
    this.timeline = timeline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the ConstraintLayout root, not the parent, reaches bind. It is
    // added to parent afterwards when requested, which needs a non-null parent.
    View root = inflater.inflate(2131624354, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      EenTimelineEventsRecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // header is itself a ConstraintLayout, but the lookup searches only below rootView, so it
      // can never match the root even though the two share a type.
      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Any View carrying this ID satisfies the lookup; no subtype is required.
      id = R.id.redLine;
      View redLine = ViewBindings.findChildViewById(rootView, id);
      if (redLine == null) {
        break missingId;
      }

      id = R.id.timeline;
      TextView timeline = ViewBindings.findChildViewById(rootView, id);
      if (timeline == null) {
        break missingId;
      }

      // Every child is non-null here, so the cast of rootView is the only remaining point of
      // failure.
      return new TimelineBinding((ConstraintLayout) rootView, close, content, header, redLine,
          timeline);
    }
    // Example: with close, content and header present but redLine missing, id is R.id.redLine, its
    // resource name ends the message, and timeline is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
