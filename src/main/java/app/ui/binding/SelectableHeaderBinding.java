package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import j.N_2;
import j.P_2;

import Y4.b_2;
import Y4.c_2;

/**
 * Binding for a header row with text and an icon marking selection.
 */
public final class SelectableHeaderBinding implements b_2 {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final TextView header;

  @N_2
  public final AppCompatImageView selectedIcon;

  public SelectableHeaderBinding(@N_2 ConstraintLayout rootView, @N_2 TextView header,
      @N_2 AppCompatImageView selectedIcon) {
    this.rootView = rootView;
    this.header = header;
    this.selectedIcon = selectedIcon;
  }

  @Override
  @N_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @N_2
  public static SelectableHeaderBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static SelectableHeaderBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; adding to it happens below when requested.
    View root = inflater.inflate(2131624345, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static SelectableHeaderBinding bind(@N_2 View rootView) {
    // On a break, id still holds the lookup that failed, so the message names it.
    int id;
    missingId: {
      // Shares its id with the header row in DevicesListBinding, but here the view is bound as a
      // plain TextView.
      id = 2131428133;
      TextView header = c_2.a(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131428760;
      AppCompatImageView selectedIcon = c_2.a(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      // Root must be a ConstraintLayout or this cast throws.
      return new SelectableHeaderBinding((ConstraintLayout) rootView, header, selectedIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
