package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.row.EenSwitchRow;

import j.N_2;
import j.P_2;

import Y4.b_2;
import Y4.c_2;

/**
 * Binding for a settings screen of switch rows plus a toolbar.
 */
public final class SettingsSwitchesBinding implements b_2 {
  @N_2
  public final FrameLayout rootView;

  @N_2
  public final EenSwitchRow autoLockRow;

  @N_2
  public final EenSwitchRow qlStreamRow;

  @N_2
  public final EenSwitchRow qlStreamRemotelyRow;

  @N_2
  public final EenSwitchRow qlStreamStatusRow;

  @N_2
  public final EenToolbar toolbar;

  @N_2
  public final EenSwitchRow wifiOnlyRow;

  /**
   * Five of these parameters share the type EenSwitchRow, so swapping two compiles silently; the
   * order must match the field assignments below.
   */
  public SettingsSwitchesBinding(@N_2 FrameLayout rootView,
      @N_2 EenSwitchRow autoLockRow, @N_2 EenSwitchRow qlStreamRow,
      @N_2 EenSwitchRow qlStreamRemotelyRow, @N_2 EenSwitchRow qlStreamStatusRow,
      @N_2 EenToolbar toolbar, @N_2 EenSwitchRow wifiOnlyRow) {
    this.rootView = rootView;
    this.autoLockRow = autoLockRow;
    this.qlStreamRow = qlStreamRow;
    this.qlStreamRemotelyRow = qlStreamRemotelyRow;
    this.qlStreamStatusRow = qlStreamStatusRow;
    this.toolbar = toolbar;
    this.wifiOnlyRow = wifiOnlyRow;
  }

  @Override
  @N_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @N_2
  public static SettingsSwitchesBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static SettingsSwitchesBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; attaching is done below only when requested, and needs a non-null
    // parent.
    View root = inflater.inflate(2131624104, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static SettingsSwitchesBinding bind(@N_2 View rootView) {
    // id tracks the lookup in progress so the thrown message names whichever view was missing
    // first.
    int id;
    missingId: {
      id = 2131427593;
      EenSwitchRow autoLockRow = c_2.a(rootView, id);
      if (autoLockRow == null) {
        break missingId;
      }

      id = 2131427956;
      // Local names differ from field names: enableQLStream becomes qlStreamRow, and the two that
      // follow map to qlStreamRemotelyRow and qlStreamStatusRow.
      EenSwitchRow enableQLStream = c_2.a(rootView, id);
      if (enableQLStream == null) {
        break missingId;
      }

      id = 2131427958;
      EenSwitchRow enableQLStreamRemotely = c_2.a(rootView, id);
      if (enableQLStreamRemotely == null) {
        break missingId;
      }

      id = 2131427959;
      EenSwitchRow enableQLStreamStatus = c_2.a(rootView, id);
      if (enableQLStreamStatus == null) {
        break missingId;
      }

      // This id matches the toolbar id in TabbedPagerBinding, so both layouts share one toolbar
      // id.
      id = 2131428985;
      EenToolbar toolbar = c_2.a(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131429097;
      EenSwitchRow wifiOnlyRow = c_2.a(rootView, id);
      if (wifiOnlyRow == null) {
        break missingId;
      }

      // Argument order must mirror the constructor exactly, since the repeated EenSwitchRow type
      // cannot catch a swap.
      return new SettingsSwitchesBinding((FrameLayout) rootView, autoLockRow, enableQLStream,
          enableQLStreamRemotely, enableQLStreamStatus, toolbar, wifiOnlyRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
