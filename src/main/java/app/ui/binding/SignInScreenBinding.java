/*
 * Binds the sign_in_screen layout: a ConstraintLayout root and eight children, including two
 * EenButtons, an EditText, a CardView and a logo image. inflate builds the tree and defers to
 * bind. bind treats all eight as required, so every variant of this layout resource must contain
 * each id or bind throws. The result holds final references fixed when bind ran.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.lornelix.core.component.EenButton;

public final class SignInScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EenButton automationSignInButton;

  @NonNull
  public final TextView copyrights;

  @NonNull
  public final EditText debugSignInEditText;

  @NonNull
  public final LinearLayout demoFooter;

  @NonNull
  public final TextView demoText;

  @NonNull
  public final CardView demoTextHolder;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final EenButton signInBtn;

  public SignInScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull EenButton automationSignInButton, @NonNull TextView copyrights,
      @NonNull EditText debugSignInEditText, @NonNull LinearLayout demoFooter,
      @NonNull TextView demoText, @NonNull CardView demoTextHolder,
      @NonNull AppCompatImageView logo, @NonNull EenButton signInBtn) {
    this.rootView = rootView;
    this.automationSignInButton = automationSignInButton;
    this.copyrights = copyrights;
    this.debugSignInEditText = debugSignInEditText;
    this.demoFooter = demoFooter;
    this.demoText = demoText;
    this.demoTextHolder = demoTextHolder;
    this.logo = logo;
    this.signInBtn = signInBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the layout file are not resolved against a
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent only supplies layout parameters; the
    // addView call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sign_in_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow this fixed order, and the first null ends the search. For example, if
      // demo_text and demo_text_holder are both missing, id is R.id.demo_text at the break, so
      // only demo_text is reported.
      id = R.id.automation_sign_in_button;
      EenButton automationSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (automationSignInButton == null) {
        break missingId;
      }

      id = R.id.copyrights;
      TextView copyrights = ViewBindings.findChildViewById(rootView, id);
      if (copyrights == null) {
        break missingId;
      }

      id = R.id.debug_sign_in_edit_text;
      // The typed assignment casts the found view, so a view with this id of a type other than
      // EditText throws ClassCastException rather than the missing-view exception.
      EditText debugSignInEditText = ViewBindings.findChildViewById(rootView, id);
      if (debugSignInEditText == null) {
        break missingId;
      }

      id = R.id.demo_footer;
      LinearLayout demoFooter = ViewBindings.findChildViewById(rootView, id);
      if (demoFooter == null) {
        break missingId;
      }

      id = R.id.demo_text;
      TextView demoText = ViewBindings.findChildViewById(rootView, id);
      if (demoText == null) {
        break missingId;
      }

      id = R.id.demo_text_holder;
      CardView demoTextHolder = ViewBindings.findChildViewById(rootView, id);
      if (demoTextHolder == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.sign_in_btn;
      EenButton signInBtn = ViewBindings.findChildViewById(rootView, id);
      if (signInBtn == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the unchecked cast requires the layout root
      // to be a ConstraintLayout.
      return new SignInScreenBinding((ConstraintLayout) rootView, automationSignInButton,
          copyrights, debugSignInEditText, demoFooter, demoText, demoTextHolder, logo, signInBtn);
    }
    // getResourceName maps the saved numeric id to its resource name so the exception message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
