/*
 * Binds the activity_network_settings layout into typed fields under a FrameLayout root: two text
 * fields, two single-selection rows, the content and info containers, a FrameLayout named
 * progressBar and the toolbar. inflate creates the tree without attaching it, optionally adds it
 * to a parent, then passes the root to bind. bind resolves the eight children in declaration order
 * and stops at the first one that is absent, so a binding exists only when every view was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lornelix.core.R;

import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.row.EenSingleSelectionRow;
import com.lornelix.core.component.text_field.EenTextField;

public final class NetworkSettingsBinding3 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EenTextField address;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout infoLinearLayout;

  @NonNull
  public final EenTextField netmask;

  @NonNull
  public final EenSingleSelectionRow offRowBridge;

  @NonNull
  public final EenSingleSelectionRow onRowBridge;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final EenToolbar toolbar;

  public NetworkSettingsBinding3(@NonNull FrameLayout rootView, @NonNull EenTextField address,
      @NonNull LinearLayout content, @NonNull LinearLayout infoLinearLayout,
      @NonNull EenTextField netmask, @NonNull EenSingleSelectionRow offRowBridge,
      @NonNull EenSingleSelectionRow onRowBridge, @NonNull FrameLayout progressBar,
      @NonNull EenToolbar toolbar) {
    this.rootView = rootView;
    this.address = address;
    this.content = content;
    this.infoLinearLayout = infoLinearLayout;
    this.netmask = netmask;
    this.offRowBridge = offRowBridge;
    this.onRowBridge = onRowBridge;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkSettingsBinding3 bind(@NonNull View rootView) {
    int id;
    // id is reassigned just before each search so that, after any break, it still names the lookup
    // that failed; the code after the block relies on this to build its message.
    missingId: {
      id = R.id.address;
      EenTextField address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.infoLinearLayout;
      LinearLayout infoLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLinearLayout == null) {
        break missingId;
      }

      id = R.id.netmask;
      EenTextField netmask = ViewBindings.findChildViewById(rootView, id);
      if (netmask == null) {
        break missingId;
      }

      // The layout ids for the two rows use underscores (off_row_bridge, on_row_bridge) while the
      // fields use camel case, so a rename on either side must keep this mapping.
      id = R.id.off_row_bridge;
      EenSingleSelectionRow offRowBridge = ViewBindings.findChildViewById(rootView, id);
      if (offRowBridge == null) {
        break missingId;
      }

      id = R.id.on_row_bridge;
      EenSingleSelectionRow onRowBridge = ViewBindings.findChildViewById(rootView, id);
      if (onRowBridge == null) {
        break missingId;
      }

      // The result is assigned to a FrameLayout, so the element with this id must be a FrameLayout
      // or a subclass; any other type fails with ClassCastException rather than the missing-view
      // message.
      id = R.id.progressBar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new NetworkSettingsBinding3((FrameLayout) rootView, address, content, infoLinearLayout,
          netmask, offRowBridge, onRowBridge, progressBar, toolbar);
    }
    // Reached only through a break; getResourceName gives the "package:id/name" form of the failed
    // id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NetworkSettingsBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkSettingsBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout params from the
    // parent without adding the view; addView below attaches it only when asked, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.activity_network_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
