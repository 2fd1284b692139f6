/*
 * Binds the shimmer_preview layout, a LinearLayoutCompat root holding two EenShimmer views.
 * inflate creates the tree and hands its root to bind. bind finds firstPreview then secondPreview
 * by id and either returns the binding or throws naming whichever was missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;
import com.lornelix.core.component.progress.EenShimmer;

public final class ShimmerPreviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final EenShimmer firstPreview;

  @NonNull
  public final EenShimmer secondPreview;

  public ShimmerPreviewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EenShimmer firstPreview, @NonNull EenShimmer secondPreview) {
    this.rootView = rootView;
    this.firstPreview = firstPreview;
    this.secondPreview = secondPreview;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the LinearLayoutCompat root rather than the parent,
    // which is what bind casts.
    View root = inflater.inflate(R.layout.shimmer_preview, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break exits with id holding the missing view. If firstPreview is absent, secondPreview is
    // never searched and the message names firstPreview.
    missingId: {
      id = R.id.firstPreview;
      EenShimmer firstPreview = ViewBindings.findChildViewById(rootView, id);
      if (firstPreview == null) {
        break missingId;
      }

      id = R.id.secondPreview;
      EenShimmer secondPreview = ViewBindings.findChildViewById(rootView, id);
      if (secondPreview == null) {
        break missingId;
      }

      // Both previews share a type, so the argument order alone decides which field gets which
      // view. The cast fails if the root is not a LinearLayoutCompat.
      return new ShimmerPreviewBinding((LinearLayoutCompat) rootView, firstPreview, secondPreview);
    }
    // Runs only after a break; the id is expanded to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
