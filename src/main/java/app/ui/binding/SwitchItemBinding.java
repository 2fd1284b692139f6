/*
 * Binds a layout whose ConstraintLayout root holds three TextViews (header, sub_header,
 * secondary_text), an ImageView and a SwitchMaterial. Both inflate overloads pass the inflated
 * tree to bind. bind finds the five children by id in alphabetical order and builds the binding
 * only when all are present. The class holds these references and nothing else, so any work with
 * the switch goes through itemSwitch.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.lornelix.core.R;

/**
 * The SwitchItemBinding class represents the binding for a switch item.
 * It implements the ViewBinding interface from the view binding library.
 */
public final class SwitchItemBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SwitchMaterial itemSwitch;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView subHeader;

  /**
   * Three parameters are TextViews, so passing header, secondaryText and subHeader in the wrong
   * order compiles yet binds the wrong views. bind passes them in declaration order.
   */
  public SwitchItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView header,
      @NonNull ImageView icon, @NonNull SwitchMaterial itemSwitch,
      @NonNull TextView secondaryText, @NonNull TextView subHeader) {
    this.rootView = rootView;
    this.header = header;
    this.icon = icon;
    this.itemSwitch = itemSwitch;
    this.secondaryText = secondaryText;
    this.subHeader = subHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than the parent. The root
    // is attached below only when attachToParent is true, and that needs a non-null parent.
    View root = inflater.inflate(2131624347, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Lookup order is header, icon, item_switch, secondary_text, sub_header. The first null breaks
    // out and leaves id at that child's id.
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item_switch;
      SwitchMaterial itemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitch == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.sub_header;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      // The root is cast last, so a missing child is reported even when the root type is also
      // wrong.
      return new SwitchItemBinding((ConstraintLayout) rootView, header, icon, itemSwitch,
          secondaryText, subHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
