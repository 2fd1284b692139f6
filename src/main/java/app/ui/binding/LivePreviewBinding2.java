/*
 * Wraps a view that is itself the live preview component in a ViewBinding. inflate builds that
 * view from a layout resource and hands it to bind, which casts it and stores the same object as
 * both root and preview, with no child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelix.core.component.preview.EenImageLivePreview;

public final class LivePreviewBinding2 implements ViewBinding {
  @NonNull
  public final EenImageLivePreview rootView;

  @NonNull
  public final EenImageLivePreview preview;

  public LivePreviewBinding2(@NonNull EenImageLivePreview rootView,
      @NonNull EenImageLivePreview preview) {
    this.rootView = rootView;
    this.preview = preview;
  }

  @Override
  @NonNull
  public EenImageLivePreview getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePreviewBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePreviewBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // happens in the next step, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(2131624152, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePreviewBinding2 bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so this check is what stops a binding holding null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the preview itself; a root of any other type throws ClassCastException here.
    EenImageLivePreview preview = (EenImageLivePreview) rootView;
    return new LivePreviewBinding2((EenImageLivePreview) rootView, preview);
  }
}
