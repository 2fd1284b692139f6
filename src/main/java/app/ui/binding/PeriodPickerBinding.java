/*
 * Binds the period_picker layout, a ConstraintLayout root holding a day picker, a delete button,
 * three divider views and four text views for the start and end. inflate creates the tree and bind
 * resolves the nine children by id in a fixed order. It returns a binding only when all nine are
 * found and otherwise throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;
import com.lornelix.core.component.EenButton;
import com.lornelix.core.component.EenSelectPicker;

public final class PeriodPickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EenSelectPicker dayPicker;

  @NonNull
  public final EenButton deletePeriodButton;

  /**
   * Filled from the view whose id is firstDivider; the numbered field names do not match the ids.
   */
  @NonNull
  public final View divider5;

  /**
   * Filled from the view whose id is secondDivider.
   */
  @NonNull
  public final View divider6;

  /**
   * Filled from the view whose id is thirdDivider.
   */
  @NonNull
  public final View divider7;

  @NonNull
  public final TextView pickerCustomHourEnd;

  @NonNull
  public final TextView pickerCustomHourStart;

  @NonNull
  public final TextView textEnd;

  @NonNull
  public final TextView textStart;

  public PeriodPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull EenSelectPicker dayPicker, @NonNull EenButton deletePeriodButton,
      @NonNull View divider5, @NonNull View divider6, @NonNull View divider7,
      @NonNull TextView pickerCustomHourEnd, @NonNull TextView pickerCustomHourStart,
      @NonNull TextView textEnd, @NonNull TextView textStart) {
    this.rootView = rootView;
    this.dayPicker = dayPicker;
    this.deletePeriodButton = deletePeriodButton;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.divider7 = divider7;
    this.pickerCustomHourEnd = pickerCustomHourEnd;
    this.pickerCustomHourStart = pickerCustomHourStart;
    this.textEnd = textEnd;
    this.textStart = textStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeriodPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeriodPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot returns the picker's own root, which bind requires and casts.
    View root = inflater.inflate(R.layout.period_picker, parent, false);
    // A null parent with attachToParent true fails on this line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeriodPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break skips the return and leaves id set to the failed lookup. If dayPicker,
    // deletePeriodButton and firstDivider exist but secondDivider does not, the message names
    // secondDivider and the later views are not searched.
    missingId: {
      id = R.id.dayPicker;
      EenSelectPicker dayPicker = ViewBindings.findChildViewById(rootView, id);
      if (dayPicker == null) {
        break missingId;
      }

      id = R.id.deletePeriodButton;
      EenButton deletePeriodButton = ViewBindings.findChildViewById(rootView, id);
      if (deletePeriodButton == null) {
        break missingId;
      }

      id = R.id.firstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.secondDivider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.thirdDivider;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      id = R.id.pickerCustomHourEnd;
      TextView pickerCustomHourEnd = ViewBindings.findChildViewById(rootView, id);
      if (pickerCustomHourEnd == null) {
        break missingId;
      }

      id = R.id.pickerCustomHourStart;
      TextView pickerCustomHourStart = ViewBindings.findChildViewById(rootView, id);
      if (pickerCustomHourStart == null) {
        break missingId;
      }

      id = R.id.textEnd;
      TextView textEnd = ViewBindings.findChildViewById(rootView, id);
      if (textEnd == null) {
        break missingId;
      }

      id = R.id.textStart;
      TextView textStart = ViewBindings.findChildViewById(rootView, id);
      if (textStart == null) {
        break missingId;
      }

      // Constructor order maps firstDivider to divider5, secondDivider to divider6 and
      // thirdDivider to divider7. Likewise pickerCustomHourEnd comes before pickerCustomHourStart
      // and textEnd before textStart. Several neighbors share a type, so a reordering compiles but
      // swaps their views.
      return new PeriodPickerBinding((ConstraintLayout) rootView, dayPicker, deletePeriodButton,
          firstDivider, secondDivider, thirdDivider, pickerCustomHourEnd, pickerCustomHourStart,
          textEnd, textStart);
    }
    // Reached only via a break; id is turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
