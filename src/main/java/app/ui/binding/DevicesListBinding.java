/*
 * Binds a list layout: a ConstraintLayout root holding a recycler view, an empty-state view, a
 * header row, a shimmer loading placeholder and a swipe-refresh container. inflate builds the tree
 * and passes it to bind. bind resolves each child by id in a fixed order and returns the holder
 * only when all five are found; otherwise it throws a NullPointerException naming the missing id.
 * The ids for the recycler view, empty state, shimmer and swipe-refresh are the same ones
 * ListWithEmptyStateBinding uses, but the empty state is bound to a different type here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornelix.core.component.EenEmptyStateDevices;
import com.lornelix.core.component.progress.EenShimmerRepeatLayout;
import com.lornelix.core.component.progress.EenSwipeRefreshLayout;
import com.lornelix.core.component.recycler_view.EenRecyclerView;
import com.lornelix.core.component.row.EenTextRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DevicesListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EenRecyclerView recyclerView;

  @NonNull
  public final EenEmptyStateDevices emptyState;

  @NonNull
  public final EenTextRow header;

  @NonNull
  public final EenShimmerRepeatLayout shimmerLoader;

  @NonNull
  public final EenSwipeRefreshLayout swipeRefresh;

  public DevicesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EenRecyclerView recyclerView, @NonNull EenEmptyStateDevices emptyState,
      @NonNull EenTextRow header, @NonNull EenShimmerRepeatLayout shimmerLoader,
      @NonNull EenSwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyState = emptyState;
    this.header = header;
    this.shimmerLoader = shimmerLoader;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView lets the parent supply layout params
    // while keeping attachment optional. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(2131624050, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicesListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the message after the block reports the first
    // child found missing.
    int id;
    missingId: {
      id = 2131427776;
      EenRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131427947;
      // The generic lookup is checked against the declared local type on assignment. A view that
      // has this id but a different class throws ClassCastException instead of reaching the null
      // check.
      EenEmptyStateDevices emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = 2131428133;
      EenTextRow header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131428265;
      EenShimmerRepeatLayout shimmerLoader = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLoader == null) {
        break missingId;
      }

      id = 2131428865;
      EenSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast to succeed.
      return new DevicesListBinding((ConstraintLayout) rootView, recyclerView, emptyState, header,
          shimmerLoader, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
