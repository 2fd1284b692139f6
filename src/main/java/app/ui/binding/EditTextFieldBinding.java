/*
 * Wraps the edit_text_field layout, a FrameLayout root holding a box text field and a toolbar, in
 * one object with typed references to those views. Callers either call inflate, which builds the
 * view tree and hands it to bind, or call bind on a tree they already hold; bind looks up both
 * children by ID and builds the object only when both are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;
import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.text_field.EenBoxTextField;

public final class EditTextFieldBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EenBoxTextField editText;

  @NonNull
  public final EenToolbar toolbar;

  public EditTextFieldBinding(@NonNull FrameLayout rootView,
      @NonNull EenBoxTextField editExtendedText, @NonNull EenToolbar toolbar) {
    this.rootView = rootView;
    // The field is named editText while the constructor parameter is editExtendedText; bind fills
    // it from R.id.editText.
    this.editText = editExtendedText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters for that
    // parent without adding the root; the addView below attaches only on request, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_text_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextFieldBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID name.
    int id;
    missingId: {
      id = R.id.editText;
      EenBoxTextField editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after both lookups returned non-null, which is what backs the @NonNull
      // fields; the cast needs the layout's root to be a FrameLayout.
      return new EditTextFieldBinding((FrameLayout) rootView, editText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
