/*
 * Gives typed access to the multi_selection_sheet layout, whose LinearLayoutCompat root contains a
 * multi-selection list, a cross icon, a done button, a title and the title section around it.
 * inflate builds the tree and delegates to bind. bind resolves all five children in a fixed order
 * and fails fast on the first one missing. The resulting binding holds final references only and
 * has no behaviour of its own beyond returning its root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import com.lornelix.core.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.EenButton;
import com.lornelix.core.component.select.EenMultiSelectionRecyclerView;

public final class MultiSelectionSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final EenMultiSelectionRecyclerView contentMultiSelection;

  @NonNull
  public final ImageView crossIcon;

  @NonNull
  public final EenButton doneButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleSection;

  /**
   * Stores the five children alongside the root without verification, so constructing the binding
   * directly bypasses the checks in bind.
   */
  public MultiSelectionSheetBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EenMultiSelectionRecyclerView contentMultiSelection,
      @NonNull ImageView crossIcon, @NonNull EenButton doneButton, @NonNull TextView title,
      @NonNull ConstraintLayout titleSection) {
    this.rootView = rootView;
    this.contentMultiSelection = contentMultiSelection;
    this.crossIcon = crossIcon;
    this.doneButton = doneButton;
    this.title = title;
    this.titleSection = titleSection;
  }

  @NonNull
  public LinearLayoutCompat getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Identical to getRootLayout except for the View return type required by ViewBinding.
    return rootView;
  }

  @NonNull
  public static MultiSelectionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the sheet detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiSelectionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot false keeps the returned view as the
    // layout's own root.
    View root = inflater.inflate(R.layout.multi_selection_sheet, parent, false);
    // addView on parent means this branch needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiSelectionSheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order contentMultiSelection, crossIcon, doneButton, title, titleSection,
    // and id tracks the current one. If only titleSection is missing, every earlier view resolves
    // and the exception names titleSection. If crossIcon is missing, nothing after it is searched.
    missingId: {
      id = R.id.contentMultiSelection;
      EenMultiSelectionRecyclerView contentMultiSelection = ViewBindings.findChildViewById(rootView, id);
      if (contentMultiSelection == null) {
        break missingId;
      }

      id = R.id.crossIcon;
      ImageView crossIcon = ViewBindings.findChildViewById(rootView, id);
      if (crossIcon == null) {
        break missingId;
      }

      id = R.id.doneButton;
      EenButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleSection;
      ConstraintLayout titleSection = ViewBindings.findChildViewById(rootView, id);
      if (titleSection == null) {
        break missingId;
      }

      // Only reached after all five lookups succeed; the root must be a LinearLayoutCompat or the
      // cast throws.
      return new MultiSelectionSheetBinding((LinearLayoutCompat) rootView, contentMultiSelection,
          crossIcon, doneButton, title, titleSection);
    }
    // The resource name of the failed id goes into the exception text so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
