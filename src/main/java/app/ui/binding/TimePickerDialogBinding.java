/*
 * Binds a ConstraintLayout dialog layout holding three ValuePickerView children (hourPicker,
 * minutePicker, periodPicker), a TextView paired with each, and one more TextView, pickedTimeTv.
 * bind looks up all seven children by ID in a fixed order, each picker before its TextView. It
 * either returns a binding with every field non-null or throws a NullPointerException naming the
 * first ID not found. inflate adds layout inflation in front of that.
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
import com.paulrybitskyi.valuepicker.ValuePickerView;

public final class TimePickerDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ValuePickerView hourPicker;

  @NonNull
  public final TextView hourTv;

  @NonNull
  public final ValuePickerView minutePicker;

  @NonNull
  public final TextView minuteTv;

  @NonNull
  public final ValuePickerView periodPicker;

  @NonNull
  public final TextView periodTv;

  @NonNull
  public final TextView pickedTimeTv;

  /**
   * Takes the references as given; bind is what ensures they are non-null and come from one view
   * tree.
   */
  public TimePickerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ValuePickerView hourPicker, @NonNull TextView hourTv,
      @NonNull ValuePickerView minutePicker, @NonNull TextView minuteTv,
      @NonNull ValuePickerView periodPicker, @NonNull TextView periodTv,
      @NonNull TextView pickedTimeTv) {
    this.rootView = rootView;
    this.hourPicker = hourPicker;
    this.hourTv = hourTv;
    this.minutePicker = minutePicker;
    this.minuteTv = minuteTv;
    this.periodPicker = periodPicker;
    this.periodTv = periodTv;
    this.pickedTimeTv = pickedTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so that inflate returns the dialog's root and not the parent.
    // Attaching, if requested, happens through addView below and requires a non-null parent.
    View root = inflater.inflate(2131624300, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerDialogBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it identifies the view that failed.
    int id;
    missingId: {
      id = R.id.hourPicker;
      ValuePickerView hourPicker = ViewBindings.findChildViewById(rootView, id);
      if (hourPicker == null) {
        break missingId;
      }

      id = R.id.hourTv;
      TextView hourTv = ViewBindings.findChildViewById(rootView, id);
      if (hourTv == null) {
        break missingId;
      }

      id = R.id.minutePicker;
      ValuePickerView minutePicker = ViewBindings.findChildViewById(rootView, id);
      if (minutePicker == null) {
        break missingId;
      }

      id = R.id.minuteTv;
      TextView minuteTv = ViewBindings.findChildViewById(rootView, id);
      if (minuteTv == null) {
        break missingId;
      }

      // Example: if minuteTv exists but periodPicker does not, the block breaks here with id equal
      // to R.id.periodPicker, and periodTv and pickedTimeTv are never looked up.
      id = R.id.periodPicker;
      ValuePickerView periodPicker = ViewBindings.findChildViewById(rootView, id);
      if (periodPicker == null) {
        break missingId;
      }

      id = R.id.periodTv;
      TextView periodTv = ViewBindings.findChildViewById(rootView, id);
      if (periodTv == null) {
        break missingId;
      }

      id = R.id.pickedTimeTv;
      TextView pickedTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (pickedTimeTv == null) {
        break missingId;
      }

      // All seven lookups succeeded. The root cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new TimePickerDialogBinding((ConstraintLayout) rootView, hourPicker, hourTv,
          minutePicker, minuteTv, periodPicker, periodTv, pickedTimeTv);
    }
    // getResourceName gives the full package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
