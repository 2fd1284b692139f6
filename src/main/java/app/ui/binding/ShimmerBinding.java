/*
 * Binds a layout made of a single EenShimmer root with no children to look up. bind casts the root
 * and stores it in both rootView and shimmer, so the two fields always hold the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelix.core.component.progress.EenShimmer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ShimmerBinding implements ViewBinding {
  @NonNull
  public final EenShimmer rootView;

  @NonNull
  public final EenShimmer shimmer;

  public ShimmerBinding(@NonNull EenShimmer rootView, @NonNull EenShimmer shimmer) {
    this.rootView = rootView;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public EenShimmer getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131624187, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerBinding bind(@NonNull View rootView) {
    // Unlike the other bindings there is no lookup that can fail, so only a null root raises a
    // NullPointerException here, with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException at this cast.
    EenShimmer shimmer = (EenShimmer) rootView;

    return new ShimmerBinding((EenShimmer) rootView, shimmer);
  }
}
