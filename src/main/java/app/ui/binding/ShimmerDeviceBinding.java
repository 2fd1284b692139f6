/*
 * Gives typed access to the shimmer_device layout, a ConstraintLayout root holding four EenShimmer
 * views plus a spacer view and a LinearLayout. inflate builds the view and passes its root to
 * bind. bind looks up the six children in a fixed order, then either returns a binding holding
 * them all or throws an exception naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;
import com.lornelix.core.component.progress.EenShimmer;

public final class ShimmerDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View deviceSpacer;

  @NonNull
  public final EenShimmer header;

  @NonNull
  public final EenShimmer icon;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final EenShimmer menu;

  @NonNull
  public final EenShimmer subHeader;

  public ShimmerDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull View deviceSpacer,
      @NonNull EenShimmer header, @NonNull EenShimmer icon, @NonNull LinearLayout linearLayout2,
      @NonNull EenShimmer menu, @NonNull EenShimmer subHeader) {
    this.rootView = rootView;
    this.deviceSpacer = deviceSpacer;
    this.header = header;
    this.icon = icon;
    this.linearLayout2 = linearLayout2;
    this.menu = menu;
    this.subHeader = subHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. The root is attached below when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.shimmer_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerDeviceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.deviceSpacer;
      // deviceSpacer is found as a plain View, so its class is not checked. The EenShimmer lookups
      // that follow throw ClassCastException if the view with that id has another class.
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

      // This lookup comes after header and icon, so when several views are missing the message
      // names whichever comes first in this order; for example, icon is reported before
      // linearLayout2.
      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.menu;
      EenShimmer menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.subHeader;
      EenShimmer subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      return new ShimmerDeviceBinding((ConstraintLayout) rootView, deviceSpacer, header, icon,
          linearLayout2, menu, subHeader);
    }
    // The name comes from the id left by the failed step. So a message naming subHeader, the last
    // lookup, means the other five were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
