/*
 * Inflates the dewarp image layout and keeps the root, the background view and the container as
 * typed fields. There is no bind method here. inflate looks both children up with findViewById and
 * passes the results straight to the constructor, with no missing-view check.
 */
package app.ui.binding;

import com.lornelix.core.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** Typed references to R.layout.dewarp_image_view: the GL surface's container and the placeholder background over it. */
public final class DewarpImageViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final FrameLayout container;

  /**
   * The constructor is private, so instances come only from inflate.
   */
  private DewarpImageViewBinding(@NonNull FrameLayout rootView, @NonNull View backgroundView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DewarpImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, using the parent only for layout params.
    View root = inflater.inflate(R.layout.dewarp_image_view, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // findViewById also matches the root itself, unlike the ViewBindings.findChildViewById that
    // the other bindings use.
    return new DewarpImageViewBinding((FrameLayout) root, root.findViewById(R.id.backgroundView),
        root.findViewById(R.id.container));
  }
}
