/*
 * Binds a ConstraintLayout-rooted layout with a TextView button, an AppCompatImageView icon and a
 * TextView text. The snackbar field is not looked up: bind assigns the root itself, so rootView
 * and snackbar are one object. inflate feeds the new tree into bind, which resolves the three
 * children in order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SnackbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ConstraintLayout snackbar;

  @NonNull
  public final TextView text;

  /**
   * The snackbarEen parameter is stored in snackbar; bind always passes the root for it as well.
   */
  public SnackbarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView button,
      @NonNull AppCompatImageView icon, @NonNull ConstraintLayout snackbarEen,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.button = button;
    this.icon = icon;
    this.snackbar = snackbarEen;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is honoured below with addView, never by the inflater.
    View root = inflater.inflate(2131624295, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = 2131427663;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131428167;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root is reused rather than found by ID, so no break can occur for it, and a root of
      // another class throws ClassCastException here.
      ConstraintLayout snackbar = (ConstraintLayout) rootView;

      id = 2131428903;
      // Example: button and icon present, text absent: id is 2131428903 when the block is left.
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast a second time to the same ConstraintLayout already checked above.
      return new SnackbarBinding((ConstraintLayout) rootView, button, icon, snackbar, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
