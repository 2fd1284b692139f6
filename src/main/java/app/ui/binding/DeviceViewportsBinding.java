/*
 * Wraps the device_viewports layout, whose root is a LinearLayoutCompat. It exposes a device row,
 * an end icon, a show-viewports container with its header text, and a viewports LinearLayout. The
 * two inflate overloads create the tree and pass it to bind; bind can also wrap a tree inflated
 * elsewhere. bind checks the five children in declaration order and either returns a binding
 * holding all of them or throws for the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;
import com.lornelix.core.component.row.EenDeviceRow;

public final class DeviceViewportsBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final EenDeviceRow deviceRow;

  @NonNull
  public final AppCompatImageView endIconViewports;

  @NonNull
  public final ConstraintLayout showViewports;

  @NonNull
  public final TextView showViewportsHeader;

  @NonNull
  public final LinearLayout viewports;

  /**
   * Accepts views without checking that they belong to one tree. bind is the path that takes them
   * from an inflated layout and checks each for null.
   */
  public DeviceViewportsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EenDeviceRow deviceRow, @NonNull AppCompatImageView endIconViewports,
      @NonNull ConstraintLayout showViewports, @NonNull TextView showViewportsHeader,
      @NonNull LinearLayout viewports) {
    this.rootView = rootView;
    this.deviceRow = deviceRow;
    this.endIconViewports = endIconViewports;
    this.showViewports = showViewports;
    this.showViewportsHeader = showViewportsHeader;
    this.viewports = viewports;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceViewportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceViewportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the root's layout params come from parent
    // while inflate still returns the root itself rather than the parent.
    View root = inflater.inflate(R.layout.device_viewports, parent, false);
    // attachToParent set to true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceViewportsBinding bind(@NonNull View rootView) {
    // id holds the first required view id that could not be found.
    int id;
    // Lookups run in the order deviceRow, endIconViewports, showViewports, showViewportsHeader,
    // viewports. If both showViewports and viewports are absent, id is R.id.showViewports at the
    // break, and only that name is reported.
    missingId: {
      id = R.id.deviceRow;
      EenDeviceRow deviceRow = ViewBindings.findChildViewById(rootView, id);
      if (deviceRow == null) {
        break missingId;
      }

      id = R.id.endIconViewports;
      AppCompatImageView endIconViewports = ViewBindings.findChildViewById(rootView, id);
      if (endIconViewports == null) {
        break missingId;
      }

      id = R.id.showViewports;
      ConstraintLayout showViewports = ViewBindings.findChildViewById(rootView, id);
      if (showViewports == null) {
        break missingId;
      }

      id = R.id.showViewportsHeader;
      TextView showViewportsHeader = ViewBindings.findChildViewById(rootView, id);
      if (showViewportsHeader == null) {
        break missingId;
      }

      id = R.id.viewports;
      LinearLayout viewports = ViewBindings.findChildViewById(rootView, id);
      if (viewports == null) {
        break missingId;
      }

      // rootView must be a LinearLayoutCompat. Any other root passes all the child checks and then
      // fails this cast.
      return new DeviceViewportsBinding((LinearLayoutCompat) rootView, deviceRow, endIconViewports,
          showViewports, showViewportsHeader, viewports);
    }
    // The numeric id becomes its resource name, so the message says which child of this layout is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
