/*
 * Binds view_select_all, whose ConstraintLayout root serves as both rootView and content, plus the
 * header and selectAll TextViews found under it. inflate creates the tree, and bind looks up the
 * two children, throwing with the name of the first absent id.
 */
package app.ui.binding;

import com.lornelix.core.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectAllBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView; it comes from the root itself, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView selectAll;

  public SelectAllBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
      @NonNull TextView header, @NonNull TextView selectAll) {
    this.rootView = rootView;
    this.content = content;
    this.header = header;
    this.selectAll = selectAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectAllBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast directly because the child lookups search only below it. A root of
      // another type fails here with ClassCastException before any id is checked.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.selectAll;
      TextView selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      return new SelectAllBinding((ConstraintLayout) rootView, content, header, selectAll);
    }
    // id here is either header or selectAll, whichever lookup broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SelectAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_select_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
