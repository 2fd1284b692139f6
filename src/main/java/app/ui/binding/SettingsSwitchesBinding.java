/*
 * Binds a settings layout with a FrameLayout root, a toolbar and five switch rows. bind looks up
 * the five rows and the toolbar by id and returns the holder only when all six are found.
 * Otherwise it throws a NullPointerException with the resource name of the first missing id. All
 * five rows share one type, so only the order of constructor arguments decides which field each
 * view is stored in.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.row.EenSwitchRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsSwitchesBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EenSwitchRow autoLockRow;

  @NonNull
  public final EenSwitchRow qlStreamRow;

  @NonNull
  public final EenSwitchRow qlStreamRemotelyRow;

  @NonNull
  public final EenSwitchRow qlStreamStatusRow;

  @NonNull
  public final EenToolbar toolbar;

  @NonNull
  public final EenSwitchRow wifiOnlyRow;

  /**
   * All five switch arguments have the same type, so swapping two of them still compiles; the call
   * in bind has to keep this order.
   */
  public SettingsSwitchesBinding(@NonNull FrameLayout rootView,
      @NonNull EenSwitchRow autoLockRow, @NonNull EenSwitchRow qlStreamRow,
      @NonNull EenSwitchRow qlStreamRemotelyRow, @NonNull EenSwitchRow qlStreamStatusRow,
      @NonNull EenToolbar toolbar, @NonNull EenSwitchRow wifiOnlyRow) {
    this.rootView = rootView;
    this.autoLockRow = autoLockRow;
    this.qlStreamRow = qlStreamRow;
    this.qlStreamRemotelyRow = qlStreamRemotelyRow;
    this.qlStreamStatusRow = qlStreamStatusRow;
    this.toolbar = toolbar;
    this.wifiOnlyRow = wifiOnlyRow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsSwitchesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsSwitchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding by hand only when attachToParent is true means a null parent is allowed only with
    // false.
    View root = inflater.inflate(2131624104, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsSwitchesBinding bind(@NonNull View rootView) {
    // After any break, id still holds the lookup that failed, and that id is the one named in the
    // exception.
    int id;
    missingId: {
      id = 2131427593;
      EenSwitchRow autoLockRow = ViewBindings.findChildViewById(rootView, id);
      if (autoLockRow == null) {
        break missingId;
      }

      id = 2131427956;
      // The enableQLStream locals are stored in the qlStream fields purely by their position in
      // the constructor call below.
      EenSwitchRow enableQLStream = ViewBindings.findChildViewById(rootView, id);
      if (enableQLStream == null) {
        break missingId;
      }

      id = 2131427958;
      EenSwitchRow enableQLStreamRemotely = ViewBindings.findChildViewById(rootView, id);
      if (enableQLStreamRemotely == null) {
        break missingId;
      }

      id = 2131427959;
      EenSwitchRow enableQLStreamStatus = ViewBindings.findChildViewById(rootView, id);
      if (enableQLStreamStatus == null) {
        break missingId;
      }

      id = 2131428985;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131429097;
      EenSwitchRow wifiOnlyRow = ViewBindings.findChildViewById(rootView, id);
      if (wifiOnlyRow == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout for this cast to succeed.
      return new SettingsSwitchesBinding((FrameLayout) rootView, autoLockRow, enableQLStream,
          enableQLStreamRemotely, enableQLStreamStatus, toolbar, wifiOnlyRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
