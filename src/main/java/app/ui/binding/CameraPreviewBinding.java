/*
 * Holds typed references to the views of the view_camera_preview layout: a FrameLayout root with
 * two image views and a TextureView under it. inflate builds the view tree and passes its root to
 * bind. bind looks up each child by id and either constructs the binding or throws an exception
 * naming the first id it could not find. The fields are final and set only by the constructor, so
 * a binding always refers to one inflated tree.
 */
package app.ui.binding;

import com.lornelix.core.R;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;

public final class CameraPreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView cameraPreview;

  @NonNull
  public final TextureView cameraTexture;

  @NonNull
  public final AppCompatImageView motionPreview;

  public CameraPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView cameraPreview, @NonNull TextureView cameraTexture,
      @NonNull AppCompatImageView motionPreview) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.cameraTexture = cameraTexture;
    this.motionPreview = motionPreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break out of this labelled block leaves id on
    // the missing view. For example, a tree without cameraTexture reaches the throw with id equal
    // to R.id.cameraTexture.
    missingId: {
      id = R.id.cameraPreview;
      AppCompatImageView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.cameraTexture;
      TextureView cameraTexture = ViewBindings.findChildViewById(rootView, id);
      if (cameraTexture == null) {
        break missingId;
      }

      id = R.id.motionPreview;
      AppCompatImageView motionPreview = ViewBindings.findChildViewById(rootView, id);
      if (motionPreview == null) {
        break missingId;
      }

      // The cast requires the inflated root itself to be a FrameLayout; any other root type fails
      // with ClassCastException instead of the missing-view message.
      return new CameraPreviewBinding((FrameLayout) rootView, cameraPreview, cameraTexture,
          motionPreview);
    }
    // getResourceName turns the numeric id into its "package:id/name" form, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CameraPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_camera_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
