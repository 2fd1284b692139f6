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

import j.N_2;
import j.P_2;

import Y4.b_2;
import Y4.c_2;

/**
 * Binding for a devices list screen; every child below must exist in the layout or bind throws.
 */
public final class DevicesListBinding implements b_2 {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final EenRecyclerView recyclerView;

  @N_2
  public final EenEmptyStateDevices emptyState;

  @N_2
  public final EenTextRow header;

  @N_2
  public final EenShimmerRepeatLayout shimmerLoader;

  @N_2
  public final EenSwipeRefreshLayout swipeRefresh;

  public DevicesListBinding(@N_2 ConstraintLayout rootView,
      @N_2 EenRecyclerView recyclerView, @N_2 EenEmptyStateDevices emptyState,
      @N_2 EenTextRow header, @N_2 EenShimmerRepeatLayout shimmerLoader,
      @N_2 EenSwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyState = emptyState;
    this.header = header;
    this.shimmerLoader = shimmerLoader;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @N_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @N_2
  public static DevicesListBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static DevicesListBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; adding happens below, and only when asked.
    View root = inflater.inflate(2131624050, parent, false);
    if (attachToParent) {
      // attachToParent with a null parent fails with a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static DevicesListBinding bind(@N_2 View rootView) {
    // id always holds the lookup currently being tried, so after any break it names the view that
    // was absent.
    int id;
    missingId: {
      id = 2131427776;
      // Lookups run in a fixed order and stop at the first missing view; later ids are never
      // checked once one fails.
      EenRecyclerView recyclerView = c_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131427947;
      EenEmptyStateDevices emptyState = c_2.a(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = 2131428133;
      EenTextRow header = c_2.a(rootView, id);
      if (header == null) {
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

      // The root cast assumes the layout's top element is a ConstraintLayout; any other root fails
      // with a ClassCastException.
      return new DevicesListBinding((ConstraintLayout) rootView, recyclerView, emptyState, header,
          shimmerLoader, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
