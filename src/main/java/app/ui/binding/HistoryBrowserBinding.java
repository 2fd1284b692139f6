/*
 * Gives callers typed access to the eleven child views of the history_browser layout. These mix
 * framework views, a ZoomLayout from the otaliastudios zoom library, and the project's own player,
 * timeline and toolbar components. inflate creates the tree and hands it to bind; bind resolves
 * every id and, only when all are present, calls the constructor, which keeps the references in
 * final fields. Nothing here re-resolves views after construction, so a binding must be used with
 * the tree it came from. Lookups use the layout's snake_case ids while the fields use camelCase
 * names, for example landscape_timestamp becomes landscapeTimestamp.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornelix.core.R;
import com.lornelix.core.component.EenIconButton;
import com.lornelix.core.ui.history_browser.components.EenHistoricalPlayer;
import com.lornelix.core.ui.history_browser.components.EenHistoryBrowserToolbar;
import com.lornelix.core.ui.history_browser.components.HistoryBrowserActionBar;
import com.lornelix.core.ui.history_browser.components.timeline.EenTimeline;
import com.lornelix.core.ui.history_browser.components.timeline.EenTimelineController;
import com.otaliastudios.zoom.ZoomLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HistoryBrowserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HistoryBrowserActionBar actionBar;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView landscapeTimestamp;

  @NonNull
  public final ListView optionsListView;

  @NonNull
  public final EenHistoricalPlayer player;

  /**
   * player and playerContainer are looked up independently. Both must exist under the root, but
   * bind does not check that one contains the other.
   */
  @NonNull
  public final ZoomLayout playerContainer;

  @NonNull
  public final EenTimeline timeline;

  @NonNull
  public final ConstraintLayout timelineContainer;

  @NonNull
  public final EenTimelineController timelineController;

  @NonNull
  public final EenIconButton timelineSidebar;

  @NonNull
  public final EenHistoryBrowserToolbar toolbar;

  /**
   * Plain assignment of each reference. Callers building a binding by hand must pass the same
   * views bind would find, because nothing here validates them.
   */
  public HistoryBrowserBinding(@NonNull ConstraintLayout rootView,
      @NonNull HistoryBrowserActionBar actionBar, @NonNull View divider,
      @NonNull TextView landscapeTimestamp, @NonNull ListView optionsListView,
      @NonNull EenHistoricalPlayer player, @NonNull ZoomLayout playerContainer,
      @NonNull EenTimeline timeline, @NonNull ConstraintLayout timelineContainer,
      @NonNull EenTimelineController timelineController, @NonNull EenIconButton timelineSidebar,
      @NonNull EenHistoryBrowserToolbar toolbar) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.divider = divider;
    this.landscapeTimestamp = landscapeTimestamp;
    this.optionsListView = optionsListView;
    this.player = player;
    this.playerContainer = playerContainer;
    this.timeline = timeline;
    this.timelineContainer = timelineContainer;
    this.timelineController = timelineController;
    this.timelineSidebar = timelineSidebar;
    this.toolbar = toolbar;
  }

  /**
   * Returns the ConstraintLayout that bind was given, typed narrower than View so callers can use
   * ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false); the returned root is detached and has no layout params
   * from a parent.
   */
  @NonNull
  public static HistoryBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // parent while still returning the root itself.
    View root = inflater.inflate(R.layout.history_browser, parent, false);
    // When true, the root is added as the last child of parent, so parent must be non-null in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout holding these ids, not only one produced by
   * inflate.
   */
  @NonNull
  public static HistoryBrowserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores the id first and then looks it up, so at a break the variable id still
    // names the view that was not found.
    missingId: {
      id = R.id.actionBar;
      HistoryBrowserActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.landscape_timestamp;
      TextView landscapeTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (landscapeTimestamp == null) {
        break missingId;
      }

      id = R.id.options_list_view;
      ListView optionsListView = ViewBindings.findChildViewById(rootView, id);
      if (optionsListView == null) {
        break missingId;
      }

      id = R.id.player;
      EenHistoricalPlayer player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.player_container;
      ZoomLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.timeline;
      EenTimeline timeline = ViewBindings.findChildViewById(rootView, id);
      if (timeline == null) {
        break missingId;
      }

      id = R.id.timeline_container;
      ConstraintLayout timelineContainer = ViewBindings.findChildViewById(rootView, id);
      if (timelineContainer == null) {
        break missingId;
      }

      id = R.id.timeline_controller;
      EenTimelineController timelineController = ViewBindings.findChildViewById(rootView, id);
      if (timelineController == null) {
        break missingId;
      }

      id = R.id.timeline_sidebar;
      EenIconButton timelineSidebar = ViewBindings.findChildViewById(rootView, id);
      if (timelineSidebar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EenHistoryBrowserToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The root cast can still throw
      // ClassCastException if the layout's top view is another type.
      return new HistoryBrowserBinding((ConstraintLayout) rootView, actionBar, divider,
          landscapeTimestamp, optionsListView, player, playerContainer, timeline, timelineContainer,
          timelineController, timelineSidebar, toolbar);
    }
    // Converts the failing id, for example R.id.timeline_sidebar, into its resource name, so the
    // message shows an entry like id/timeline_sidebar instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
