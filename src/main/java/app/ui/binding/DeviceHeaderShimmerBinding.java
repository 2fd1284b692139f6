package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornelix.core.R;
import com.lornelix.core.component.progress.EenShimmer;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

/**
 * Binds the placeholder layout for a device header: shimmer views for icon, header and subHeader,
 * plus a plain spacer view. All are required by bind().
 */
public final class DeviceHeaderShimmerBinding implements ViewBinding {
  @annotation.NonNull
  public final ConstraintLayout root;

  @annotation.NonNull
  public final View deviceSpacer;

  @annotation.NonNull
  public final EenShimmer header;

  @annotation.NonNull
  public final EenShimmer icon;

  @annotation.NonNull
  public final EenShimmer subHeader;

  public DeviceHeaderShimmerBinding(@annotation.NonNull ConstraintLayout root, @annotation.NonNull View deviceSpacer,
      @annotation.NonNull EenShimmer header, @annotation.NonNull EenShimmer icon,
      @annotation.NonNull EenShimmer subHeader) {
    this.root = root;
    this.deviceSpacer = deviceSpacer;
    this.header = header;
    this.icon = icon;
    this.subHeader = subHeader;
  }

  @annotation.NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  @annotation.NonNull
  public static DeviceHeaderShimmerBinding inflate(@annotation.NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @annotation.NonNull
  public static DeviceHeaderShimmerBinding inflate(@annotation.NonNull LayoutInflater layoutInflater,
      @annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent only when requested, and the layout root is what gets bound.
    View root = layoutInflater.inflate(2131624172, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @annotation.NonNull
  public static DeviceHeaderShimmerBinding bind(@annotation.NonNull View rootView) {
    int id;
    // deviceSpacer is looked up as a plain View, so any view type with that id satisfies it. The
    // shimmer lookups expect EenShimmer.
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

      // Casts the root to ConstraintLayout; a different root type throws ClassCastException.
      return new DeviceHeaderShimmerBinding((ConstraintLayout) rootView, deviceSpacer, header,
          icon, subHeader);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
