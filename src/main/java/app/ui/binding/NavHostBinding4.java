/*
 * Binds the export_nav_host layout, whose root is a FragmentContainerView. The binding exposes
 * that one view twice, as rootView and as exportNavHost, so both fields refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;
import com.lornelix.core.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class NavHostBinding4 implements ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView exportNavHost;

  public NavHostBinding4(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView exportNavHostFragment) {
    this.rootView = rootView;
    this.exportNavHost = exportNavHostFragment;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHostBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHostBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is given for layout params only. Attaching is done by addView, which needs parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.export_nav_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHostBinding4 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done, because the root itself is the container. The same cast view fills
    // both constructor arguments, and a root that is not a FragmentContainerView throws
    // ClassCastException.
    FragmentContainerView exportNavHost = (FragmentContainerView) rootView;
    return new NavHostBinding4((FragmentContainerView) rootView, exportNavHost);
  }
}
