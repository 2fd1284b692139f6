/*
 * Wraps the bottom_nav layout in a ViewBinding whose only field is the layout's root, a
 * BottomNavigationView. inflate builds the view tree and hands it to bind, which only checks the
 * root for null and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.annotation.NonNull;
import com.lornelix.core.R;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class BottomNavBinding implements ViewBinding {
  @NonNull
  public final BottomNavigationView rootView;

  public BottomNavBinding(@NonNull BottomNavigationView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BottomNavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from parent without
    // attaching the view. Attaching is left to addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNavBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BottomNavBinding((BottomNavigationView) rootView);
  }
}
