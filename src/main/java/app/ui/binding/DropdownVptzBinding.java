/*
 * Wraps the dropdown_vptz layout, taken from the core module's resources, so callers get its root
 * and two icon buttons as typed final fields. Both inflate overloads end in bind, so a freshly
 * inflated tree and an existing one are checked the same way.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;

import com.lornelix.core.component.EenIconButton;

public final class DropdownVptzBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final EenIconButton dropdown;

  @NonNull
  public final EenIconButton vptz;

  public DropdownVptzBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EenIconButton dropdown, @NonNull EenIconButton vptz) {
    this.rootView = rootView;
    this.dropdown = dropdown;
    this.vptz = vptz;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownVptzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownVptzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout parameters; attaching is done by the addView
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dropdown_vptz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownVptzBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dropdown;
      EenIconButton dropdown = ViewBindings.findChildViewById(rootView, id);
      if (dropdown == null) {
        break missingId;
      }

      id = R.id.vptz;
      EenIconButton vptz = ViewBindings.findChildViewById(rootView, id);
      if (vptz == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayoutCompat
      // throws ClassCastException here.
      return new DropdownVptzBinding((LinearLayoutCompat) rootView, dropdown, vptz);
    }
    // If dropdown is found but vptz is not, id still holds R.id.vptz when the block is left, so
    // the message names vptz.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
