/*
 * Exposes a layout whose only bound view is its root FragmentContainerView, stored twice: as
 * rootView and as navHostFragment. inflate creates and optionally attaches the view, then bind
 * wraps it without any child lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class NavHostBinding2 implements ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  public NavHostBinding2(@NonNull FragmentContainerView rootView,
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
  public static NavHostBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHostBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131623969, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHostBinding2 bind(@NonNull View rootView) {
    // Explicit null check, since bind performs no lookup that would otherwise report a missing
    // view.
    if (rootView == null) {
          throw new NullPointerException("rootView");
        }

    // Both fields receive the same instance; a root of another type fails this cast with
    // ClassCastException.
    return new NavHostBinding2((FragmentContainerView) rootView,
        (FragmentContainerView) rootView);
  }
}
