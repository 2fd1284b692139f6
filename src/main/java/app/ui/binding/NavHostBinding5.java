/*
 * Wraps the nav_host layout, whose root is a FragmentContainerView that is also its only bound
 * view, so bind needs no child lookup and only checks for null and casts.
 */
package app.ui.binding;

import com.lornelix.core.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class NavHostBinding5 implements ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  /**
   * Refers to the same object as rootView; both fields are set from the one cast root.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  public NavHostBinding5(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHostBinding5 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHostBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHostBinding5 bind(@NonNull View rootView) {
    // Throws with the message rootView for a null argument, despite the NonNull annotation, before
    // any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the nav host container.
    FragmentContainerView navHostFragment = (FragmentContainerView) rootView;

    // Root must be a FragmentContainerView or the cast throws ClassCastException.
    return new NavHostBinding5((FragmentContainerView) rootView, navHostFragment);
  }
}
