/*
 * Binds the progress layout, whose root is itself the progress view, so there are no children to
 * look up. bind just checks the root for null and casts it, and getRoot returns it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelix.core.R;
import com.lornelix.core.component.EenProgressView;

public final class ProgressBinding implements ViewBinding {
  @NonNull
  public final EenProgressView rootView;

  public ProgressBinding(@NonNull EenProgressView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EenProgressView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the progress view itself, which bind casts.
    View root = inflater.inflate(R.layout.progress, parent, false);
    // parent must be non-null if attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBinding bind(@NonNull View rootView) {
    // With no child lookups there is nothing else here to reject a null root, so this check does
    // it; the message is only the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an EenProgressView.
    return new ProgressBinding((EenProgressView) rootView);
  }
}
