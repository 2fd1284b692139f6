/*
 * Binds a FrameLayout user-details form: a toolbar, a progress view, three EenConditionTextField
 * inputs for first name, last name and email, and EenTextRow headers and rows for general, access,
 * accounts, cameras, layouts, locations, permissions and roles. inflate builds the tree and passes
 * it to bind, which looks up twenty children one by one and constructs the binding only when every
 * one is present. Lookups run alphabetically by field name, so the first missing child in that
 * order is the one reported.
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

import com.lornelix.core.component.EenProgressView;
import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.row.EenTextRow;
import com.lornelix.core.component.text_field.EenConditionTextField;

public final class UserDetailsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Header rows and content rows are both EenTextRow, so only the ids used in bind tell them
   * apart.
   */
  @NonNull
  public final EenTextRow accessHeader;

  @NonNull
  public final EenTextRow accessPeriod;

  @NonNull
  public final EenTextRow accounts;

  @NonNull
  public final EenTextRow accountsHeader;

  @NonNull
  public final EenTextRow cameraAccessHeader;

  @NonNull
  public final EenTextRow cameras;

  /**
   * email, firstName and lastName are the only EenConditionTextField children; all other text here
   * is EenTextRow.
   */
  @NonNull
  public final EenConditionTextField email;

  @NonNull
  public final EenConditionTextField firstName;

  @NonNull
  public final EenTextRow generalHeader;

  @NonNull
  public final EenConditionTextField lastName;

  @NonNull
  public final EenTextRow layouts;

  @NonNull
  public final EenTextRow layoutsHeader;

  @NonNull
  public final EenTextRow locations;

  @NonNull
  public final EenTextRow locationsHeader;

  @NonNull
  public final EenTextRow permissions;

  @NonNull
  public final EenTextRow permissionsHeader;

  /**
   * The only EenProgressView; bind requires it to exist like every other child, whatever its
   * visibility.
   */
  @NonNull
  public final EenProgressView progressBar;

  @NonNull
  public final EenTextRow roles;

  @NonNull
  public final EenTextRow rolesHeader;

  @NonNull
  public final EenToolbar toolbar;

  /**
   * Arguments follow the alphabetical order of bind's lookups; with fifteen EenTextRow and three
   * EenConditionTextField parameters, a misordered call still compiles and binds the wrong views.
   */
  public UserDetailsBinding(@NonNull FrameLayout rootView, @NonNull EenTextRow accessHeader,
      @NonNull EenTextRow accessPeriod, @NonNull EenTextRow accounts,
      @NonNull EenTextRow accountsHeader, @NonNull EenTextRow cameraAccessHeader,
      @NonNull EenTextRow cameras, @NonNull EenConditionTextField email,
      @NonNull EenConditionTextField firstName, @NonNull EenTextRow generalHeader,
      @NonNull EenConditionTextField lastName, @NonNull EenTextRow layouts,
      @NonNull EenTextRow layoutsHeader, @NonNull EenTextRow locations,
      @NonNull EenTextRow locationsHeader, @NonNull EenTextRow permissions,
      @NonNull EenTextRow permissionsHeader, @NonNull EenProgressView progressBar,
      @NonNull EenTextRow roles, @NonNull EenTextRow rolesHeader, @NonNull EenToolbar toolbar) {
    this.rootView = rootView;
    this.accessHeader = accessHeader;
    this.accessPeriod = accessPeriod;
    this.accounts = accounts;
    this.accountsHeader = accountsHeader;
    this.cameraAccessHeader = cameraAccessHeader;
    this.cameras = cameras;
    this.email = email;
    this.firstName = firstName;
    this.generalHeader = generalHeader;
    this.lastName = lastName;
    this.layouts = layouts;
    this.layoutsHeader = layoutsHeader;
    this.locations = locations;
    this.locationsHeader = locationsHeader;
    this.permissions = permissions;
    this.permissionsHeader = permissionsHeader;
    this.progressBar = progressBar;
    this.roles = roles;
    this.rolesHeader = rolesHeader;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters declared on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; parent, when given, only supplies layout parameters.
    View root = inflater.inflate(2131624046, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, as addView is called on it when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Twenty lookups share one id variable; a break at any of them leaves id on that child, so if
    // only progressBar is absent, the first sixteen lookups succeed and the message names
    // progressBar.
    missingId: {
      id = R.id.accessHeader;
      // Each lookup has the same shape: set id, search, break on null; the order only decides
      // which absent child gets reported.
      EenTextRow accessHeader = ViewBindings.findChildViewById(rootView, id);
      if (accessHeader == null) {
        break missingId;
      }

      id = R.id.accessPeriod;
      EenTextRow accessPeriod = ViewBindings.findChildViewById(rootView, id);
      if (accessPeriod == null) {
        break missingId;
      }

      id = R.id.accounts;
      EenTextRow accounts = ViewBindings.findChildViewById(rootView, id);
      if (accounts == null) {
        break missingId;
      }

      id = R.id.accountsHeader;
      EenTextRow accountsHeader = ViewBindings.findChildViewById(rootView, id);
      if (accountsHeader == null) {
        break missingId;
      }

      id = R.id.cameraAccessHeader;
      EenTextRow cameraAccessHeader = ViewBindings.findChildViewById(rootView, id);
      if (cameraAccessHeader == null) {
        break missingId;
      }

      id = R.id.cameras;
      EenTextRow cameras = ViewBindings.findChildViewById(rootView, id);
      if (cameras == null) {
        break missingId;
      }

      id = R.id.email;
      // A view with this id that is not an EenConditionTextField throws ClassCastException on
      // assignment rather than counting as missing.
      EenConditionTextField email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.firstName;
      EenConditionTextField firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.generalHeader;
      EenTextRow generalHeader = ViewBindings.findChildViewById(rootView, id);
      if (generalHeader == null) {
        break missingId;
      }

      id = R.id.lastName;
      EenConditionTextField lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.layouts;
      EenTextRow layouts = ViewBindings.findChildViewById(rootView, id);
      if (layouts == null) {
        break missingId;
      }

      id = R.id.layoutsHeader;
      EenTextRow layoutsHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutsHeader == null) {
        break missingId;
      }

      id = R.id.locations;
      EenTextRow locations = ViewBindings.findChildViewById(rootView, id);
      if (locations == null) {
        break missingId;
      }

      id = R.id.locationsHeader;
      EenTextRow locationsHeader = ViewBindings.findChildViewById(rootView, id);
      if (locationsHeader == null) {
        break missingId;
      }

      id = R.id.permissions;
      EenTextRow permissions = ViewBindings.findChildViewById(rootView, id);
      if (permissions == null) {
        break missingId;
      }

      id = R.id.permissionsHeader;
      EenTextRow permissionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (permissionsHeader == null) {
        break missingId;
      }

      id = R.id.progressBar;
      EenProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.roles;
      EenTextRow roles = ViewBindings.findChildViewById(rootView, id);
      if (roles == null) {
        break missingId;
      }

      id = R.id.rolesHeader;
      EenTextRow rolesHeader = ViewBindings.findChildViewById(rootView, id);
      if (rolesHeader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // toolbar is checked last, so it is reported only when all other children are present.
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout; all twenty children are known
      // non-null here.
      return new UserDetailsBinding((FrameLayout) rootView, accessHeader, accessPeriod, accounts,
          accountsHeader, cameraAccessHeader, cameras, email, firstName, generalHeader, lastName,
          layouts, layoutsHeader, locations, locationsHeader, permissions, permissionsHeader,
          progressBar, roles, rolesHeader, toolbar);
    }
    // Resolves only the failed id to its resource name; getResourceName throws
    // Resources.NotFoundException if the resources do not know that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
