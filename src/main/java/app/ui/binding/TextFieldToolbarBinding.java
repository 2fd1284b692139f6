/*
 * Binds a small FrameLayout-rooted layout to its two required children, a box text field and a
 * toolbar. It uses the same inflate-then-bind path as the other bindings and throws a
 * NullPointerException naming whichever of the two is missing first.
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

public final class TextFieldToolbarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EenBoxTextField editExtendedText;

  @NonNull
  public final EenToolbar toolbar;

  public TextFieldToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull EenBoxTextField editExtendedText, @NonNull EenToolbar toolbar) {
    this.rootView = rootView;
    this.editExtendedText = editExtendedText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached.
   */
  @NonNull
  public static TextFieldToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextFieldToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the inflated root, not the parent, is returned. Attachment
    // happens only through addView below, which expects a non-null parent.
    View root = inflater.inflate(2131624065, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextFieldToolbarBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can name it below.
    int id;
    missingId: {
      // The field name is in camel case while this id uses underscores. The lookup uses the id
      // exactly as declared.
      id = R.id.edit_extended_text;
      EenBoxTextField editExtendedText = ViewBindings.findChildViewById(rootView, id);
      if (editExtendedText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException once both children
      // are found.
      return new TextFieldToolbarBinding((FrameLayout) rootView, editExtendedText, toolbar);
    }
    // For example, if the text field is found but the toolbar is not, id equals R.id.toolbar and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
