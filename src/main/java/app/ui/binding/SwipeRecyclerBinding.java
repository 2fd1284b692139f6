/*
 * Binds the swipe_recycler layout: a CoordinatorLayout root with a progress view, an empty-state
 * view, a recycler view, a shimmer repeat layout and a swipe-refresh layout, all found by id.
 * inflate creates the tree and passes it to bind, which resolves the five children in a fixed
 * order. The binding is built only if all five exist; otherwise bind throws, naming the first
 * missing one.
 */
package app.ui.binding;

import com.lornelix.core.R;
import android.view.LayoutInflater;
import com.lornelix.core.R;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lornelix.core.component.EenEmptyState;
import com.lornelix.core.component.EenProgressView;
import com.lornelix.core.component.progress.EenShimmerRepeatLayout;
import com.lornelix.core.component.progress.EenSwipeRefreshLayout;
import com.lornelix.core.component.recycler_view.EenRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwipeRecyclerBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final EenProgressView progressBar;

  @NonNull
  public final EenEmptyState emptyState;

  @NonNull
  public final EenRecyclerView recyclerView;

  @NonNull
  public final EenShimmerRepeatLayout shimmer;

  @NonNull
  public final EenSwipeRefreshLayout swipeRefreshLayout;

  /**
   * The parameter progressEmptyState is stored in emptyState. Arguments must follow the order used
   * in bind: progress, empty state, recycler, shimmer, swipe refresh.
   */
  public SwipeRecyclerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EenProgressView progressBar, @NonNull EenEmptyState progressEmptyState,
      @NonNull EenRecyclerView recyclerView, @NonNull EenShimmerRepeatLayout shimmer,
      @NonNull EenSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.emptyState = progressEmptyState;
    this.recyclerView = recyclerView;
    this.shimmer = shimmer;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create fitting layout params. The addView call
    // does the attaching and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.swipe_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeRecyclerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before every lookup so that breaking out leaves the failing id in it; success
    // returns from within the block.
    missingId: {
      id = R.id.progress_bar;
      EenProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.emptyState;
      EenEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EenRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmer;
      EenShimmerRepeatLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      EenSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CoordinatorLayout.
      return new SwipeRecyclerBinding((CoordinatorLayout) rootView, progressBar, emptyState,
          recyclerView, shimmer, swipeRefreshLayout);
    }
    // Example: if progress_bar, emptyState and recycler_view resolve but shimmer does not, id is
    // R.id.shimmer and swipe_refresh_layout is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
