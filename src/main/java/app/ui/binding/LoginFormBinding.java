/*
 * Gives typed access to the login_form layout: a FrameLayout root and seven required child views,
 * among them the login button and two rounded condition text fields. inflate builds the tree and
 * always hands its root to bind. bind either returns a binding with every field filled or throws,
 * so no partly filled instance exists. All references are final and fixed at bind time. Later
 * changes to the view tree, such as removing a child, are not reflected in the fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.lornelix.core.component.text_field.EenRoundedConditionTextField;
import com.google.android.material.button.MaterialButton;

public final class LoginFormBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout bottomConstraintLayout;

  @NonNull
  public final ImageView bridgeImageView;

  @NonNull
  public final MaterialButton loginMaterialButton;

  @NonNull
  public final EenRoundedConditionTextField passwordField;

  /**
   * Declared as a FrameLayout rather than a progress widget, so bind only requires that the view
   * with this id is assignable to FrameLayout.
   */
  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final EenRoundedConditionTextField usernameField;

  public LoginFormBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout bottomConstraintLayout, @NonNull ImageView bridgeImageView,
      @NonNull MaterialButton loginMaterialButton,
      @NonNull EenRoundedConditionTextField passwordField, @NonNull FrameLayout progressBar,
      @NonNull TextView titleTextView, @NonNull EenRoundedConditionTextField usernameField) {
    this.rootView = rootView;
    this.bottomConstraintLayout = bottomConstraintLayout;
    this.bridgeImageView = bridgeImageView;
    this.loginMaterialButton = loginMaterialButton;
    this.passwordField = passwordField;
    this.progressBar = progressBar;
    this.titleTextView = titleTextView;
    this.usernameField = usernameField;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters declared on the root in the layout file are not
    // applied against any container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent only provides layout parameters; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.login_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in this fixed order. When several views are missing, only the first in the
    // sequence is reported. For example, with both password_field and username_field absent, the
    // exception names password_field.
    missingId: {
      id = R.id.bottom_constraint_layout;
      // Assigning to a typed local inserts a cast, so a view with this id but another type throws
      // ClassCastException, not the missing-view exception.
      ConstraintLayout bottomConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomConstraintLayout == null) {
        break missingId;
      }

      id = R.id.bridge_image_view;
      ImageView bridgeImageView = ViewBindings.findChildViewById(rootView, id);
      if (bridgeImageView == null) {
        break missingId;
      }

      id = R.id.login_material_button;
      MaterialButton loginMaterialButton = ViewBindings.findChildViewById(rootView, id);
      if (loginMaterialButton == null) {
        break missingId;
      }

      id = R.id.password_field;
      EenRoundedConditionTextField passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.username_field;
      EenRoundedConditionTextField usernameField = ViewBindings.findChildViewById(rootView, id);
      if (usernameField == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null; the unchecked root cast requires
      // the layout's root to be a FrameLayout.
      return new LoginFormBinding((FrameLayout) rootView, bottomConstraintLayout, bridgeImageView,
          loginMaterialButton, passwordField, progressBar, titleTextView, usernameField);
    }
    // getResourceName turns the numeric id into its full resource name, so the message is readable
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
