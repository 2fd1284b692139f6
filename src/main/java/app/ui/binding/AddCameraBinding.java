/*
 * Holds typed references to the eight required children of the add_camera layout, with a
 * FrameLayout as the root. inflate builds the tree and passes it to bind, or a caller binds a tree
 * it already has. bind looks up each child in a fixed order and stops at the first one that is
 * absent. The finished binding is a set of final fields, so it reflects the tree exactly as it
 * stood when it was bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import com.lornelix.core.R;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.EenButton;
import com.lornelix.core.component.EenProgressView;
import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.scroll_view.EenScrollView;
import com.lornelix.core.component.text_field.EenConditionTextField;

public final class AddCameraBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EenButton addCamera;

  @NonNull
  public final EenConditionTextField cameraName;

  @NonNull
  public final LinearLayoutCompat content;

  @NonNull
  public final EenButton howToInstall;

  @NonNull
  public final EenConditionTextField macAddress;

  @NonNull
  public final EenProgressView progressBar;

  @NonNull
  public final EenScrollView scrollView;

  @NonNull
  public final EenToolbar toolbar;

  /**
   * Assigns each argument without checking it. Callers that build a binding directly instead of
   * through bind must supply the non-null views themselves.
   */
  public AddCameraBinding(@NonNull FrameLayout rootView, @NonNull EenButton addCamera,
      @NonNull EenConditionTextField cameraName, @NonNull LinearLayoutCompat content,
      @NonNull EenButton howToInstall, @NonNull EenConditionTextField macAddress,
      @NonNull EenProgressView progressBar, @NonNull EenScrollView scrollView,
      @NonNull EenToolbar toolbar) {
    this.rootView = rootView;
    this.addCamera = addCamera;
    this.cameraName = cameraName;
    this.content = content;
    this.howToInstall = howToInstall;
    this.macAddress = macAddress;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Exposes the root as a plain View for the ViewBinding contract; getRootLayout returns the
    // same FrameLayout with its concrete type.
    return rootView;
  }

  @NonNull
  public static AddCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root floats free until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that inflate returns the layout root itself. The parent,
    // when present, only supplies layout params for that root.
    View root = inflater.inflate(R.layout.add_camera, parent, false);
    // Manual attachment dereferences parent, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCameraBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // naming the view that failed. Suppose addCamera, cameraName and content are found but
    // howToInstall is not: id holds R.id.howToInstall at the break, and macAddress onward is never
    // searched.
    missingId: {
      id = R.id.addCamera;
      EenButton addCamera = ViewBindings.findChildViewById(rootView, id);
      if (addCamera == null) {
        break missingId;
      }

      id = R.id.cameraName;
      EenConditionTextField cameraName = ViewBindings.findChildViewById(rootView, id);
      if (cameraName == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayoutCompat content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.howToInstall;
      EenButton howToInstall = ViewBindings.findChildViewById(rootView, id);
      if (howToInstall == null) {
        break missingId;
      }

      id = R.id.macAddress;
      EenConditionTextField macAddress = ViewBindings.findChildViewById(rootView, id);
      if (macAddress == null) {
        break missingId;
      }

      id = R.id.progressBar;
      EenProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      EenScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached when all eight lookups succeed. The cast assumes the layout root is a
      // FrameLayout and throws ClassCastException if it is not.
      return new AddCameraBinding((FrameLayout) rootView, addCamera, cameraName, content,
          howToInstall, macAddress, progressBar, scrollView, toolbar);
    }
    // Converts the failing id to its resource name for the exception message. The error is
    // signalled as a NullPointerException rather than a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
