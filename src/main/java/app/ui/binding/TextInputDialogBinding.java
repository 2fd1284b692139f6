/*
 * Gives typed access to the text_input_dialog layout: a ConstraintLayout root with title and body
 * texts, an EditText inside a TextInputLayout, and positive and negative MaterialButtons. inflate
 * creates the tree and passes it to bind. bind resolves the six required children in a fixed order
 * and throws as soon as one is missing. The returned object only holds references; reading input
 * or wiring the buttons is left to its caller.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import com.lornelix.core.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class TextInputDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final EditText textField;

  @NonNull
  public final TextInputLayout textFieldContainer;

  @NonNull
  public final TextView title;

  /**
   * Keeps each view as passed without validation, so direct construction skips the existence
   * checks that bind performs.
   */
  public TextInputDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull MaterialButton negativeButton, @NonNull MaterialButton positiveButton,
      @NonNull EditText textField, @NonNull TextInputLayout textFieldContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.textField = textField;
    this.textFieldContainer = textFieldContainer;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The same ConstraintLayout as getRootLayout, typed as View for the interface.
    return rootView;
  }

  @NonNull
  public static TextInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the dialog content is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params while still
    // returning the root itself for bind.
    View root = inflater.inflate(R.layout.text_input_dialog, parent, false);
    // This branch dereferences parent, so parent may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputDialogBinding bind(@NonNull View rootView) {
    int id;
    // id names the child being sought at each step. For example, if body and both buttons resolve
    // but textField does not, id is R.id.textField at the break, and textFieldContainer and title
    // are never looked up.
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.textField;
      EditText textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      id = R.id.textFieldContainer;
      TextInputLayout textFieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (textFieldContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only when all six views were found; the cast requires the layout root to be a
      // ConstraintLayout.
      return new TextInputDialogBinding((ConstraintLayout) rootView, body, negativeButton,
          positiveButton, textField, textFieldContainer, title);
    }
    // Converts the numeric id of the missing view to its resource name so the exception message
    // points at it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
