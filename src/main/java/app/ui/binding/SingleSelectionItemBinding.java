/*
 * Binds a list item whose ConstraintLayout root wraps one single-selection row. inflate creates
 * the tree and passes it to bind. bind finds the row by id and either returns the holder or throws
 * a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornelix.core.component.row.EenSingleSelectionRow;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SingleSelectionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EenSingleSelectionRow row;

  public SingleSelectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull EenSingleSelectionRow row) {
    this.rootView = rootView;
    this.row = row;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens through addView
    // and needs a non-null parent.
    View root = inflater.inflate(2131624344, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleSelectionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The same id is used in DownloadProgressItemBinding; each binding accepts the view only if
      // the assignment's cast to its own row type succeeds.
      id = 2131428219;
      EenSingleSelectionRow row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new SingleSelectionItemBinding((ConstraintLayout) rootView, row);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
