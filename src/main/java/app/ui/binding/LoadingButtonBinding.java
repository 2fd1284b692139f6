/*
 * Binds the loading_button layout, whose ConstraintLayout root holds a MaterialButton and an
 * ImageView, both required. inflate produces the tree and passes it to bind. bind either returns
 * both references or throws naming the absent one.
 */
package app.ui.binding;

import com.lornelix.core.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class LoadingButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnLoading;

  @NonNull
  public final ImageView ivLoadingAnim;

  public LoadingButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnLoading, @NonNull ImageView ivLoadingAnim) {
    // Keeps the given views unchecked; only bind verifies that they exist.
    this.rootView = rootView;
    this.btnLoading = btnLoading;
    this.ivLoadingAnim = ivLoadingAnim;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root is returned standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout root; parent only contributes layout
    // params.
    View root = inflater.inflate(R.layout.loading_button, parent, false);
    // A non-null parent is required when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingButtonBinding bind(@NonNull View rootView) {
    int id;
    // With only two lookups, the break leaves id as R.id.btnLoading when the button is absent, or
    // as R.id.ivLoadingAnim when the button exists but the image does not.
    missingId: {
      id = R.id.btnLoading;
      MaterialButton btnLoading = ViewBindings.findChildViewById(rootView, id);
      if (btnLoading == null) {
        break missingId;
      }

      id = R.id.ivLoadingAnim;
      ImageView ivLoadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingAnim == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new LoadingButtonBinding((ConstraintLayout) rootView, btnLoading, ivLoadingAnim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
