/*
 * Binds a layout holding one thumbnail view under a ConstraintLayout root. inflate creates it
 * unattached and passes it to bind, which finds the preview view or throws.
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

public final class ThumbnailBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EenThumbnail preview;

  public ThumbnailBinding2(@NonNull final ConstraintLayout rootView,
      @NonNull final EenThumbnail preview) {
    this.rootView = rootView;
    this.preview = preview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThumbnailBinding2 inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThumbnailBinding2 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is always false so bind gets the layout root. A true attachToParent needs a
    // non-null parent for addView.
    final View root = inflater.inflate(2131624169, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThumbnailBinding2 bind(@NonNull final View rootView) {
    // With a single lookup there is no labelled block: a failed lookup throws at once, using this
    // id's resource name.
    final int id = R.id.preview;
    final EenThumbnail preview = ViewBindings.findChildViewById(rootView, id);
    if (preview == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast after the lookup, so a root that has a preview but is not a
    // ConstraintLayout throws ClassCastException here.
    return new ThumbnailBinding2((ConstraintLayout) rootView, preview);
  }
}
