/*
 * Gives typed access to a login form layout: a version text, an email text row, two condition text
 * fields, a next button, a progress view and a toolbar. inflate builds the tree and passes it to
 * bind. bind resolves the seven children in order and builds the binding only when all are found.
 * Otherwise it throws with the resource name of the first missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.EenButton;
import com.lornelix.core.component.EenProgressView;
import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.row.EenTextRow;
import com.lornelix.core.component.text_field.EenConditionTextField;

public final class LoginFormBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView appVersionRow;

  @NonNull
  public final EenTextRow emailSection;

  @NonNull
  public final EenConditionTextField newEmail;

  @NonNull
  public final EenButton nextButton;

  @NonNull
  public final EenConditionTextField password;

  @NonNull
  public final EenProgressView progressBar;

  @NonNull
  public final EenToolbar toolbar;

  /**
   * The constructor performs no checks; bind is what guarantees every field is a non-null
   * descendant of the same root.
   */
  public LoginFormBinding2(@NonNull FrameLayout rootView, @NonNull TextView appVersionRow,
      @NonNull EenTextRow emailSection, @NonNull EenConditionTextField newEmail,
      @NonNull EenButton nextButton, @NonNull EenConditionTextField password,
      @NonNull EenProgressView progressBar, @NonNull EenToolbar toolbar) {
    this.root = rootView;
    this.appVersionRow = appVersionRow;
    this.emailSection = emailSection;
    this.newEmail = newEmail;
    this.nextButton = nextButton;
    this.password = password;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoginFormBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted for layout params, but the view is added only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(2131624102, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFormBinding2 bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // id is reassigned before every lookup, so when a break leaves the block it names exactly the
    // child that was absent. Lookups after that one are skipped.
    missingId: {
      id = 2131427565;
      TextView appVersionRow = ViewBindings.findChildViewById(rootView, id);
      if (appVersionRow == null) {
        break missingId;
      }

      id = 2131427941;
      EenTextRow emailSection = ViewBindings.findChildViewById(rootView, id);
      if (emailSection == null) {
        break missingId;
      }

      id = 2131428421;
      // newEmail and password share one field class, but each has its own ID, so they cannot be
      // confused during lookup.
      EenConditionTextField newEmail = ViewBindings.findChildViewById(rootView, id);
      if (newEmail == null) {
        break missingId;
      }

      id = 2131428423;
      EenButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = 2131428525;
      EenConditionTextField password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      // This progress view ID and the toolbar ID below match those used by EmailFormBinding.
      id = 2131428607;
      EenProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131428985;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a FrameLayout for the cast; otherwise ClassCastException is thrown after
      // all children were found.
      return new LoginFormBinding2((FrameLayout) rootView, appVersionRow, emailSection, newEmail,
          nextButton, password, progressBar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
