/*
 * Binds the input_dialog layout: a ConstraintLayout root that also serves as the background, plus
 * content and requirements containers, a label, a text input and a save button. inflate creates
 * the views and passes the root to bind. bind resolves the five children by id in a fixed order
 * and either builds the binding or throws naming the first one it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;
import com.lornelix.core.component.EenButton;

public final class InputDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, stored under a second name.
   */
  @NonNull
  public final ConstraintLayout inputDialogBackground;

  @NonNull
  public final LinearLayout inputDialogContent;

  @NonNull
  public final TextView inputDialogLabel;

  @NonNull
  public final EenButton inputDialogSave;

  @NonNull
  public final EditText inputDialogValue;

  @NonNull
  public final LinearLayout requirementsContainer;

  public InputDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout inputDialogBackground,
      @NonNull LinearLayout inputDialogContent, @NonNull TextView inputDialogLabel,
      @NonNull EenButton inputDialogSave, @NonNull EditText inputDialogValue,
      @NonNull LinearLayout requirementsContainer) {
    this.rootView = rootView;
    this.inputDialogBackground = inputDialogBackground;
    this.inputDialogContent = inputDialogContent;
    this.inputDialogLabel = inputDialogLabel;
    this.inputDialogSave = inputDialogSave;
    this.inputDialogValue = inputDialogValue;
    this.requirementsContainer = requirementsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the dialog root itself, which bind
    // casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.input_dialog, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break leaves this block with id holding the failed lookup, which the lines after it
    // report. For example, if inputDialogContent and inputDialogLabel are found but
    // inputDialogSave is not, the message names inputDialogSave.
    missingId: {
      // The root view itself serves as the dialog background.
      ConstraintLayout inputDialogBackground = (ConstraintLayout) rootView;

      id = R.id.inputDialogContent;
      LinearLayout inputDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (inputDialogContent == null) {
        break missingId;
      }

      id = R.id.inputDialogLabel;
      TextView inputDialogLabel = ViewBindings.findChildViewById(rootView, id);
      if (inputDialogLabel == null) {
        break missingId;
      }

      id = R.id.inputDialogSave;
      EenButton inputDialogSave = ViewBindings.findChildViewById(rootView, id);
      if (inputDialogSave == null) {
        break missingId;
      }

      id = R.id.inputDialogValue;
      EditText inputDialogValue = ViewBindings.findChildViewById(rootView, id);
      if (inputDialogValue == null) {
        break missingId;
      }

      id = R.id.requirementsContainer;
      LinearLayout requirementsContainer = ViewBindings.findChildViewById(rootView, id);
      if (requirementsContainer == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as the background. Both casts throw
      // ClassCastException if the root is not a ConstraintLayout.
      return new InputDialogBinding((ConstraintLayout) rootView, inputDialogBackground,
          inputDialogContent, inputDialogLabel, inputDialogSave, inputDialogValue,
          requirementsContainer);
    }
    // Runs only after a break, turning the saved id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
