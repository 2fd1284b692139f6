/*
 * Binds a list layout with a ConstraintLayout root, a recycler view, an empty-state view, a
 * shimmer placeholder and a swipe-refresh container. The inflate overloads build the tree and
 * delegate to bind. bind resolves the four children by id and returns the holder only if all of
 * them exist; otherwise it throws a NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornelix.core.component.EenEmptyState;
import com.lornelix.core.component.progress.EenShimmerRepeatLayout;
import com.lornelix.core.component.progress.EenSwipeRefreshLayout;
import com.lornelix.core.component.recycler_view.EenRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListWithEmptyStateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EenEmptyState emptyState;

  @NonNull
  public final EenRecyclerView recyclerView;

  @NonNull
  public final EenShimmerRepeatLayout shimmerLoader;

  @NonNull
  public final EenSwipeRefreshLayout swipeRefresh;

  /**
   * The parameters take recyclerView before emptyState, which differs from the field order, so
   * callers passing arguments by position must follow this signature.
   */
  public ListWithEmptyStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull EenRecyclerView recyclerView, @NonNull EenEmptyState emptyState,
      @NonNull EenShimmerRepeatLayout shimmerLoader,
      @NonNull EenSwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.recyclerView = recyclerView;
    this.shimmerLoader = shimmerLoader;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListWithEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListWithEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds root through addView, so a parent must be given in that case.
    View root = inflater.inflate(2131624052, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListWithEmptyStateBinding bind(@NonNull View rootView) {
    // The last id assigned before a break is the one named in the exception, so the check order
    // decides which missing child is reported.
    int id;
    missingId: {
      id = 2131427776;
      EenRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131427947;
      // This id is shared with DevicesListBinding, but here the view must be the plain empty-state
      // type or the assignment's cast fails.
      EenEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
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

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ListWithEmptyStateBinding((ConstraintLayout) rootView, recyclerView, emptyState,
          shimmerLoader, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
