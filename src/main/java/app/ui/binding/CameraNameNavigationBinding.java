/*
 * Wraps the camera-name navigation header layout, holding its ConstraintLayout root and three
 * required child views in final fields. Both inflate overloads funnel into bind, which looks each
 * child up by id in a fixed order and either builds the instance or throws naming the first id not
 * found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;
import com.google.android.material.button.MaterialButton;

public final class CameraNameNavigationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView cameraName;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final MaterialButton navigationButton;

  public CameraNameNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cameraName, @NonNull AppCompatImageView imgBack,
      @NonNull MaterialButton navigationButton) {
    this.rootLayout = rootView;
    this.cameraName = cameraName;
    this.imgBack = imgBack;
    this.navigationButton = navigationButton;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    // Same object as getRoot, typed as ConstraintLayout so callers skip a cast.
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CameraNameNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraNameNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent; a given
    // parent still shapes the layout params, and addView attaches afterward.
    View root = inflater.inflate(R.layout.video_header_camera_name_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraNameNavigationBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the id just tried, which the exception below
    // then names.
    missingId: {
      id = R.id.camera_name;
      TextView cameraName = ViewBindings.findChildViewById(rootView, id);
      if (cameraName == null) {
        break missingId;
      }

      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.navigation_button;
      MaterialButton navigationButton = ViewBindings.findChildViewById(rootView, id);
      if (navigationButton == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root view is a ConstraintLayout.
      return new CameraNameNavigationBinding((ConstraintLayout) rootView, cameraName, imgBack,
          navigationButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
