/*
 * Gives typed access to the phone_setup layout, a FrameLayout root with eight required child
 * views, among them the password and phone number fields, a progress view and the set-up button.
 * inflate builds the view and passes its root to bind. bind looks up the children in a fixed
 * order, then either returns a binding holding all of them or throws an exception naming the first
 * id it could not find. The binding only holds references into the inflated view hierarchy.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;
import com.lornelix.core.component.EenButton;
import com.lornelix.core.component.EenProgressView;
import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.row.EenTextRow;
import com.lornelix.core.component.text_field.EenConditionTextField;

public final class PhoneSetupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EenTextRow country;

  @NonNull
  public final TextView description;

  @NonNull
  public final EenConditionTextField password;

  @NonNull
  public final EenConditionTextField phoneNumber;

  @NonNull
  public final LinearLayoutCompat phoneNumberSection;

  @NonNull
  public final EenProgressView progress;

  @NonNull
  public final EenButton setUp;

  @NonNull
  public final EenToolbar toolbar;

  public PhoneSetupBinding(@NonNull FrameLayout rootView, @NonNull EenTextRow country,
      @NonNull TextView description, @NonNull EenConditionTextField password,
      @NonNull EenConditionTextField phoneNumber, @NonNull LinearLayoutCompat phoneNumberSection,
      @NonNull EenProgressView progress, @NonNull EenButton setUp, @NonNull EenToolbar toolbar) {
    this.rootView = rootView;
    this.country = country;
    this.description = description;
    this.password = password;
    this.phoneNumber = phoneNumber;
    this.phoneNumberSection = phoneNumberSection;
    this.progress = progress;
    this.setUp = setUp;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so bind receives the inflated root and not the parent.
    // A non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.phone_setup, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneSetupBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.country;
      // Each typed assignment is an unchecked cast. A view with this id but of another class
      // throws ClassCastException instead of taking the missing-id path.
      EenTextRow country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.password;
      EenConditionTextField password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      EenConditionTextField phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.phoneNumberSection;
      // This lookup happens only after country, description, password and phoneNumber were all
      // found, so its id is reported only when those four exist.
      LinearLayoutCompat phoneNumberSection = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberSection == null) {
        break missingId;
      }

      id = R.id.progress;
      EenProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.setUp;
      EenButton setUp = ViewBindings.findChildViewById(rootView, id);
      if (setUp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new PhoneSetupBinding((FrameLayout) rootView, country, description, password,
          phoneNumber, phoneNumberSection, progress, setUp, toolbar);
    }
    // id still holds the value set just before the failed lookup, so getResourceName turns it into
    // the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
