/*
 * Holds typed references to the views of one layout: a ConstraintLayout root containing an
 * EenDeviceRow, a FrameLayout, a plain View field named popupAnchor and an EenProgressView. Both
 * inflate overloads funnel into bind, which resolves each child by ID and builds the instance,
 * while the constructor only stores what it is given. The inflater never attaches the tree itself,
 * so attaching is a separate addView step after the views exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.EenProgressView;
import com.lornelix.core.component.row.EenDeviceRow;

public final class DeviceBridgeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EenDeviceRow bridge;

  @NonNull
  public final FrameLayout bridgeContainer;

  /**
   * Typed only as View, so any view class carrying this ID satisfies bind.
   */
  @NonNull
  public final View popupAnchor;

  @NonNull
  public final EenProgressView progressBar;

  public DeviceBridgeBinding(@NonNull ConstraintLayout rootView, @NonNull EenDeviceRow bridge,
      @NonNull FrameLayout bridgeContainer, @NonNull View popupAnchor,
      @NonNull EenProgressView progressBar) {
    this.rootView = rootView;
    this.bridge = bridge;
    this.bridgeContainer = bridgeContainer;
    this.popupAnchor = popupAnchor;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceBridgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceBridgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies
    // layout params for the root.
    View root = inflater.inflate(2131624057, parent, false);
    // When true, parent must be non-null; the one-argument overload passes null with false, so it
    // never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceBridgeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = 2131427630;
      EenDeviceRow bridge = ViewBindings.findChildViewById(rootView, id);
      if (bridge == null) {
        break missingId;
      }

      id = 2131427631;
      FrameLayout bridgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (bridgeContainer == null) {
        break missingId;
      }

      id = 2131428562;
      View popupAnchor = ViewBindings.findChildViewById(rootView, id);
      if (popupAnchor == null) {
        break missingId;
      }

      id = 2131428607;
      EenProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new DeviceBridgeBinding((ConstraintLayout) rootView, bridge, bridgeContainer,
          popupAnchor, progressBar);
    }
    // Example: if the row and container resolve but the anchor lookup returns null, id still holds
    // 2131428562 here, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
