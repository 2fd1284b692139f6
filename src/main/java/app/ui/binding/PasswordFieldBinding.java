/*
 * Holds the ten required child views of a password-entry layout rooted at a ConstraintLayout,
 * found by id when bind is called. inflate creates the tree, optionally attaches it to a parent,
 * and then delegates to bind. bind checks each id in order and throws a NullPointerException
 * naming the first one not found. The holder cannot change once built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;

public final class PasswordFieldBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed only as View, so just the base View API is available through this field. The same holds
   * for errorLine.
   */
  @NonNull
  public final View clickableArea;

  @NonNull
  public final LinearLayout conditionsContainer;

  /**
   * A ConstraintLayout nested inside the root ConstraintLayout. The root itself is held separately
   * in rootView.
   */
  @NonNull
  public final ConstraintLayout editContainer;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final TextView errorDesc;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final View errorLine;

  @NonNull
  public final ImageView eyeIcon;

  @NonNull
  public final TextView header;

  /**
   * Typed as EditText, so the view under R.id.textField must be an EditText or a subclass for bind
   * to succeed.
   */
  @NonNull
  public final EditText textField;

  /**
   * Copies the eleven references, root included, without checks. Callers other than bind must make
   * sure none is null.
   */
  public PasswordFieldBinding(@NonNull ConstraintLayout rootView, @NonNull View clickableArea,
      @NonNull LinearLayout conditionsContainer, @NonNull ConstraintLayout editContainer,
      @NonNull ImageView endIcon, @NonNull TextView errorDesc, @NonNull ImageView errorIcon,
      @NonNull View errorLine, @NonNull ImageView eyeIcon, @NonNull TextView header,
      @NonNull EditText textField) {
    this.rootView = rootView;
    this.clickableArea = clickableArea;
    this.conditionsContainer = conditionsContainer;
    this.editContainer = editContainer;
    this.endIcon = endIcon;
    this.errorDesc = errorDesc;
    this.errorIcon = errorIcon;
    this.errorLine = errorLine;
    this.eyeIcon = eyeIcon;
    this.header = header;
    this.textField = textField;
  }

  /**
   * Returns the root given to bind, typed as ConstraintLayout rather than View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the inflated root stays detached and receives no parent
   * layout params.
   */
  @NonNull
  public static PasswordFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new root itself. A true parent attachment is done by
    // addView below, so bind always gets the inflated root.
    View root = inflater.inflate(2131624304, parent, false);
    // A true flag expects parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are found in a fixed order, ten lookups in all. The first missing one decides the
   * error message, and a view of the wrong type fails on assignment with ClassCastException.
   */
  @NonNull
  public static PasswordFieldBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can name it below.
    int id;
    // Breaking out leaves id set to the lookup that failed. Falling through to the return means
    // all ten were found.
    missingId: {
      id = R.id.clickableArea;
      View clickableArea = ViewBindings.findChildViewById(rootView, id);
      if (clickableArea == null) {
        break missingId;
      }

      id = R.id.conditionsContainer;
      LinearLayout conditionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (conditionsContainer == null) {
        break missingId;
      }

      id = R.id.editContainer;
      ConstraintLayout editContainer = ViewBindings.findChildViewById(rootView, id);
      if (editContainer == null) {
        break missingId;
      }

      id = R.id.endIcon;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.errorDesc;
      TextView errorDesc = ViewBindings.findChildViewById(rootView, id);
      if (errorDesc == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.errorLine;
      View errorLine = ViewBindings.findChildViewById(rootView, id);
      if (errorLine == null) {
        break missingId;
      }

      id = R.id.eyeIcon;
      ImageView eyeIcon = ViewBindings.findChildViewById(rootView, id);
      if (eyeIcon == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.textField;
      EditText textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout. The cast comes after all lookups, so a wrong
      // root type is reported only when every child is present.
      return new PasswordFieldBinding((ConstraintLayout) rootView, clickableArea,
          conditionsContainer, editContainer, endIcon, errorDesc, errorIcon, errorLine, eyeIcon,
          header, textField);
    }
    // For example, if every child up to eyeIcon is found but header is absent, id equals
    // R.id.header and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
