/*
 * Binds a layout whose root is itself an EenSingleSelectionRow, so there are no child lookups:
 * bind only checks for null and casts. inflate creates the view, optionally attaches it to parent,
 * and then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelix.core.component.row.EenSingleSelectionRow;

public final class SingleSelectionRowBinding2 implements ViewBinding {
  @NonNull
  public final EenSingleSelectionRow rootView;

  public SingleSelectionRowBinding2(@NonNull EenSingleSelectionRow rootView) {
    this.rootView = rootView;
  }

  /**
   * Overrides with a covariant return type, so callers get the row without casting.
   */
  @Override
  @NonNull
  public EenSingleSelectionRow getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleSelectionRowBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleSelectionRowBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; the inflater does not attach, and the addView below
    // attaches only on request.
    View root = inflater.inflate(2131624161, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleSelectionRowBinding2 bind(@NonNull View rootView) {
    // A null rootView fails here with the message "rootView", before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is not an EenSingleSelectionRow.
    return new SingleSelectionRowBinding2((EenSingleSelectionRow) rootView);
  }

  @NonNull
  public EenSingleSelectionRow getRootLayout() {
    return rootView;
  }
}
