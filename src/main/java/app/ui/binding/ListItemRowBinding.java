/*
 * Binds a list row layout whose ConstraintLayout root contains one EenTextRow. bind finds that row
 * by ID and exposes the root twice, as rootView and as listItemLayout, so both fields refer to the
 * same object whenever the binding comes from bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;
import com.lornelix.core.component.row.EenTextRow;

public final class ListItemRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EenTextRow item;

  /**
   * This is the same instance as rootView when the binding comes from bind.
   */
  @NonNull
  public final ConstraintLayout listItemLayout;

  public ListItemRowBinding(@NonNull ConstraintLayout rootView, @NonNull EenTextRow item,
      @NonNull ConstraintLayout listItemLayout) {
    this.rootView = rootView;
    this.item = item;
    this.listItemLayout = listItemLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624299, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so a failure message always names R.id.item. findChildViewById
      // never examines rootView itself, which is why the root is taken directly below rather than
      // looked up.
      id = R.id.item;
      EenTextRow item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      // The root view itself is the list item layout.
      ConstraintLayout listItemLayout = (ConstraintLayout) rootView;

      // The root is cast twice, and both casts throw ClassCastException if it is not a
      // ConstraintLayout.
      return new ListItemRowBinding((ConstraintLayout) rootView, item, listItemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
