/*
 * Gives typed references to the six child views of the camera_preview layout plus its
 * ConstraintLayout root. Callers either use inflate, which builds the tree and passes it to bind,
 * or call bind on a tree that already exists. bind fills every field or throws naming the first
 * missing view, and the constructor stores the references unchanged.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import com.lornelix.core.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.EenProgressView;
import com.lornelix.player_sdk.EENDewarpImageView;

public final class CameraPreviewBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view with id error_text. The field name differs from the id, so search the layout
   * for error_text, not error.
   */
  @NonNull
  public final TextView error;

  @NonNull
  public final EenProgressView loader;

  @NonNull
  public final AppCompatImageView overlay;

  @NonNull
  public final AppCompatImageView preview;

  /**
   * Typed as EENDewarpImageView, so the view under preview_dewarp must be that class or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final EENDewarpImageView previewDewarp;

  @NonNull
  public final TextView previewTimestamp;

  public CameraPreviewBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView error,
                               @NonNull EenProgressView loader, @NonNull AppCompatImageView overlay,
                               @NonNull AppCompatImageView preview,
                               @NonNull EENDewarpImageView previewDewarp,
                               @NonNull TextView previewTimestamp) {
    this.rootView = rootView;
    this.error = error;
    this.loader = loader;
    this.overlay = overlay;
    this.preview = preview;
    this.previewDewarp = previewDewarp;
    this.previewTimestamp = previewTimestamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraPreviewBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraPreviewBinding2 inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, and attaching is done separately below. An
    // attachToParent of true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.camera_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraPreviewBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order. The first null breaks out with id still set to that view's id:
    // if preview and previewTimestamp are both absent, only preview is reported.
    missingId: {
      id = R.id.error_text;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.loader;
      EenProgressView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.overlay;
      AppCompatImageView overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.preview;
      AppCompatImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.preview_dewarp;
      EENDewarpImageView previewDewarp = ViewBindings.findChildViewById(rootView, id);
      if (previewDewarp == null) {
        break missingId;
      }

      id = R.id.preview_timestamp;
      TextView previewTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (previewTimestamp == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout.
      return new CameraPreviewBinding2((ConstraintLayout) rootView, error, loader, overlay,
          preview, previewDewarp, previewTimestamp);
    }
    // Converts the failed id into its resource name so the exception message names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
