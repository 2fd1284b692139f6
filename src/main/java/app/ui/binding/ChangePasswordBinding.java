/*
 * Binds a FrameLayout-rooted layout that holds three EenConditionTextField inputs, a progress view
 * and a toolbar to typed fields. inflate creates the tree, optionally attaches it to a parent and
 * passes it to bind. bind resolves each child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so an instance it returns has no
 * unresolved field.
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
import com.lornelix.core.component.text_field.EenConditionTextField;

public final class ChangePasswordBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EenConditionTextField confirmPassword;

  @NonNull
  public final EenConditionTextField newPassword;

  @NonNull
  public final EenConditionTextField oldPassword;

  @NonNull
  public final EenProgressView progressBar;

  @NonNull
  public final EenToolbar toolbar;

  /**
   * Arguments follow the same order as bind's lookups: the confirm, new and old fields, then the
   * progress view and the toolbar. Swapping two text fields would still compile, because all three
   * have the same type.
   */
  public ChangePasswordBinding(@NonNull FrameLayout rootView,
      @NonNull EenConditionTextField confirmPassword, @NonNull EenConditionTextField newPassword,
      @NonNull EenConditionTextField oldPassword, @NonNull EenProgressView progressBar,
      @NonNull EenToolbar toolbar) {
    this.rootView = rootView;
    this.confirmPassword = confirmPassword;
    this.newPassword = newPassword;
    this.oldPassword = oldPassword;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the addView below, so the return value is the inflated root; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(2131624105, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // A break out of missingId skips construction and lands on the throw with id set to the lookup
    // that returned null.
    missingId: {
      id = 2131427766;
      EenConditionTextField confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = 2131428422;
      EenConditionTextField newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = 2131428483;
      EenConditionTextField oldPassword = ViewBindings.findChildViewById(rootView, id);
      if (oldPassword == null) {
        break missingId;
      }

      id = 2131428602;
      EenProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Same id as the toolbar lookups in AccountsBinding and SupportPinBinding, so these layouts
      // share that toolbar id.
      id = 2131428985;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ChangePasswordBinding((FrameLayout) rootView, confirmPassword, newPassword,
          oldPassword, progressBar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same root as getRoot, typed as FrameLayout.
   */
  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }
}
