/*
 * Binds the shimmer_header_2 layout: a ConstraintLayout root with four EenShimmer placeholders for
 * a header and three sub-headers. inflate builds the tree and defers to bind, which finds the four
 * by id in order and throws on the first one that is absent.
 */
package app.ui.binding;

import com.lornelix.core.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornelix.core.component.progress.EenShimmer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShimmerHeaderBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EenShimmer header;

  @NonNull
  public final EenShimmer subHeader;

  @NonNull
  public final EenShimmer secondSubHeader;

  @NonNull
  public final EenShimmer thirdSubHeader;

  /**
   * All four shimmer parameters share one type, so argument order alone decides which field each
   * view lands in. subHeader2 becomes secondSubHeader and subHeader3 becomes thirdSubHeader.
   */
  public ShimmerHeaderBinding2(@NonNull ConstraintLayout rootView, @NonNull EenShimmer header,
      @NonNull EenShimmer subHeader, @NonNull EenShimmer subHeader2,
      @NonNull EenShimmer subHeader3) {
    this.rootView = rootView;
    this.header = header;
    this.subHeader = subHeader;
    this.secondSubHeader = subHeader2;
    this.thirdSubHeader = subHeader3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerHeaderBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerHeaderBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching. addView attaches afterwards and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.shimmer_header_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerHeaderBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup so that a break leaves it naming the missing view; success
    // returns from inside the block.
    missingId: {
      id = R.id.header;
      EenShimmer header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.subHeader;
      EenShimmer subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      id = R.id.secondSubHeader;
      EenShimmer secondSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (secondSubHeader == null) {
        break missingId;
      }

      id = R.id.thirdSubHeader;
      EenShimmer thirdSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (thirdSubHeader == null) {
        break missingId;
      }

      return new ShimmerHeaderBinding2((ConstraintLayout) rootView, header, subHeader,
          secondSubHeader, thirdSubHeader);
    }
    // Example: if header and subHeader resolve but secondSubHeader does not, the message carries
    // the resource name of R.id.secondSubHeader, and thirdSubHeader is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
