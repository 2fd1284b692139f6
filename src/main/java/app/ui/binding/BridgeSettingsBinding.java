/*
 * Gives typed, final references to the views of the bridge_settings layout so callers need no
 * per-view lookups. The inflate overloads build the view tree from that layout and pass its root
 * to bind. bind looks up twenty-three child views by id in a fixed order and hands them, with the
 * root, to the constructor. If any lookup fails, bind throws instead of returning a half-filled
 * binding, so every field of an instance built by bind refers to a view found in the tree. The
 * binding only holds references and does not change the views.
 */
package app.ui.binding;

import com.lornelix.core.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.EenButton;
import com.lornelix.core.component.EenProgressView;
import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.progress.EenShimmer;
import com.lornelix.core.component.progress.EenShimmerRepeatLayout;
import com.lornelix.core.component.row.EenSwitchRow;
import com.lornelix.core.component.row.EenTextRow;
import com.lornelix.core.component.scroll_view.EenScrollView;
import com.lornelix.core.component.text_field.EenTextField;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * class.
 */
public final class BridgeSettingsBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts the view it receives to FrameLayout, so a tree with
   * any other root type fails with ClassCastException, and only after all child lookups have
   * succeeded.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EenTextRow bandwidth;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EenButton deleteBridge;

  @NonNull
  public final EenSwitchRow enableQLStream;

  @NonNull
  public final EenSwitchRow enableQLStreamAuth;

  @NonNull
  public final EenTextRow information;

  @NonNull
  public final EenShimmerRepeatLayout loader;

  @NonNull
  public final EenShimmer loaderHeader;

  @NonNull
  public final EenSwitchRow localDisplayBrowser;

  @NonNull
  public final EenSwitchRow localDisplayMonitor;

  @NonNull
  public final EenTextField name;

  @NonNull
  public final EenTextRow notes;

  @NonNull
  public final EenProgressView progressBar;

  @NonNull
  public final EenButton restartBridge;

  @NonNull
  public final EenScrollView scrollView;

  @NonNull
  public final ConstraintLayout shimmerContainer;

  @NonNull
  public final EenTextRow status;

  @NonNull
  public final EenTextRow storage;

  @NonNull
  public final EenTextRow timezone;

  @NonNull
  public final EenToolbar toolbar;

  @NonNull
  public final EenTextRow transmitBandwidth;

  @NonNull
  public final EenButton turnOffAllCameras;

  @NonNull
  public final EenButton turnOnAllCameras;

  public BridgeSettingsBinding(@NonNull FrameLayout rootView, @NonNull EenTextRow bandwidth,
                               @NonNull LinearLayout container, @NonNull EenButton deleteBridge,
                               @NonNull EenSwitchRow enableQLStream,
                               @NonNull EenSwitchRow enableQLStreamAuth,
                               @NonNull EenTextRow information,
                               @NonNull EenShimmerRepeatLayout loader,
                               @NonNull EenShimmer loaderHeader,
                               @NonNull EenSwitchRow localDisplayBrowser,
                               @NonNull EenSwitchRow localDisplayMonitor, @NonNull EenTextField name,
                               @NonNull EenTextRow notes, @NonNull EenProgressView progressBar,
                               @NonNull EenButton restartBridge, @NonNull EenScrollView scrollView,
                               @NonNull ConstraintLayout shimmerContainer,
                               @NonNull EenTextRow status, @NonNull EenTextRow storage,
                               @NonNull EenTextRow timezone, @NonNull EenToolbar toolbar,
                               @NonNull EenTextRow transmitBandwidth,
                               @NonNull EenButton turnOffAllCameras,
                               @NonNull EenButton turnOnAllCameras) {
    this.rootView = rootView;
    this.bandwidth = bandwidth;
    this.container = container;
    this.deleteBridge = deleteBridge;
    this.enableQLStream = enableQLStream;
    this.enableQLStreamAuth = enableQLStreamAuth;
    this.information = information;
    this.loader = loader;
    this.loaderHeader = loaderHeader;
    this.localDisplayBrowser = localDisplayBrowser;
    this.localDisplayMonitor = localDisplayMonitor;
    this.name = name;
    this.notes = notes;
    this.progressBar = progressBar;
    this.restartBridge = restartBridge;
    this.scrollView = scrollView;
    this.shimmerContainer = shimmerContainer;
    this.status = status;
    this.storage = storage;
    this.timezone = timezone;
    this.toolbar = toolbar;
    this.transmitBandwidth = transmitBandwidth;
    this.turnOffAllCameras = turnOffAllCameras;
    this.turnOnAllCameras = turnOnAllCameras;
  }

  /**
   * Returns the same FrameLayout passed to the constructor, narrowing ViewBinding's View return
   * type so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes get no container to build layout
   * params from and the root is left detached. The caller must add getRoot() to a view hierarchy
   * itself.
   */
  @NonNull
  public static BridgeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgeSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it from
    // attaching so the step below decides that. For example, parent = a LinearLayout with
    // attachToParent = false returns a detached root carrying LinearLayout params.
    View root = inflater.inflate(R.layout.bridge_settings, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id, or ClassCastException if rootView is
   * not a FrameLayout. It never returns null.
   */
  @NonNull
  public static BridgeSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block stands in for nested ifs. Each lookup sets id first, so when a check
    // breaks out, id still names the view that failed and the code after the block reads it.
    missingId: {
      // Lookups run in the order below. If both bandwidth and toolbar are missing, id is left at
      // R.id.bandwidth and only that name is reported.
      id = R.id.bandwidth;
      // findChildViewById returns null when no view with that id is found under rootView. Its
      // generic result is cast to the declared type, so a view of another class with this id
      // throws ClassCastException here.
      EenTextRow bandwidth = ViewBindings.findChildViewById(rootView, id);
      if (bandwidth == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.delete_bridge;
      EenButton deleteBridge = ViewBindings.findChildViewById(rootView, id);
      if (deleteBridge == null) {
        break missingId;
      }

      id = R.id.enable_ql_stream;
      EenSwitchRow enableQLStream = ViewBindings.findChildViewById(rootView, id);
      if (enableQLStream == null) {
        break missingId;
      }

      id = R.id.enable_ql_stream_auth;
      EenSwitchRow enableQLStreamAuth = ViewBindings.findChildViewById(rootView, id);
      if (enableQLStreamAuth == null) {
        break missingId;
      }

      id = R.id.information;
      EenTextRow information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.loader;
      EenShimmerRepeatLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loader_header;
      EenShimmer loaderHeader = ViewBindings.findChildViewById(rootView, id);
      if (loaderHeader == null) {
        break missingId;
      }

      id = R.id.local_display_browser;
      EenSwitchRow localDisplayBrowser = ViewBindings.findChildViewById(rootView, id);
      if (localDisplayBrowser == null) {
        break missingId;
      }

      id = R.id.local_display_monitor;
      EenSwitchRow localDisplayMonitor = ViewBindings.findChildViewById(rootView, id);
      if (localDisplayMonitor == null) {
        break missingId;
      }

      id = R.id.name;
      EenTextField name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.notes;
      EenTextRow notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      EenProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.restart_bridge;
      EenButton restartBridge = ViewBindings.findChildViewById(rootView, id);
      if (restartBridge == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      EenScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shimmer_container;
      ConstraintLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.status;
      EenTextRow status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.storage;
      EenTextRow storage = ViewBindings.findChildViewById(rootView, id);
      if (storage == null) {
        break missingId;
      }

      id = R.id.timezone;
      EenTextRow timezone = ViewBindings.findChildViewById(rootView, id);
      if (timezone == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transmit_bandwidth;
      EenTextRow transmitBandwidth = ViewBindings.findChildViewById(rootView, id);
      if (transmitBandwidth == null) {
        break missingId;
      }

      id = R.id.turn_off_all_cameras;
      EenButton turnOffAllCameras = ViewBindings.findChildViewById(rootView, id);
      if (turnOffAllCameras == null) {
        break missingId;
      }

      id = R.id.turn_on_all_cameras;
      EenButton turnOnAllCameras = ViewBindings.findChildViewById(rootView, id);
      if (turnOnAllCameras == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeed. The cast assumes the layout's root is
      // a FrameLayout.
      return new BridgeSettingsBinding((FrameLayout) rootView, bandwidth, container, deleteBridge,
          enableQLStream, enableQLStreamAuth, information, loader, loaderHeader, localDisplayBrowser,
          localDisplayMonitor, name, notes, progressBar, restartBridge, scrollView,
          shimmerContainer, status, storage, timezone, toolbar, transmitBandwidth, turnOffAllCameras,
          turnOnAllCameras);
    }
    // getResourceName turns the int id into its package:type/entry name, for example one ending in
    // id/delete_bridge when that view is missing, so the message names the view instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a binding with missing fields.
    // The message joins the fixed prefix and that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
