/*
 * Wraps a view tree whose root is itself an EenMixPreview and has no child lookups. inflate builds
 * the tree and passes it to bind, which only checks and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelix.core.component.preview.EenMixPreview;

public final class MixPreviewBinding implements ViewBinding {
  @NonNull
  public final EenMixPreview rootView;

  /**
   * Refers to the same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final EenMixPreview preview;

  public MixPreviewBinding(@NonNull EenMixPreview rootView, @NonNull EenMixPreview preview) {
    this.rootView = rootView;
    this.preview = preview;
  }

  @Override
  @NonNull
  public EenMixPreview getRoot() {
    return rootView;
  }

  @NonNull
  public static MixPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MixPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624155, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MixPreviewBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView; the casts below would let null pass
    // through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an EenMixPreview.
    EenMixPreview preview = (EenMixPreview) rootView;

    return new MixPreviewBinding((EenMixPreview) rootView, preview);
  }
}
