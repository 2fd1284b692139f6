/*
 * Gives typed access to the shimmer_header layout, a ConstraintLayout root with two EenShimmer
 * views and a LinearLayout container. inflate builds the view from R.layout.shimmer_header and
 * passes its root to bind. bind finds the three children in order, then returns a binding or
 * throws an exception naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;
import com.lornelix.core.component.progress.EenShimmer;

public final class ShimmerHeaderBinding4 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EenShimmer endIcon;

  @NonNull
  public final EenShimmer header;

  @NonNull
  public final LinearLayout headerContainer;

  public ShimmerHeaderBinding4(@NonNull ConstraintLayout rootView, @NonNull EenShimmer endIcon,
      @NonNull EenShimmer header, @NonNull LinearLayout headerContainer) {
    this.rootView = rootView;
    this.endIcon = endIcon;
    this.header = header;
    this.headerContainer = headerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerHeaderBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerHeaderBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching below means the returned binding always wraps the inflated root,
    // never the parent.
    View root = inflater.inflate(R.layout.shimmer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerHeaderBinding4 bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.endIcon;
      // Each lookup targets an id under rootView. A view of a different class with that id throws
      // ClassCastException at this assignment instead of reaching the missing-id path.
      EenShimmer endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.header;
      EenShimmer header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      // headerContainer is the last check, so reaching this line means all three ids were found.
      // The cast still fails if the root is not a ConstraintLayout.
      return new ShimmerHeaderBinding4((ConstraintLayout) rootView, endIcon, header,
          headerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
