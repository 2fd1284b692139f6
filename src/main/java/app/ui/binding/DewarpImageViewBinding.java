package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;

/**
 * Binding of the dewarp image view's layout: a background shown until the first frame and the
 * container that holds the GL surface.
 */
public final class DewarpImageViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final FrameLayout container;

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
    View root = inflater.inflate(R.layout.dewarp_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DewarpImageViewBinding bind(@NonNull View rootView) {
    int id = R.id.background_view;
    View backgroundView = ViewBindings.findChildViewById(rootView, id);
    if (backgroundView != null) {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container != null) {
        return new DewarpImageViewBinding((FrameLayout) rootView, backgroundView, container);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
