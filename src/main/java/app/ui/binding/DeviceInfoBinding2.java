/*
 * Wraps the device information layout: it inflates that layout, finds 19 child views by id beneath
 * a FrameLayout root and keeps each one in a public final field. Both inflate overloads end in
 * bind, which checks the ids one after another in alphabetical order and then passes every found
 * view to the constructor. The first id that cannot be found aborts binding with a
 * NullPointerException naming that resource, so an object made by bind never holds a null view.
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

import com.lornelix.core.component.EenButton;
import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.row.EenTextRow;

/**
 * All fields are assigned once in the constructor; the object only references views owned by the
 * inflated hierarchy and does not add, remove or change any of them.
 */
public final class DeviceInfoBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EenTextRow attachIdRowBridge;

  @NonNull
  public final EenTextRow camLanRowBridge;

  @NonNull
  public final EenTextRow changePasswordRowBridge;

  /**
   * content is a plain LinearLayout; the layout's view with this id must be a LinearLayout or a
   * subclass, or bind throws ClassCastException when it assigns the lookup.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final EenTextRow diagnosticsRowBridge;

  @NonNull
  public final EenButton eraseAllDataButton;

  @NonNull
  public final EenTextRow esnRowBridge;

  @NonNull
  public final EenTextRow guidRowBridge;

  @NonNull
  public final EenTextRow lteRowBridge;

  @NonNull
  public final EenTextRow modelRowBridge;

  /**
   * Despite its name this is typed FrameLayout, so the view the layout gives this id must be a
   * FrameLayout or a subclass for bind to assign it.
   */
  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final EenButton rebootButton;

  @NonNull
  public final EenTextRow routingRowBridge;

  @NonNull
  public final EenTextRow serialRowBridge;

  @NonNull
  public final EenTextRow stateRowBridge;

  @NonNull
  public final EenToolbar toolbar;

  @NonNull
  public final EenTextRow versionRowBridge;

  @NonNull
  public final EenTextRow wanRowBridge;

  @NonNull
  public final EenTextRow wifiRowBridge;

  /**
   * Copies the arguments into fields without checking them; only bind confirms each view is
   * present, so code calling this constructor directly must pass all 19 views in this alphabetical
   * order, which the compiler cannot enforce among the many EenTextRow parameters.
   */
  public DeviceInfoBinding2(@NonNull FrameLayout rootView, @NonNull EenTextRow attachIdRowBridge,
      @NonNull EenTextRow camLanRowBridge, @NonNull EenTextRow changePasswordRowBridge, @NonNull LinearLayout content,
      @NonNull EenTextRow diagnosticsRowBridge, @NonNull EenButton eraseAllDataButton, @NonNull EenTextRow esnRowBridge,
      @NonNull EenTextRow guidRowBridge, @NonNull EenTextRow lteRowBridge, @NonNull EenTextRow modelRowBridge,
      @NonNull FrameLayout progressBar, @NonNull EenButton rebootButton, @NonNull EenTextRow routingRowBridge,
      @NonNull EenTextRow serialRowBridge, @NonNull EenTextRow stateRowBridge, @NonNull EenToolbar toolbar,
      @NonNull EenTextRow versionRowBridge, @NonNull EenTextRow wanRowBridge, @NonNull EenTextRow wifiRowBridge) {
    this.rootView = rootView;
    this.attachIdRowBridge = attachIdRowBridge;
    this.camLanRowBridge = camLanRowBridge;
    this.changePasswordRowBridge = changePasswordRowBridge;
    this.content = content;
    this.diagnosticsRowBridge = diagnosticsRowBridge;
    this.eraseAllDataButton = eraseAllDataButton;
    this.esnRowBridge = esnRowBridge;
    this.guidRowBridge = guidRowBridge;
    this.lteRowBridge = lteRowBridge;
    this.modelRowBridge = modelRowBridge;
    this.progressBar = progressBar;
    this.rebootButton = rebootButton;
    this.routingRowBridge = routingRowBridge;
    this.serialRowBridge = serialRowBridge;
    this.stateRowBridge = stateRowBridge;
    this.toolbar = toolbar;
    this.versionRowBridge = versionRowBridge;
    this.wanRowBridge = wanRowBridge;
    this.wifiRowBridge = wifiRowBridge;
  }

  /**
   * Returns the same FrameLayout that was passed in, narrowing the ViewBinding return type.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceInfoBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no layout parameters from a container until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceInfoBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root; a non-null parent only supplies
    // layout parameters at this step.
    View root = inflater.inflate(R.layout.een_activity_device_info, parent, false);
    // Attaching happens after inflation, so attachToParent true requires a non-null parent for
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view holding this layout; a root that is not a FrameLayout passes every lookup and
   * then fails at the cast before the constructor call.
   */
  @NonNull
  public static DeviceInfoBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.attachIdRowBridge;
      // The generic result is cast to the field type here, so a view of another class under this
      // id throws ClassCastException at this step instead of reaching the missing-view path.
      EenTextRow attachIdRowBridge = ViewBindings.findChildViewById(rootView, id);
      if (attachIdRowBridge == null) {
        break missingId;
      }

      id = R.id.camLanRowBridge;
      EenTextRow camLanRowBridge = ViewBindings.findChildViewById(rootView, id);
      if (camLanRowBridge == null) {
        break missingId;
      }

      id = R.id.changePasswordRowBridge;
      EenTextRow changePasswordRowBridge = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordRowBridge == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.diagnosticsRowBridge;
      EenTextRow diagnosticsRowBridge = ViewBindings.findChildViewById(rootView, id);
      if (diagnosticsRowBridge == null) {
        break missingId;
      }

      id = R.id.eraseAllDataButton;
      EenButton eraseAllDataButton = ViewBindings.findChildViewById(rootView, id);
      if (eraseAllDataButton == null) {
        break missingId;
      }

      id = R.id.esnRowBridge;
      EenTextRow esnRowBridge = ViewBindings.findChildViewById(rootView, id);
      if (esnRowBridge == null) {
        break missingId;
      }

      id = R.id.guidRowBridge;
      EenTextRow guidRowBridge = ViewBindings.findChildViewById(rootView, id);
      if (guidRowBridge == null) {
        break missingId;
      }

      id = R.id.lteRowBridge;
      EenTextRow lteRowBridge = ViewBindings.findChildViewById(rootView, id);
      if (lteRowBridge == null) {
        break missingId;
      }

      id = R.id.modelRowBridge;
      EenTextRow modelRowBridge = ViewBindings.findChildViewById(rootView, id);
      if (modelRowBridge == null) {
        break missingId;
      }

      // Example of order mattering: if progressBar and wifiRowBridge were both absent, the break
      // happens at this step and the message reports progressBar.
      id = R.id.progressBar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rebootButton;
      EenButton rebootButton = ViewBindings.findChildViewById(rootView, id);
      if (rebootButton == null) {
        break missingId;
      }

      id = R.id.routingRowBridge;
      EenTextRow routingRowBridge = ViewBindings.findChildViewById(rootView, id);
      if (routingRowBridge == null) {
        break missingId;
      }

      id = R.id.serialRowBridge;
      EenTextRow serialRowBridge = ViewBindings.findChildViewById(rootView, id);
      if (serialRowBridge == null) {
        break missingId;
      }

      id = R.id.stateRowBridge;
      EenTextRow stateRowBridge = ViewBindings.findChildViewById(rootView, id);
      if (stateRowBridge == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.versionRowBridge;
      EenTextRow versionRowBridge = ViewBindings.findChildViewById(rootView, id);
      if (versionRowBridge == null) {
        break missingId;
      }

      id = R.id.wanRowBridge;
      EenTextRow wanRowBridge = ViewBindings.findChildViewById(rootView, id);
      if (wanRowBridge == null) {
        break missingId;
      }

      // Passing this last check means every one of the 19 ids was found.
      id = R.id.wifiRowBridge;
      EenTextRow wifiRowBridge = ViewBindings.findChildViewById(rootView, id);
      if (wifiRowBridge == null) {
        break missingId;
      }

      return new DeviceInfoBinding2((FrameLayout) rootView, attachIdRowBridge, camLanRowBridge,
          changePasswordRowBridge, content, diagnosticsRowBridge, eraseAllDataButton, esnRowBridge, guidRowBridge,
          lteRowBridge, modelRowBridge, progressBar, rebootButton, routingRowBridge, serialRowBridge, stateRowBridge,
          toolbar, versionRowBridge, wanRowBridge, wifiRowBridge);
    }
    // Only a break reaches this point; the resource name has the form package:id/entry, for
    // example ending in id/rebootButton when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning, so bind either returns a fully populated binding or no binding
    // at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
