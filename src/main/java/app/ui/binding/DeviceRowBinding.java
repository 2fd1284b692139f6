/*
 * Wraps a layout whose root is itself the device row component, so the binding holds only that
 * root and does no child lookups; inflate creates it and bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelix.core.component.row.EenDeviceRow;

public final class DeviceRowBinding implements ViewBinding {
  @NonNull
  public final EenDeviceRow rootView;

  public DeviceRowBinding(@NonNull EenDeviceRow rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EenDeviceRow getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624286, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceRowBinding bind(@NonNull View rootView) {
    // An explicit null check yields a named NullPointerException before the cast. Any non-null
    // root of another class fails the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DeviceRowBinding((EenDeviceRow) rootView);
  }
}
