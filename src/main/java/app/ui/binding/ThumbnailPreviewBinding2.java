/*
 * Binds a ConstraintLayout that contains an EenThumbnail with the ID preview. Unlike
 * ThumbnailBinding, the thumbnail here sits below the root and must be found by ID. bind throws,
 * naming preview, when it is missing, and otherwise returns a binding holding both views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;
import com.lornelix.core.component.thumbnail.EenThumbnail;

public final class ThumbnailPreviewBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EenThumbnail preview;

  public ThumbnailPreviewBinding2(@NonNull ConstraintLayout rootView,
      @NonNull EenThumbnail preview) {
    this.rootView = rootView;
    this.preview = preview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThumbnailPreviewBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThumbnailPreviewBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params. The root is attached below, so bind receives the
    // ConstraintLayout rather than the parent.
    View root = inflater.inflate(2131624167, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThumbnailPreviewBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the single lookup, so any failure message names preview.
      id = R.id.preview;
      EenThumbnail preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ThumbnailPreviewBinding2((ConstraintLayout) rootView, preview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
