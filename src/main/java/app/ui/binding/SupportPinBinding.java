/*
 * Binds a FrameLayout-rooted layout holding one EenConditionTextField and a toolbar. inflate
 * builds the tree, optionally attaches it, and passes it to bind. bind finds the field and then
 * the toolbar by id, throwing a NullPointerException with the first missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.text_field.EenConditionTextField;

public final class SupportPinBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EenConditionTextField pin;

  @NonNull
  public final EenToolbar toolbar;

  /**
   * The constructor parameter supportPin is stored in the field pin.
   */
  public SupportPinBinding(@NonNull FrameLayout rootView, @NonNull EenConditionTextField supportPin,
      @NonNull EenToolbar toolbar) {
    this.rootView = rootView;
    this.pin = supportPin;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params only; attachment happens below when attachToParent
    // is true.
    View root = inflater.inflate(2131624106, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportPinBinding bind(@NonNull View rootView) {
    int id;
    // The field is looked up before the toolbar, so if both are missing the error names the field.
    missingId: {
      id = 2131428862;
      EenConditionTextField pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

      // Same toolbar id as in AccountsBinding and ChangePasswordBinding.
      id = 2131428985;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new SupportPinBinding((FrameLayout) rootView, pin, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }
}
