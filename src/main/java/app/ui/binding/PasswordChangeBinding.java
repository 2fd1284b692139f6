/*
 * Holds typed references to the views of a layout rooted in a FrameLayout: two condition text
 * fields for the new password and its confirmation, a content LinearLayout, a FrameLayout named
 * progressBar and a toolbar. inflate creates the layout and passes it to bind, which looks up each
 * child by id and throws if any is absent. An instance therefore only ever exists with every field
 * set to a found view.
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
import com.lornelix.core.component.text_field.EenConditionTextField;

public final class PasswordChangeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EenConditionTextField confirmNewPassword;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final EenConditionTextField newPassword;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final EenToolbar toolbar;

  public PasswordChangeBinding(@NonNull FrameLayout rootView,
      @NonNull EenConditionTextField confirmNewPassword, @NonNull LinearLayout content,
      @NonNull EenConditionTextField newPassword, @NonNull FrameLayout progressBar,
      @NonNull EenToolbar toolbar) {
    this.rootView = rootView;
    this.confirmNewPassword = confirmNewPassword;
    this.content = content;
    this.newPassword = newPassword;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for the root; adding to it is left to
    // the next step, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(2131624043, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordChangeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Lookups run in field order, and the first null exits the block with id still holding that
    // view's id. Only one missing view is reported: if content and toolbar are both absent, the
    // message names content.
    missingId: {
      id = R.id.confirm_new_password;
      EenConditionTextField confirmNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmNewPassword == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.new_password;
      EenConditionTextField newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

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

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new PasswordChangeBinding((FrameLayout) rootView, confirmNewPassword, content,
          newPassword, progressBar, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
