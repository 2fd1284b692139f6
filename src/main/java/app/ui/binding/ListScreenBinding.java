/*
 * Binds a list screen whose FrameLayout root holds a recycler view, a deselect-all text, an empty
 * state, a header row, a shimmer loader, a progress view, a swipe-refresh layout and a toolbar.
 * Both inflate overloads build the tree and pass it to bind. bind checks eight ids in a fixed
 * order, stops at the first one missing and reports its resource name in a NullPointerException.
 * Because every lookup must succeed before the constructor runs, a returned binding has all fields
 * set and callers need no null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lornelix.core.component.EenEmptyState;
import com.lornelix.core.component.EenProgressView;
import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.progress.EenShimmerRepeatLayout;
import com.lornelix.core.component.progress.EenSwipeRefreshLayout;
import com.lornelix.core.component.recycler_view.EenRecyclerView;
import com.lornelix.core.component.row.EenTextRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.R;

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EenRecyclerView content;

  @NonNull
  public final TextView deselectAll;

  @NonNull
  public final EenEmptyState emptyState;

  @NonNull
  public final EenTextRow headerSection;

  @NonNull
  public final EenShimmerRepeatLayout loader;

  @NonNull
  public final EenProgressView progressBar;

  @NonNull
  public final EenSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final EenToolbar toolbar;

  public ListScreenBinding(@NonNull FrameLayout rootView, @NonNull EenRecyclerView content,
      @NonNull TextView deselectAll, @NonNull EenEmptyState emptyState,
      @NonNull EenTextRow headerSection, @NonNull EenShimmerRepeatLayout loader,
      @NonNull EenProgressView progressBar, @NonNull EenSwipeRefreshLayout swipeRefreshLayout,
      @NonNull EenToolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.deselectAll = deselectAll;
    this.emptyState = emptyState;
    this.headerSection = headerSection;
    this.loader = loader;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's own layout parameters are not resolved against a
    // container and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout parameters but never attaches, so bind always receives
    // the layout's own root. Attaching is done explicitly after this, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(2131624080, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content;
      // Each findChildViewById result is cast to the declared type on assignment, so an id placed
      // on a view of another type fails with ClassCastException rather than with the missing-view
      // message.
      EenRecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.deselectAll;
      TextView deselectAll = ViewBindings.findChildViewById(rootView, id);
      if (deselectAll == null) {
        break missingId;
      }

      id = R.id.emptyState;
      EenEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.headerSection;
      EenTextRow headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }

      id = R.id.loader;
      EenShimmerRepeatLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.progressBar;
      EenProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Looked up after the progress view, so a tree missing both of them reports progressBar
      // first.
      id = R.id.swipeRefreshLayout;
      EenSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ListScreenBinding((FrameLayout) rootView, content, deselectAll, emptyState,
          headerSection, loader, progressBar, swipeRefreshLayout, toolbar);
    }
    // Example: a layout lacking only emptyState passes content and deselectAll, leaves id at
    // R.id.emptyState and throws with that name; later ids such as loader are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
