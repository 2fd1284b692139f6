/*
 * Gives typed access to an email form layout: the root frame, three editable text fields, one
 * read-only text row, a progress view and a toolbar. inflate builds the tree and passes it to
 * bind. bind resolves the six children in a fixed order, returns a binding only when all are
 * present, and otherwise throws naming the first missing one.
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

import com.lornelix.core.component.EenProgressView;
import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.row.EenTextRow;
import com.lornelix.core.component.text_field.EenTextField;

public final class EmailFormBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final EenTextField alternateEmailRow;

  @NonNull
  public final EenTextRow emailRow;

  @NonNull
  public final EenTextField firstNameRow;

  @NonNull
  public final EenTextField lastNameRow;

  @NonNull
  public final EenProgressView progressBar;

  @NonNull
  public final EenToolbar toolbar;

  /**
   * All references are final and assigned once, so a binding cannot be repointed at another tree
   * after construction.
   */
  public EmailFormBinding(@NonNull FrameLayout rootView,
      @NonNull EenTextField alternateEmailRow, @NonNull EenTextRow emailRow,
      @NonNull EenTextField firstNameRow, @NonNull EenTextField lastNameRow,
      @NonNull EenProgressView progressBar, @NonNull EenToolbar toolbar) {
    this.root = rootView;
    this.alternateEmailRow = alternateEmailRow;
    this.emailRow = emailRow;
    this.firstNameRow = firstNameRow;
    this.lastNameRow = lastNameRow;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmailFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the optional addView afterwards means a null parent is
    // fine only while attachToParent is false.
    View root = inflater.inflate(2131624103, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailFormBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, carrying the
    // failing ID in id. The first missing child in this order is the only one reported.
    missingId: {
      id = 2131427551;
      EenTextField alternateEmailRow = ViewBindings.findChildViewById(rootView, id);
      if (alternateEmailRow == null) {
        break missingId;
      }

      id = 2131427940;
      EenTextRow emailRow = ViewBindings.findChildViewById(rootView, id);
      if (emailRow == null) {
        break missingId;
      }

      id = 2131428066;
      EenTextField firstNameRow = ViewBindings.findChildViewById(rootView, id);
      if (firstNameRow == null) {
        break missingId;
      }

      id = 2131428237;
      EenTextField lastNameRow = ViewBindings.findChildViewById(rootView, id);
      if (lastNameRow == null) {
        break missingId;
      }

      // The progress view and toolbar use the same IDs that LoginFormBinding2 looks up, and the
      // toolbar ID also appears in TabsPagerBinding, so these layouts share those view names.
      id = 2131428607;
      EenProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131428985;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed; any other root class throws
      // ClassCastException after every child was found.
      return new EmailFormBinding((FrameLayout) rootView, alternateEmailRow, emailRow, firstNameRow,
          lastNameRow, progressBar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
