package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornelix.core.component.EenEmptyState;
import com.lornelix.core.component.progress.EenShimmerRepeatLayout;
import com.lornelix.core.component.progress.EenSwipeRefreshLayout;
import com.lornelix.core.component.recycler_view.EenRecyclerView;

import j.N_2;
import j.P_2;

import Y4.b_2;
import Y4.c_2;

/**
 * Binding for a generic list with an empty state, loading shimmer and pull-to-refresh.
 */
public final class ListWithEmptyStateBinding implements b_2 {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final EenEmptyState emptyState;

  @N_2
  public final EenRecyclerView recyclerView;

  @N_2
  public final EenShimmerRepeatLayout shimmerLoader;

  @N_2
  public final EenSwipeRefreshLayout swipeRefresh;

  /**
   * Constructor takes recyclerView before emptyState, the reverse of field order; pass arguments
   * by position.
   */
  public ListWithEmptyStateBinding(@N_2 ConstraintLayout rootView,
      @N_2 EenRecyclerView recyclerView, @N_2 EenEmptyState emptyState,
      @N_2 EenShimmerRepeatLayout shimmerLoader,
      @N_2 EenSwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.recyclerView = recyclerView;
    this.shimmerLoader = shimmerLoader;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @N_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @N_2
  public static ListWithEmptyStateBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static ListWithEmptyStateBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout params; attachment follows, and only on request.
    View root = inflater.inflate(2131624052, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static ListWithEmptyStateBinding bind(@N_2 View rootView) {
    // id names the lookup that returned null when the block is left early.
    int id;
    missingId: {
      // These ids match DevicesListBinding, but the empty state here is a plain EenEmptyState
      // rather than the devices variant, and there is no header.
      id = 2131427776;
      EenRecyclerView recyclerView = c_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131427947;
      EenEmptyState emptyState = c_2.a(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = 2131428265;
      EenShimmerRepeatLayout shimmerLoader = c_2.a(rootView, id);
      if (shimmerLoader == null) {
        break missingId;
      }

      id = 2131428865;
      EenSwipeRefreshLayout swipeRefresh = c_2.a(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Root must be a ConstraintLayout; otherwise the cast throws before any binding is returned.
      return new ListWithEmptyStateBinding((ConstraintLayout) rootView, recyclerView, emptyState,
          shimmerLoader, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
