/*
 * Binds the empty_state_recycler layout: a ConstraintLayout root with an empty-state view, a
 * shimmer loader and a recycler view, each found by id. inflate builds the tree and calls bind.
 * bind resolves the three children in order and throws on the first one that is absent, so callers
 * never hold a partly filled binding.
 */
package app.ui.binding;

import com.lornelix.core.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornelix.core.component.EenEmptyState;
import com.lornelix.core.component.progress.EenShimmerRepeatLayout;
import com.lornelix.core.component.recycler_view.EenRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmptyStateRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EenEmptyState emptyState;

  @NonNull
  public final EenShimmerRepeatLayout loader;

  @NonNull
  public final EenRecyclerView recycler;

  public EmptyStateRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull EenEmptyState emptyState, @NonNull EenShimmerRepeatLayout loader,
      @NonNull EenRecyclerView recycler) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.loader = loader;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStateRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the tree is attached by the addView below. So
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.empty_state_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateRecyclerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Labeled block used as a jump target: the normal path returns from inside it. Reaching the
    // code after it means a lookup failed, and id holds that lookup's id.
    missingId: {
      id = R.id.emptyState;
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

      return new EmptyStateRecyclerBinding((ConstraintLayout) rootView, emptyState, loader, recycler
          );
    }
    // For example, if emptyState and loader resolve but recycler does not, id is R.id.recycler and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
