/*
 * Binds a ConstraintLayout-rooted item that holds three ImageViews and two TextViews to typed
 * fields. The inflate overloads create the tree, optionally attach it to a parent, and delegate to
 * bind. bind resolves the five children in a fixed order. If one is missing it throws a
 * NullPointerException with that id's resource name, so no partly resolved binding is ever
 * returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectableItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ImageView optionsIcon;

  @NonNull
  public final ImageView textIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView valueText;

  /**
   * Parameters map to fields as follows: ivItemCheck to checkIcon, ivItemOptions to optionsIcon,
   * ivItemTextIcon to textIcon, textItemTextName to nameText and textItemTextValue to valueText.
   */
  public SelectableItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivItemCheck,
      @NonNull ImageView ivItemOptions, @NonNull ImageView ivItemTextIcon,
      @NonNull TextView textItemTextName, @NonNull TextView textItemTextValue) {
    this.rootView = rootView;
    this.checkIcon = ivItemCheck;
    this.optionsIcon = ivItemOptions;
    this.textIcon = ivItemTextIcon;
    this.nameText = textItemTextName;
    this.valueText = textItemTextValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done below rather than by the inflater, so the inflated root is what gets
    // bound; attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131624289, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectableItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The three image ids are looked up first, then the two text ids; a null at any step jumps
      // to the throw with id naming that view.
      id = 2131428227;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = 2131428228;
      ImageView optionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionsIcon == null) {
        break missingId;
      }

      id = 2131428229;
      ImageView textIcon = ViewBindings.findChildViewById(rootView, id);
      if (textIcon == null) {
        break missingId;
      }

      id = 2131428926;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131428927;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type throws ClassCastException here.
      return new SelectableItemBinding((ConstraintLayout) rootView, checkIcon, optionsIcon,
          textIcon, nameText, valueText);
    }
    // Reports the missing view by resource name instead of the raw numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }
}
