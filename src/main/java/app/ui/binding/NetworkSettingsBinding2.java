/*
 * Binds the network_settings layout to a FrameLayout root and eight required children. Plain views
 * are stored as they are found. The four row views are each located as a generic View and passed
 * to SelectableItemBinding.bind, so their fields hold nested bindings rather than views. inflate
 * builds the tree and defers to bind. bind walks the ids in a fixed order and either returns a
 * complete binding or throws naming the first id it could not find.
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

import app.R;

import com.lornelix.core.component.EenToolbar;

public final class NetworkSettingsBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Holds the nested binding produced from the row view with id address_row_bridge, not the row
   * view itself; the same applies to the other three row fields.
   */
  @NonNull
  public final SelectableItemBinding addressRowBridge;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout infoLinearLayout;

  @NonNull
  public final SelectableItemBinding netmaskRowBridge;

  @NonNull
  public final SelectableItemBinding offRowBridge;

  @NonNull
  public final SelectableItemBinding onRowBridge;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final EenToolbar toolbar;

  public NetworkSettingsBinding2(@NonNull FrameLayout rootView,
      @NonNull SelectableItemBinding addressRowBridge, @NonNull LinearLayout content,
      @NonNull LinearLayout infoLinearLayout, @NonNull SelectableItemBinding netmaskRowBridge,
      @NonNull SelectableItemBinding offRowBridge, @NonNull SelectableItemBinding onRowBridge,
      @NonNull FrameLayout progressBar, @NonNull EenToolbar toolbar) {
    this.rootView = rootView;
    this.addressRowBridge = addressRowBridge;
    this.content = content;
    this.infoLinearLayout = infoLinearLayout;
    this.netmaskRowBridge = netmaskRowBridge;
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
  public static NetworkSettingsBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkSettingsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so parent only contributes layout parameters; the
    // manual addView requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.network_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkSettingsBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.address_row_bridge;
      // Looked up as a plain View because the row is interpreted by SelectableItemBinding.bind.
      // The null check comes first, so that call never receives null.
      View addressRowBridge = ViewBindings.findChildViewById(rootView, id);
      if (addressRowBridge == null) {
        break missingId;
      }
      // Each row is wrapped as soon as it is found. Any exception from the nested bind therefore
      // surfaces before later ids such as content are checked.
      SelectableItemBinding binding_addressRowBridge = SelectableItemBinding.bind(addressRowBridge);

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.info_linear_layout;
      LinearLayout infoLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLinearLayout == null) {
        break missingId;
      }

      // With both netmask_row_bridge and toolbar missing, id equals R.id.netmask_row_bridge at the
      // break, so the message names that row and not the toolbar.
      id = R.id.netmask_row_bridge;
      View netmaskRowBridge = ViewBindings.findChildViewById(rootView, id);
      if (netmaskRowBridge == null) {
        break missingId;
      }
      SelectableItemBinding binding_netmaskRowBridge = SelectableItemBinding.bind(netmaskRowBridge);

      id = R.id.off_row_bridge;
      View offRowBridge = ViewBindings.findChildViewById(rootView, id);
      if (offRowBridge == null) {
        break missingId;
      }
      SelectableItemBinding binding_offRowBridge = SelectableItemBinding.bind(offRowBridge);

      id = R.id.on_row_bridge;
      View onRowBridge = ViewBindings.findChildViewById(rootView, id);
      if (onRowBridge == null) {
        break missingId;
      }
      SelectableItemBinding binding_onRowBridge = SelectableItemBinding.bind(onRowBridge);

      id = R.id.progress_bar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this unchecked cast. The four row arguments are the
      // nested bindings built above, not the raw views.
      return new NetworkSettingsBinding2((FrameLayout) rootView, binding_addressRowBridge, content,
          infoLinearLayout, binding_netmaskRowBridge, binding_offRowBridge, binding_onRowBridge,
          progressBar, toolbar);
    }
    // Converts the saved id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
