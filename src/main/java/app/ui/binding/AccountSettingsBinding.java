/*
 * Holds typed references to the views of the account_settings layout, so callers can reach each
 * text field, switch row, text row, the scroll container, progress view, shimmer and toolbar
 * without repeated lookups. Callers get an instance from one of the inflate overloads, which build
 * the view tree and pass its root to bind, or by passing an existing tree straight to bind. bind
 * looks up every required child id in a fixed order. It either builds the binding from all fifteen
 * children plus the root, or throws naming the first id it could not find. Every reference is
 * final and set once, so it points at whatever view was found at bind time.
 */
package app.ui.binding;

import com.lornelix.core.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.EenProgressView;
import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.row.EenSwitchRow;
import com.lornelix.core.component.row.EenTextRow;
import com.lornelix.core.component.text_field.EenConditionTextField;

public final class AccountSettingsBinding implements ViewBinding {
  /**
   * The root returned by getRoot. bind casts the view it receives to ConstraintLayout, so the
   * layout's top-level element must be one, or a ClassCastException follows.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EenConditionTextField accountEmail;

  @NonNull
  public final EenConditionTextField accountName;

  @NonNull
  public final EenSwitchRow admin;

  @NonNull
  public final EenSwitchRow cloudPreviewOnly;

  @NonNull
  public final EenTextRow cloudRetention;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final EenConditionTextField customerId;

  @NonNull
  public final EenTextRow edition;

  @NonNull
  public final EenTextRow fullVideoResolution;

  @NonNull
  public final EenTextRow maxRetention;

  @NonNull
  public final EenTextRow minRetention;

  @NonNull
  public final EenTextRow previewResolution;

  @NonNull
  public final EenProgressView progressBar;

  @NonNull
  public final LinearLayoutCompat shimmer;

  @NonNull
  public final EenToolbar toolbar;

  /**
   * Stores the given views as they are, with no lookups or checks. bind is the path that finds
   * each one in the tree and confirms it is non-null before calling this.
   */
  public AccountSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull EenConditionTextField accountEmail,
      @NonNull EenConditionTextField accountName, @NonNull EenSwitchRow admin,
      @NonNull EenSwitchRow cloudPreviewOnly, @NonNull EenTextRow cloudRetention,
      @NonNull ScrollView content, @NonNull EenConditionTextField customerId,
      @NonNull EenTextRow edition, @NonNull EenTextRow fullVideoResolution,
      @NonNull EenTextRow maxRetention, @NonNull EenTextRow minRetention,
      @NonNull EenTextRow previewResolution, @NonNull EenProgressView progressBar,
      @NonNull LinearLayoutCompat shimmer, @NonNull EenToolbar toolbar) {
    this.rootView = rootView;
    this.accountEmail = accountEmail;
    this.accountName = accountName;
    this.admin = admin;
    this.cloudPreviewOnly = cloudPreviewOnly;
    this.cloudRetention = cloudRetention;
    this.content = content;
    this.customerId = customerId;
    this.edition = edition;
    this.fullVideoResolution = fullVideoResolution;
    this.maxRetention = maxRetention;
    this.minRetention = minRetention;
    this.previewResolution = previewResolution;
    this.progressBar = progressBar;
    this.shimmer = shimmer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params
    // and the root stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when a parent is given. If inflate attached the view
    // itself, it would return the parent rather than the inflated root, and bind would search the
    // wrong tree. The parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.account_settings, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true; with a null parent
    // this line throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a bind failure leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static AccountSettingsBinding bind(@NonNull View rootView) {
    // id holds the first required view id that could not be found.
    int id;
    // Each lookup stores its id before searching, and any miss breaks out of this block with id
    // still naming that view; the return below is reached only when all fifteen lookups succeed.
    // For example, if account_email is found but account_name is absent, the break leaves id equal
    // to R.id.account_name. The exception then reports that name even if later views such as admin
    // are also missing.
    missingId: {
      id = R.id.account_email;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when the id is absent.
      EenConditionTextField accountEmail = ViewBindings.findChildViewById(rootView, id);
      if (accountEmail == null) {
        break missingId;
      }

      id = R.id.account_name;
      EenConditionTextField accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.admin;
      EenSwitchRow admin = ViewBindings.findChildViewById(rootView, id);
      if (admin == null) {
        break missingId;
      }

      id = R.id.cloud_preview_only;
      EenSwitchRow cloudPreviewOnly = ViewBindings.findChildViewById(rootView, id);
      if (cloudPreviewOnly == null) {
        break missingId;
      }

      id = R.id.cloud_retention;
      EenTextRow cloudRetention = ViewBindings.findChildViewById(rootView, id);
      if (cloudRetention == null) {
        break missingId;
      }

      id = R.id.content;
      // The lookup's generic result is cast to the declared type on assignment. A view with this
      // id but a different class therefore fails with ClassCastException instead of taking the
      // missing-view path.
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.customer_id;
      EenConditionTextField customerId = ViewBindings.findChildViewById(rootView, id);
      if (customerId == null) {
        break missingId;
      }

      id = R.id.edition;
      EenTextRow edition = ViewBindings.findChildViewById(rootView, id);
      if (edition == null) {
        break missingId;
      }

      id = R.id.full_video_resolution;
      EenTextRow fullVideoResolution = ViewBindings.findChildViewById(rootView, id);
      if (fullVideoResolution == null) {
        break missingId;
      }

      id = R.id.max_retention;
      EenTextRow maxRetention = ViewBindings.findChildViewById(rootView, id);
      if (maxRetention == null) {
        break missingId;
      }

      id = R.id.min_retention;
      EenTextRow minRetention = ViewBindings.findChildViewById(rootView, id);
      if (minRetention == null) {
        break missingId;
      }

      id = R.id.preview_resolution;
      EenTextRow previewResolution = ViewBindings.findChildViewById(rootView, id);
      if (previewResolution == null) {
        break missingId;
      }

      id = R.id.progressBar;
      EenProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.shimmer;
      LinearLayoutCompat shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast happens only after every child is found. A tree with the right children but
      // a different root class fails here.
      return new AccountSettingsBinding((ConstraintLayout) rootView, accountEmail, accountName,
          admin, cloudPreviewOnly, cloudRetention, content, customerId, edition,
          fullVideoResolution, maxRetention, minRetention, previewResolution, progressBar, shimmer,
          toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. Only
    // a break reaches this line, so id is always the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as an unchecked NullPointerException, so the failure surfaces at bind time instead
    // of on first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
