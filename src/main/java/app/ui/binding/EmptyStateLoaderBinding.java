/*
 * Binds the empty-state, loader and recycler layout, keeping its ConstraintLayout root and three
 * child components as final fields. bind checks the empty state, loader and recycler ids in that
 * order, returning a new instance when all exist and otherwise throwing a NullPointerException
 * with the resource name of the first one missing.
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
import com.lornelix.core.component.recycler_view.EenRecyclerView;

public final class EmptyStateLoaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EenEmptyState emptyState;

  @NonNull
  public final EenShimmerRepeatLayout loader;

  @NonNull
  public final EenRecyclerView recycler;

  public EmptyStateLoaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull EenEmptyState emptyState, @NonNull EenShimmerRepeatLayout loader,
      @NonNull EenRecyclerView recycler) {
    this.rootLayout = rootView;
    this.emptyState = emptyState;
    this.loader = loader;
    this.recycler = recycler;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    // Narrowly typed accessor for the root; getRoot returns this same view.
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static EmptyStateLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with a null parent, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStateLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, so the call returns the inflated
    // root, which bind needs; addView does the attaching.
    View root = inflater.inflate(R.layout.emptystate_loader_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateLoaderBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips straight to the throw with id naming the lookup that came back null.
    missingId: {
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

      id = R.id.recycler;
      EenRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new EmptyStateLoaderBinding((ConstraintLayout) rootView, emptyState, loader, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
