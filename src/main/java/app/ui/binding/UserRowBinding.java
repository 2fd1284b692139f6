/*
 * Wraps a layout whose root is an EenUserRow and exposes only that root; bind checks for null and
 * casts, with no child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelix.core.component.row.EenUserRow;

public final class UserRowBinding implements ViewBinding {
  @NonNull
  public final EenUserRow rootView;

  public UserRowBinding(@NonNull EenUserRow rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EenUserRow getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the root gets no layout params from a parent.
   */
  @NonNull
  public static UserRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation; addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131624291, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
          throw new NullPointerException("rootView");
        }

    // A root that is not an EenUserRow throws ClassCastException here.
    return new UserRowBinding((EenUserRow) rootView);
  }
}
