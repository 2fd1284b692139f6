/*
 * Wraps a ConstraintLayout-rooted layout holding a header TextView, an EditText and a second
 * TextView named valueStatic. Calls flow from either inflate overload into bind, which resolves
 * the three children in declaration order and constructs the binding, or throws naming the first
 * ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditableFieldBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final EditText value;

  @NonNull
  public final TextView valueStatic;

  /**
   * The header parameter is stored in headerText; every field is final, so the references never
   * change after construction.
   */
  public EditableFieldBinding(@NonNull ConstraintLayout rootView, @NonNull TextView header,
      @NonNull EditText value, @NonNull TextView valueStatic) {
    this.rootView = rootView;
    this.headerText = header;
    this.value = value;
    this.valueStatic = valueStatic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditableFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditableFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than through this call.
    View root = inflater.inflate(2131624349, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditableFieldBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = 2131428133;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The number 2131429041 also appears as the valueText ID in SelectCardBinding.
      id = 2131429041;
      EditText value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = 2131429046;
      // Example: if header and value exist but this lookup returns null, the break leaves id at
      // 2131429046 for the message.
      TextView valueStatic = ViewBindings.findChildViewById(rootView, id);
      if (valueStatic == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new EditableFieldBinding((ConstraintLayout) rootView, headerText, value,
          valueStatic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
