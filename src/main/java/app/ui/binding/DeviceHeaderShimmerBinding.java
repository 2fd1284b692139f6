/*
 * Holds typed references to a ConstraintLayout root and the four views beneath it: a plain spacer
 * View and three EenShimmer views. Callers either inflate a fresh hierarchy, which ends in bind,
 * or pass an existing root straight to bind. bind looks up each child by id and either returns a
 * fully populated object or throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornelix.core.R;
import com.lornelix.core.component.progress.EenShimmer;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DeviceHeaderShimmerBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final View deviceSpacer;

  @androidx.annotation.NonNull
  public final EenShimmer header;

  @androidx.annotation.NonNull
  public final EenShimmer icon;

  @androidx.annotation.NonNull
  public final EenShimmer subHeader;

  public DeviceHeaderShimmerBinding(@androidx.annotation.NonNull ConstraintLayout root, @androidx.annotation.NonNull View deviceSpacer,
      @androidx.annotation.NonNull EenShimmer header, @androidx.annotation.NonNull EenShimmer icon,
      @androidx.annotation.NonNull EenShimmer subHeader) {
    this.root = root;
    this.deviceSpacer = deviceSpacer;
    this.header = header;
    this.icon = icon;
    this.subHeader = subHeader;
  }

  @androidx.annotation.NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static DeviceHeaderShimmerBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DeviceHeaderShimmerBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // while still returning the inflated root rather than the parent. Attaching is then done by
    // hand, so attachToParent true needs a non-null parent or addView throws.
    View root = layoutInflater.inflate(2131624172, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DeviceHeaderShimmerBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Every failed lookup jumps out of this labeled block to one shared error path. id keeps the
    // last id tried, so if both header and icon are absent, only header's resource name is
    // reported.
    missingId: {
      id = R.id.deviceSpacer;
      View deviceSpacer = ViewBindings.findChildViewById(rootView, id);
      if (deviceSpacer == null) {
        break missingId;
      }

      id = R.id.header;
      EenShimmer header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.icon;
      EenShimmer icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subHeader;
      EenShimmer subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, so any other root type throws
      // ClassCastException even after all four children were found.
      return new DeviceHeaderShimmerBinding((ConstraintLayout) rootView, deviceSpacer, header,
          icon, subHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
