/*
 * Binds a LinearLayout row that holds one required EenMultipleSelectionRow. inflate builds the
 * tree and hands it to bind, which checks for that child and either returns the binding or throws
 * a NullPointerException naming the missing view.
 */
package app.ui.binding;

import com.lornelix.core.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.row.EenMultipleSelectionRow;

public final class PermissionRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root and stores it in both fields.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final EenMultipleSelectionRow permissionRow;

  public PermissionRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull EenMultipleSelectionRow permissionRow) {
    this.rootView = rootView;
    this.content = content;
    this.permissionRow = permissionRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the tree is added to it directly
    // after inflation.
    View root = inflater.inflate(2131624282, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast comes before the lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when the child exists.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.permissionRow;
      EenMultipleSelectionRow permissionRow = ViewBindings.findChildViewById(rootView, id);
      if (permissionRow == null) {
        break missingId;
      }

      return new PermissionRowBinding((LinearLayout) rootView, content, permissionRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
