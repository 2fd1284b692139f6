/*
 * Resolves the preview_layouts_shimmer_chips layout into a ConstraintLayout root plus two shimmer
 * components, chips and loader. inflate builds the tree and hands it to bind, which requires both
 * ids below the root before constructing the binding. A missing id raises an exception naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornelix.core.R;
import com.lornelix.core.component.progress.EenShimmerLinearLayout;
import com.lornelix.core.component.progress.EenShimmerRepeatLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShimmerChipsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EenShimmerLinearLayout chips;

  @NonNull
  public final EenShimmerRepeatLayout loader;

  public ShimmerChipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull EenShimmerLinearLayout chips, @NonNull EenShimmerRepeatLayout loader) {
    this.rootView = rootView;
    this.chips = chips;
    this.loader = loader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerChipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerChipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false. Attaching to parent, if
    // asked, follows and needs parent non-null.
    View root = inflater.inflate(R.layout.preview_layouts_shimmer_chips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerChipsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // chips is checked before loader, so if both are missing only chips is reported.
    missingId: {
      id = R.id.chips;
      EenShimmerLinearLayout chips = ViewBindings.findChildViewById(rootView, id);
      if (chips == null) {
        break missingId;
      }

      id = R.id.loader;
      EenShimmerRepeatLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last check; a different root type fails here with
      // ClassCastException.
      return new ShimmerChipsBinding((ConstraintLayout) rootView, chips, loader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
