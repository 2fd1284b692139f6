/*
 * Binds the shimmer_pair layout, a ConstraintLayout root holding two EenShimmer views, to one
 * object with a field for each. inflate builds the tree and delegates to bind, which finds both
 * shimmers by ID and builds the object only when both exist; otherwise it throws naming the
 * missing ID.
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

public final class ShimmerPairBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EenShimmer headerShimmer;

  @NonNull
  public final EenShimmer valueShimmer;

  public ShimmerPairBinding(@NonNull ConstraintLayout rootView,
      @NonNull EenShimmer header, @NonNull EenShimmer value) {
    this.rootView = rootView;
    this.headerShimmer = header;
    this.valueShimmer = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView adds the root to parent only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.shimmer_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerPairBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID name.
    int id;
    missingId: {
      // Both fields share the EenShimmer type, so only the IDs tell them apart; exchanging the two
      // IDs in the layout would still bind without error, with the fields swapped.
      id = R.id.headerShimmer;
      EenShimmer headerShimmer = ViewBindings.findChildViewById(rootView, id);
      if (headerShimmer == null) {
        break missingId;
      }

      // If headerShimmer is found but valueShimmer is not, id holds R.id.valueShimmer when the
      // block is left and the message names it.
      id = R.id.valueShimmer;
      EenShimmer valueShimmer = ViewBindings.findChildViewById(rootView, id);
      if (valueShimmer == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout.
      return new ShimmerPairBinding((ConstraintLayout) rootView, headerShimmer, valueShimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
