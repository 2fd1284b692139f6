/*
 * Binds the shimmer_row layout, a ConstraintLayout root with a divider and two EenShimmer views,
 * to one object holding typed references. inflate creates the view tree and hands it to bind,
 * which looks up the three children by ID in order and constructs the object only after all are
 * found. A missing child stops the lookups with a NullPointerException naming that ID's resource.
 */
package app.ui.binding;

import com.lornelix.core.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.progress.EenShimmer;

public final class ShimmerRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * divider is held as plain View, so whatever view class carries R.id.divider satisfies the
   * binding.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final EenShimmer iconShimmer;

  @NonNull
  public final EenShimmer textsShimmer;

  /**
   * The constructor renames icon and texts to iconShimmer and textsShimmer; it stores the views
   * unchecked, relying on bind for the non-null guarantee.
   */
  public ShimmerRowBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull EenShimmer icon, @NonNull EenShimmer texts) {
    this.rootView = rootView;
    this.divider = divider;
    this.iconShimmer = icon;
    this.textsShimmer = texts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here; the root joins parent only through the addView below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.shimmer_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID name.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The two shimmers share one type, so a swap of their IDs in the layout would bind without
      // error; with divider found and iconShimmer absent, id is R.id.iconShimmer at the throw.
      id = R.id.iconShimmer;
      EenShimmer iconShimmer = ViewBindings.findChildViewById(rootView, id);
      if (iconShimmer == null) {
        break missingId;
      }

      id = R.id.textsShimmer;
      EenShimmer textsShimmer = ViewBindings.findChildViewById(rootView, id);
      if (textsShimmer == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout.
      return new ShimmerRowBinding((ConstraintLayout) rootView, divider, iconShimmer, textsShimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
