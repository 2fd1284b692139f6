package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornelix.core.component.row.EenSingleSelectionRow;

import j.N_2;
import j.P_2;

import Y4.b_2;
import Y4.c_2;

/**
 * Holds the root and the one child view of an inflated layout, looked up once so callers avoid
 * repeated searches.
 */
public final class SingleSelectionItemBinding implements b_2 {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final EenSingleSelectionRow row;

  public SingleSelectionItemBinding(@N_2 ConstraintLayout rootView,
      @N_2 EenSingleSelectionRow row) {
    this.rootView = rootView;
    this.row = row;
  }

  @Override
  @N_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @N_2
  public static SingleSelectionItemBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static SingleSelectionItemBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, even when a parent is given, so the parent supplies layout
    // params while attachment stays under this method's control.
    View root = inflater.inflate(2131624344, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here; callers that attach must pass a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static SingleSelectionItemBinding bind(@N_2 View rootView) {
    int id;
    missingId: {
      id = 2131428219;
      EenSingleSelectionRow row = c_2.a(rootView, id);
      if (row == null) {
        break missingId;
      }

      return new SingleSelectionItemBinding((ConstraintLayout) rootView, row);
    }
    // The id left over from the failed lookup names the missing view in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
