/*
 * Binds a layout whose ConstraintLayout root holds an EenRecyclerView, an EenEmptyState, an
 * EenShimmerRepeatLayout and an EenSwipeRefreshLayout. inflate builds the tree, and bind collects
 * the four children by id before constructing the binding, which keeps them as final fields with
 * no behavior of its own. It mirrors DevicesEmptyStateBinding without the header row, with
 * EenEmptyState as the empty-state type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lornelix.core.R;

import com.lornelix.core.component.EenEmptyState;
import com.lornelix.core.component.progress.EenShimmerRepeatLayout;
import com.lornelix.core.component.progress.EenSwipeRefreshLayout;
import com.lornelix.core.component.recycler_view.EenRecyclerView;

/**
 * Binding class for a layout with a recycler view, an empty state, a loader and swipe refresh.
 */
public final class RecyclerEmptyStateBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EenRecyclerView content;

  @NonNull
  public final EenEmptyState emptyState;

  @NonNull
  public final EenShimmerRepeatLayout loader;

  @NonNull
  public final EenSwipeRefreshLayout swipeRefreshLayout;

  public RecyclerEmptyStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull EenRecyclerView content, @NonNull EenEmptyState emptyState,
      @NonNull EenShimmerRepeatLayout loader,
      @NonNull EenSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.content = content;
    this.emptyState = emptyState;
    this.loader = loader;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind. Attaching is done only on
    // request and needs a non-null parent.
    View root = inflater.inflate(2131624054, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerEmptyStateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in the order content, empty_state, loader, swipeRefreshLayout. A null from any
    // of them breaks here and skips the return.
    missingId: {
      id = R.id.content;
      EenRecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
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

      id = R.id.swipeRefreshLayout;
      EenSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The constructor's five arguments are the root, cast to ConstraintLayout, followed by the
      // four children in lookup order.
      return new RecyclerEmptyStateBinding((ConstraintLayout) rootView, content, emptyState, loader,
          swipeRefreshLayout);
    }
    // Builds the message from the failed id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
