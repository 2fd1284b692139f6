/*
 * Binds a layout rooted in a ConstraintLayout with an EditText, a MaterialCardView, an eye icon,
 * and an error icon with a description text view. inflate creates the layout and passes it to
 * bind, which resolves all five children by id and throws naming the first one not found. The
 * binding sets no text, visibility or listeners; those stay with the code that uses these fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;
import com.google.android.material.card.MaterialCardView;

public final class TextFieldErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView errorDesc;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final ImageView eyeIcon;

  @NonNull
  public final EditText textField;

  @NonNull
  public final MaterialCardView textFieldCard;

  public TextFieldErrorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorDesc,
      @NonNull ImageView errorIcon, @NonNull ImageView eyeIcon, @NonNull EditText textField,
      @NonNull MaterialCardView textFieldCard) {
    this.rootView = rootView;
    this.errorDesc = errorDesc;
    this.errorIcon = errorIcon;
    this.eyeIcon = eyeIcon;
    this.textField = textField;
    this.textFieldCard = textFieldCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextFieldErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Called without a parent, the root is left unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextFieldErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params; attaching follows when asked,
    // so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(2131624337, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextFieldErrorBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // The error views are checked first, then eye_icon, text_field and text_field_card. A layout
    // missing only the card fails on the last lookup, after four successful finds.
    missingId: {
      id = R.id.error_desc;
      TextView errorDesc = ViewBindings.findChildViewById(rootView, id);
      if (errorDesc == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.eye_icon;
      ImageView eyeIcon = ViewBindings.findChildViewById(rootView, id);
      if (eyeIcon == null) {
        break missingId;
      }

      id = R.id.text_field;
      EditText textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      id = R.id.text_field_card;
      MaterialCardView textFieldCard = ViewBindings.findChildViewById(rootView, id);
      if (textFieldCard == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TextFieldErrorBinding((ConstraintLayout) rootView, errorDesc, errorIcon, eyeIcon,
          textField, textFieldCard);
    }
    // The failing id is turned into its resource name so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
