/*
 * Holds typed references to one timeline item layout: an event card, three line views for events,
 * motions and recordings, and a timestamp text, under a LinearLayoutCompat root. inflate creates
 * the layout unattached and passes it to bind. bind looks up the five child ids in order and
 * throws a NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;
import com.lornelix.core.ui.history_browser.components.timeline.EventCard;
import com.lornelix.core.ui.history_browser.components.timeline.LinesView;

public final class EventTimelineItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final EventCard eventCard;

  @NonNull
  public final LinesView eventsLine;

  @NonNull
  public final LinesView motionsLine;

  @NonNull
  public final LinesView recordingsLine;

  @NonNull
  public final TextView timestamp;

  public EventTimelineItemBinding(@NonNull final LinearLayoutCompat rootView,
      @NonNull final EventCard eventCard, @NonNull final LinesView eventsLine,
      @NonNull final LinesView motionsLine, @NonNull final LinesView recordingsLine,
      @NonNull final TextView timestamp) {
    this.rootView = rootView;
    this.eventCard = eventCard;
    this.eventsLine = eventsLine;
    this.motionsLine = motionsLine;
    this.recordingsLine = recordingsLine;
    this.timestamp = timestamp;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static EventTimelineItemBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventTimelineItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The layout is inflated unattached so that bind receives its own root. A true attachToParent
    // needs a non-null parent for addView.
    final View root = inflater.inflate(2131624355, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventTimelineItemBinding bind(@NonNull final View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // id always holds the id being looked up. If eventCard and eventsLine are found but
    // motionsLine is not, the block ends with id equal to R.id.motionsLine, which the exception
    // then names.
    missingId: {
      id = R.id.eventCard;
      final EventCard eventCard = ViewBindings.findChildViewById(rootView, id);
      if (eventCard == null) {
        break missingId;
      }

      id = R.id.eventsLine;
      // All three line fields share the LinesView type, so each lookup differs only by its id.
      final LinesView eventsLine = ViewBindings.findChildViewById(rootView, id);
      if (eventsLine == null) {
        break missingId;
      }

      id = R.id.motionsLine;
      final LinesView motionsLine = ViewBindings.findChildViewById(rootView, id);
      if (motionsLine == null) {
        break missingId;
      }

      id = R.id.recordingsLine;
      final LinesView recordingsLine = ViewBindings.findChildViewById(rootView, id);
      if (recordingsLine == null) {
        break missingId;
      }

      id = R.id.timestamp;
      final TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. A root that is not a LinearLayoutCompat then
      // throws ClassCastException at this cast.
      return new EventTimelineItemBinding((LinearLayoutCompat) rootView, eventCard, eventsLine,
          motionsLine, recordingsLine, timestamp);
    }
    // Converts the failed id into its resource name for the message; an unresolvable id throws
    // Resources.NotFoundException here.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
