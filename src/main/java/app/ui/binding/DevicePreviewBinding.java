/*
 * Wraps an inflated device_preview layout, keeping its ConstraintLayout root and three required
 * child views in final fields so callers reach them without further lookups. Both inflate
 * overloads inflate the layout and pass the root to bind. bind looks up each child by id in a
 * fixed order and builds the object only once all three are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import com.lornelix.core.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.EenProgressView;
import com.lornelix.core.component.preview.EenPreviewView;
import com.lornelix.player_sdk.EENDewarpImageView;

public final class DevicePreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EenPreviewView devicePreview;

  @NonNull
  public final EENDewarpImageView devicePreviewDewarped;

  @NonNull
  public final EenProgressView multipartProgress;

  public DevicePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull EenPreviewView devicePreview,
      @NonNull EENDewarpImageView devicePreviewDewarped,
      @NonNull EenProgressView multipartProgress) {
    this.rootLayout = rootView;
    this.devicePreview = devicePreview;
    this.devicePreviewDewarped = devicePreviewDewarped;
    this.multipartProgress = multipartProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DevicePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view, so attaching stays under this method's own flag.
    View root = inflater.inflate(R.layout.device_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicePreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order preview, dewarped, progress. So if both device_preview_dewarped
      // and multipart_progress are absent, the exception names device_preview_dewarped.
      id = R.id.device_preview;
      EenPreviewView devicePreview = ViewBindings.findChildViewById(rootView, id);
      if (devicePreview == null) {
        break missingId;
      }

      id = R.id.device_preview_dewarped;
      EENDewarpImageView devicePreviewDewarped = ViewBindings.findChildViewById(rootView, id);
      if (devicePreviewDewarped == null) {
        break missingId;
      }

      id = R.id.multipart_progress;
      EenProgressView multipartProgress = ViewBindings.findChildViewById(rootView, id);
      if (multipartProgress == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout. Any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new DevicePreviewBinding((ConstraintLayout) rootView, devicePreview,
          devicePreviewDewarped, multipartProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
