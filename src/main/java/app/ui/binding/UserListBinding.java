/*
 * Binds the user_list layout: a FrameLayout root with bottom navigation, an empty state, a shimmer
 * loader, a swipe refresh layout, a toolbar and a recycler view of users. Both inflate overloads
 * route through bind. bind resolves the six children in a fixed order and throws on the first id
 * it cannot find, so every field of a returned binding is set.
 */
package app.ui.binding;

import com.lornelix.core.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lornelix.core.component.EenEmptyState;
import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.navigation.EenBottomNavigation;
import com.lornelix.core.component.progress.EenShimmerRepeatLayout;
import com.lornelix.core.component.progress.EenSwipeRefreshLayout;
import com.lornelix.core.component.recycler_view.EenRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EenBottomNavigation bottomNavigation;

  @NonNull
  public final EenEmptyState emptyState;

  @NonNull
  public final EenShimmerRepeatLayout loader;

  @NonNull
  public final EenSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final EenToolbar toolbar;

  @NonNull
  public final EenRecyclerView users;

  /**
   * Arguments are positional and unchecked; go through bind so the non-null field contract holds.
   */
  public UserListBinding(@NonNull FrameLayout rootView, @NonNull EenBottomNavigation bottomNavigation,
      @NonNull EenEmptyState emptyState, @NonNull EenShimmerRepeatLayout loader,
      @NonNull EenSwipeRefreshLayout swipeRefreshLayout, @NonNull EenToolbar toolbar,
      @NonNull EenRecyclerView users) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.emptyState = emptyState;
    this.loader = loader;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.users = users;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: no layout params from a parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the root, not the parent, because attachToRoot is false; attaching happens below
    // only on request.
    View root = inflater.inflate(R.layout.user_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserListBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This id is camelCase, bottomNavigation, unlike the snake_case ids below, so the layout
      // must use that exact name.
      id = R.id.bottomNavigation;
      // A view found under this id but of another class throws ClassCastException on assignment,
      // not the missing-view error.
      EenBottomNavigation bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.empty_state;
      EenEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.loader;
      EenShimmerRepeatLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      EenSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.users;
      EenRecyclerView users = ViewBindings.findChildViewById(rootView, id);
      if (users == null) {
        break missingId;
      }

      // Root must be a FrameLayout or this cast throws ClassCastException.
      return new UserListBinding((FrameLayout) rootView, bottomNavigation, emptyState, loader,
          swipeRefreshLayout, toolbar, users);
    }
    // Reached only by a break; e.g. with empty_state absent, the message ends in :id/empty_state.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
