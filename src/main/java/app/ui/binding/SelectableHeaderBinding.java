/*
 * Binds a header layout with a ConstraintLayout root, a text header and a selection icon. inflate
 * builds the tree and passes it to bind. bind finds both children by id and returns the holder, or
 * throws a NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectableHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final AppCompatImageView selectedIcon;

  public SelectableHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView header,
      @NonNull AppCompatImageView selectedIcon) {
    this.rootView = rootView;
    this.header = header;
    this.selectedIcon = selectedIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectableHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; a true attachToParent calls addView on it and so
    // needs it non-null.
    View root = inflater.inflate(2131624345, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectableHeaderBinding bind(@NonNull View rootView) {
    // Records which lookup is running, so the exception reports the missing child, header first
    // and then selectedIcon.
    int id;
    missingId: {
      id = 2131428133;
      // This id is the one DevicesListBinding binds as a header row; here the view has to be
      // assignable to TextView.
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131428760;
      AppCompatImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new SelectableHeaderBinding((ConstraintLayout) rootView, header, selectedIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
