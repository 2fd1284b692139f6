/*
 * Binds the verification_code layout: a FrameLayout root with a code input field, an info text,
 * confirm and re-send buttons, a progress view and a toolbar. inflate builds the tree, optionally
 * adds it to a parent, and then hands the root to bind. bind looks up the six children in a fixed
 * order. It returns a binding only when every one is present, and otherwise throws with the
 * resource name of the first one missing.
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

import com.lornelix.core.R;
import com.lornelix.core.component.EenButton;
import com.lornelix.core.component.EenProgressView;
import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.text_field.EenConditionTextField;

public final class VerificationCodeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EenConditionTextField code;

  @NonNull
  public final TextView codeInfo;

  @NonNull
  public final EenButton confirm;

  @NonNull
  public final EenProgressView progress;

  @NonNull
  public final EenButton reSend;

  @NonNull
  public final EenToolbar toolbar;

  /**
   * Stores references only. Nothing here checks that the views come from the same tree; that is
   * the job of bind.
   */
  public VerificationCodeBinding(@NonNull FrameLayout rootView,
      @NonNull EenConditionTextField code, @NonNull TextView codeInfo,
      @NonNull EenButton confirm, @NonNull EenProgressView progress,
      @NonNull EenButton reSend, @NonNull EenToolbar toolbar) {
    this.rootView = rootView;
    this.code = code;
    this.codeInfo = codeInfo;
    this.confirm = confirm;
    this.progress = progress;
    this.reSend = reSend;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; with attachToRoot false, inflate returns the
    // FrameLayout root that bind casts.
    View root = inflater.inflate(R.layout.verification_code, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // Attaching happens before binding, so a missing child throws after the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static VerificationCodeBinding bind(@NonNull View rootView) {
    // id holds the first required view id that could not be found.
    int id;
    // The order is code, codeInfo, confirm, progress, re_send, toolbar. If confirm and toolbar are
    // both absent, id is R.id.confirm at the break and toolbar is never searched.
    missingId: {
      id = R.id.code;
      EenConditionTextField code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.codeInfo;
      TextView codeInfo = ViewBindings.findChildViewById(rootView, id);
      if (codeInfo == null) {
        break missingId;
      }

      id = R.id.confirm;
      EenButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.progress;
      EenProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The field reSend is looked up under the id re_send, while the other ids here match their
      // field names.
      id = R.id.re_send;
      EenButton reSend = ViewBindings.findChildViewById(rootView, id);
      if (reSend == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all six children are found, so a wrong root class
      // surfaces as ClassCastException here.
      return new VerificationCodeBinding((FrameLayout) rootView, code, codeInfo, confirm, progress,
          reSend, toolbar);
    }
    // Reached only through a break, so id names the failed lookup and getResourceName gives its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
