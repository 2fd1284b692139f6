/*
 * Binds the events-search screen layout, whose FrameLayout root holds a toolbar, search bar, date
 * picker, headline, empty state, swipe-refresh container, bottom navigation and six included
 * sub-layouts. bind looks up thirteen ids in a fixed order; the six include roots (cameras,
 * people, vehicles and their three loading views) are each wrapped by the matching nested
 * binding's bind, and those nested bindings, not the raw views, become the fields. The first id
 * not found stops the process and is reported in the exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;
import com.lornelix.core.component.EenEmptyState;
import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.date.EenDatePickerTextView;
import com.lornelix.core.component.navigation.EenBottomNavigation;
import com.lornelix.core.component.video_search.EenVideoSearchBar;

/**
 * Fields are final and set once in the constructor; three fields share LoadingBinding and two
 * share ItemListBinding, each bound to a different include id.
 */
public final class EventsSearchBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final EenBottomNavigation bottomNavigation;

  @NonNull
  public final CamerasBinding cameras;

  @NonNull
  public final LoadingBinding camerasLoading;

  @NonNull
  public final EenDatePickerTextView date;

  @NonNull
  public final EenEmptyState emptyState;

  @NonNull
  public final TextView latestEventsHeadline;

  @NonNull
  public final ItemListBinding people;

  @NonNull
  public final LoadingBinding peopleLoading;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final EenToolbar toolbar;

  @NonNull
  public final ItemListBinding vehicles;

  @NonNull
  public final LoadingBinding vehiclesLoading;

  @NonNull
  public final EenVideoSearchBar videoSearchBar;

  /**
   * Takes views already resolved; bind is the path that checks every id, while direct callers must
   * supply matching non-null views themselves.
   */
  public EventsSearchBinding(@NonNull FrameLayout rootView,
      @NonNull EenBottomNavigation bottomNavigation, @NonNull CamerasBinding cameras,
      @NonNull LoadingBinding camerasLoading, @NonNull EenDatePickerTextView date,
      @NonNull EenEmptyState emptyState, @NonNull TextView latestEventsHeadline,
      @NonNull ItemListBinding people, @NonNull LoadingBinding peopleLoading,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull EenToolbar toolbar,
      @NonNull ItemListBinding vehicles, @NonNull LoadingBinding vehiclesLoading,
      @NonNull EenVideoSearchBar videoSearchBar) {
    this.rootLayout = rootView;
    this.bottomNavigation = bottomNavigation;
    this.cameras = cameras;
    this.camerasLoading = camerasLoading;
    this.date = date;
    this.emptyState = emptyState;
    this.latestEventsHeadline = latestEventsHeadline;
    this.people = people;
    this.peopleLoading = peopleLoading;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.vehicles = vehicles;
    this.vehiclesLoading = vehiclesLoading;
    this.videoSearchBar = videoSearchBar;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    // Same object as getRoot, exposed as FrameLayout.
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static EventsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent and therefore no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the events_search root itself rather than the
    // parent; a non-null parent still supplies layout params, and addView attaches it when
    // requested.
    View root = inflater.inflate(R.layout.events_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventsSearchBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here, leaving id on that lookup's resource id; the lookups run in the
    // order shown, so with several views absent only the first is named.
    missingId: {
      id = R.id.bottomNavigation;
      EenBottomNavigation bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.cameras;
      View cameras = ViewBindings.findChildViewById(rootView, id);
      if (cameras == null) {
        break missingId;
      }
      // The cameras include is bound right after its root is found, so an exception from
      // CamerasBinding.bind surfaces before later ids are checked.
      CamerasBinding binding_cameras = CamerasBinding.bind(cameras);

      id = R.id.camerasLoading;
      View camerasLoading = ViewBindings.findChildViewById(rootView, id);
      if (camerasLoading == null) {
        break missingId;
      }
      LoadingBinding binding_camerasLoading = LoadingBinding.bind(camerasLoading);

      id = R.id.date;
      EenDatePickerTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.emptyState;
      EenEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.latestEventsHeadline;
      TextView latestEventsHeadline = ViewBindings.findChildViewById(rootView, id);
      if (latestEventsHeadline == null) {
        break missingId;
      }

      id = R.id.people;
      View people = ViewBindings.findChildViewById(rootView, id);
      if (people == null) {
        break missingId;
      }
      // people and vehicles both bind through ItemListBinding; their fields differ only in which
      // include root was passed.
      ItemListBinding binding_people = ItemListBinding.bind(people);

      id = R.id.peopleLoading;
      View peopleLoading = ViewBindings.findChildViewById(rootView, id);
      if (peopleLoading == null) {
        break missingId;
      }
      // Each loading include gets its own LoadingBinding instance from its own root view.
      LoadingBinding binding_peopleLoading = LoadingBinding.bind(peopleLoading);

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vehicles;
      View vehicles = ViewBindings.findChildViewById(rootView, id);
      if (vehicles == null) {
        break missingId;
      }
      ItemListBinding binding_vehicles = ItemListBinding.bind(vehicles);

      id = R.id.vehiclesLoading;
      View vehiclesLoading = ViewBindings.findChildViewById(rootView, id);
      if (vehiclesLoading == null) {
        break missingId;
      }
      LoadingBinding binding_vehiclesLoading = LoadingBinding.bind(vehiclesLoading);

      id = R.id.video_search_bar;
      EenVideoSearchBar videoSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (videoSearchBar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose root is any other type fails here with
      // ClassCastException after all lookups succeed.
      return new EventsSearchBinding((FrameLayout) rootView, bottomNavigation, binding_cameras,
          binding_camerasLoading, date, emptyState, latestEventsHeadline, binding_people,
          binding_peopleLoading, swipeRefreshLayout, toolbar, binding_vehicles,
          binding_vehiclesLoading, videoSearchBar);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
