/*
 * Binds a layout whose root is a single EenThumbnail, so no child lookups are made. inflate builds
 * the view and optionally adds it to a parent. bind rejects a null root with a
 * NullPointerException and otherwise casts the view into the only field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelix.core.component.thumbnail.EenThumbnail;

public final class ThumbnailBinding implements ViewBinding {
  @NonNull
  public final EenThumbnail rootView;

  public ThumbnailBinding(@NonNull EenThumbnail rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EenThumbnail getRoot() {
    return rootView;
  }

  @NonNull
  public static ThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This must stay false: with true, inflate returns the parent, and the EenThumbnail cast in
    // bind would fail.
    View root = inflater.inflate(2131624168, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThumbnailBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not an EenThumbnail.
    return new ThumbnailBinding((EenThumbnail) rootView);
  }
}
