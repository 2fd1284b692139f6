/*
 * Binds the thumbnail_preview layout, a ConstraintLayout root holding a popup anchor view, an
 * EenThumbnail and a FrameLayout container. inflate creates the tree and passes its root to bind.
 * bind finds the three children by id in a fixed order, returning a fully set binding or throwing
 * a NullPointerException that names the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;
import com.lornelix.core.component.thumbnail.EenThumbnail;

public final class ThumbnailPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view kind in the layout with this id satisfies the lookup.
   */
  @NonNull
  public final View popupAnchor;

  @NonNull
  public final EenThumbnail preview;

  /**
   * Filled from the view whose id is preview_container; the id uses an underscore where the field
   * uses camel case.
   */
  @NonNull
  public final FrameLayout previewContainer;

  public ThumbnailPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull View popupAnchor,
      @NonNull EenThumbnail preview, @NonNull FrameLayout previewContainer) {
    this.rootView = rootView;
    this.popupAnchor = popupAnchor;
    this.preview = preview;
    this.previewContainer = previewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThumbnailPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThumbnailPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the inflater returns the layout root that bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.thumbnail_preview, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThumbnailPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each break leaves the block with id set to the failed lookup. If popupAnchor and preview are
    // found but preview_container is not, the message names preview_container.
    missingId: {
      id = R.id.popupAnchor;
      View popupAnchor = ViewBindings.findChildViewById(rootView, id);
      if (popupAnchor == null) {
        break missingId;
      }

      id = R.id.preview;
      EenThumbnail preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.preview_container;
      FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ThumbnailPreviewBinding((ConstraintLayout) rootView, popupAnchor, preview,
          previewContainer);
    }
    // Only reached through a break; the saved id becomes its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
