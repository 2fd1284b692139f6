/*
 * Binds the preview_layouts_shimmer_chips layout from the core module's resources. The layout's
 * ConstraintLayout root holds two shimmer containers, exposed as final fields. inflate builds the
 * tree and always finishes through bind. bind either returns both containers or throws naming the
 * first missing id.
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

import com.lornelix.core.component.progress.EenShimmerLinearLayout;
import com.lornelix.core.component.progress.EenShimmerRepeatLayout;

public final class ShimmerLoaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EenShimmerLinearLayout chips;

  @NonNull
  public final EenShimmerRepeatLayout loader;

  public ShimmerLoaderBinding(@NonNull ConstraintLayout rootView,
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
  public static ShimmerLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only provides layout parameters; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.preview_layouts_shimmer_chips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerLoaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // chips is looked up before loader. If both are missing, the message names chips only.
      id = R.id.chips;
      // Assigning to an EenShimmerLinearLayout casts the found view, so a view with this id of
      // another type throws ClassCastException.
      EenShimmerLinearLayout chips = ViewBindings.findChildViewById(rootView, id);
      if (chips == null) {
        break missingId;
      }

      id = R.id.loader;
      EenShimmerRepeatLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // The root is cast unchecked and must be a ConstraintLayout.
      return new ShimmerLoaderBinding((ConstraintLayout) rootView, chips, loader);
    }
    // The id left by the break is turned into its resource name to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
