/*
 * Binds the switch_rows layout: a ConstraintLayout root with a close ImageView, two divider Views,
 * four EenSwitchRow rows, a redirect TextView and a title TextView. inflate creates the tree and
 * calls bind, which looks up the nine children by id in a fixed order. The binding is constructed
 * only when every child is found; otherwise bind throws with the first missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import com.lornelix.core.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornelix.core.component.row.EenSwitchRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwitchRowsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * Typed as plain View, so any view carrying the divider id satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final EenSwitchRow productionSwitch;

  @NonNull
  public final TextView redirectText;

  @NonNull
  public final EenSwitchRow stageSwitch;

  @NonNull
  public final EenSwitchRow supportedCamerasSwitch;

  @NonNull
  public final EenSwitchRow testSwitch;

  @NonNull
  public final TextView titleText;

  /**
   * Short parameter names map onto longer fields, for example close to closeButton and production
   * to productionSwitch. Four parameters share EenSwitchRow and two share TextView, so a swapped
   * argument still compiles; the order must match the call in bind.
   */
  public SwitchRowsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull View divider, @NonNull View divider2,
      @NonNull EenSwitchRow production, @NonNull TextView redirect,
      @NonNull EenSwitchRow stage, @NonNull EenSwitchRow supportedCameras,
      @NonNull EenSwitchRow test, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = close;
    this.divider = divider;
    this.secondDivider = divider2;
    this.productionSwitch = production;
    this.redirectText = redirect;
    this.stageSwitch = stage;
    this.supportedCamerasSwitch = supportedCameras;
    this.testSwitch = test;
    this.titleText = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchRowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchRowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. addView does the attaching and then needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.switch_rows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchRowsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is stored before each lookup, so a break leaves the failing id in it; passing all nine
    // lookups returns from inside the block.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.secondDivider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.productionSwitch;
      EenSwitchRow productionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (productionSwitch == null) {
        break missingId;
      }

      id = R.id.redirectText;
      TextView redirectText = ViewBindings.findChildViewById(rootView, id);
      if (redirectText == null) {
        break missingId;
      }

      id = R.id.stageSwitch;
      EenSwitchRow stageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (stageSwitch == null) {
        break missingId;
      }

      id = R.id.supportedCamerasSwitch;
      EenSwitchRow supportedCamerasSwitch = ViewBindings.findChildViewById(rootView, id);
      if (supportedCamerasSwitch == null) {
        break missingId;
      }

      id = R.id.testSwitch;
      EenSwitchRow testSwitch = ViewBindings.findChildViewById(rootView, id);
      if (testSwitch == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when rootView is not a ConstraintLayout.
      return new SwitchRowsBinding((ConstraintLayout) rootView, closeButton, divider,
          secondDivider, productionSwitch, redirectText, stageSwitch, supportedCamerasSwitch,
          testSwitch, titleText);
    }
    // Example: with close_button, divider and secondDivider found but productionSwitch absent, id
    // is R.id.productionSwitch and the remaining five lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
