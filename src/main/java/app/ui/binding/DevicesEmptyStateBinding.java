/*
 * Binds a layout whose ConstraintLayout root holds an EenRecyclerView, an EenEmptyStateDevices
 * view, an EenTextRow header, an EenShimmerRepeatLayout and an EenSwipeRefreshLayout. Both inflate
 * overloads create the view tree and pass it to bind. bind finds the five children by id and
 * passes them, with the root, to the constructor. It differs from RecyclerEmptyStateBinding by the
 * header row and the empty-state type.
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

import com.lornelix.core.component.EenEmptyStateDevices;
import com.lornelix.core.component.progress.EenShimmerRepeatLayout;
import com.lornelix.core.component.progress.EenSwipeRefreshLayout;
import com.lornelix.core.component.recycler_view.EenRecyclerView;
import com.lornelix.core.R;
import com.lornelix.core.component.row.EenTextRow;

/**
 * Binding for the devices empty state layout.
 * Allows for easy access to the layout's views.
 */
public final class DevicesEmptyStateBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EenRecyclerView content;

  @NonNull
  public final EenEmptyStateDevices emptyState;

  @NonNull
  public final EenTextRow header;

  @NonNull
  public final EenShimmerRepeatLayout loader;

  @NonNull
  public final EenSwipeRefreshLayout swipeRefreshLayout;

  public DevicesEmptyStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull EenRecyclerView content, @NonNull EenEmptyStateDevices emptyState,
      @NonNull EenTextRow header, @NonNull EenShimmerRepeatLayout loader,
      @NonNull EenSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.content = content;
    this.emptyState = emptyState;
    this.header = header;
    this.loader = loader;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicesEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but never attaching there keeps the returned view the layout root.
    // Attaching is done by hand below, only when asked.
    View root = inflater.inflate(2131624055, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicesEmptyStateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A lookup that returns null breaks out of this block. Reaching the return inside it means all
    // five children were found.
    missingId: {
      id = R.id.content;
      EenRecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.empty_state;
      EenEmptyStateDevices emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.header;
      EenTextRow header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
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

      // The cast comes after all lookups, so a missing child is reported before a wrong root type
      // would raise ClassCastException.
      return new DevicesEmptyStateBinding((ConstraintLayout) rootView, content, emptyState, header, loader,
          swipeRefreshLayout);
    }
    // Only reached through a break, so id is the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
