/*
 * Holds typed references to a date and time picker layout: a date picker, number pickers for
 * hours, minutes, seconds and an AM/PM field, a tab layout, two text buttons and their containers.
 * inflate creates the layout unattached and passes it to bind. bind looks up eleven child ids in
 * order and throws a NullPointerException naming the first one missing. The root view is stored
 * twice, as rootView and as dateTime.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;
import com.lornelix.core.component.EenTabLayout;

public final class DateTimePickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNow;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final ConstraintLayout dateHolder;

  @NonNull
  public final DatePicker datePicker;

  /**
   * Same object as rootView; bind sets it from a cast of the root, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout dateTime;

  @NonNull
  public final NumberPicker numpickerHours;

  @NonNull
  public final NumberPicker numpickerMinutes;

  @NonNull
  public final NumberPicker numpickerSeconds;

  @NonNull
  public final NumberPicker pickerAmpm;

  @NonNull
  public final EenTabLayout tabsHolder;

  @NonNull
  public final LinearLayout timeHolder;

  /**
   * Stores the references without checking them; the non-null guarantee comes from bind.
   */
  public DateTimePickerBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView btnNow, @NonNull final TextView btnOk,
      @NonNull final ConstraintLayout buttonContainer,
      @NonNull final ConstraintLayout dateHolder, @NonNull final DatePicker datePicker,
      @NonNull final ConstraintLayout dateTime, @NonNull final NumberPicker numpickerHours,
      @NonNull final NumberPicker numpickerMinutes, @NonNull final NumberPicker numpickerSeconds,
      @NonNull final NumberPicker pickerAmpm, @NonNull final EenTabLayout tabsHolder,
      @NonNull final LinearLayout timeHolder) {
    this.rootView = rootView;
    this.btnNow = btnNow;
    this.btnOk = btnOk;
    this.buttonContainer = buttonContainer;
    this.dateHolder = dateHolder;
    this.datePicker = datePicker;
    this.dateTime = dateTime;
    this.numpickerHours = numpickerHours;
    this.numpickerMinutes = numpickerMinutes;
    this.numpickerSeconds = numpickerSeconds;
    this.pickerAmpm = pickerAmpm;
    this.tabsHolder = tabsHolder;
    this.timeHolder = timeHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateTimePickerBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateTimePickerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attachToRoot false makes bind receive the layout root. A true attachToParent
    // with a null parent fails at addView.
    final View root = inflater.inflate(2131623999, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateTimePickerBinding bind(@NonNull final View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // id always holds the last id tried. For example, if btnNow and btnOk are found but
    // buttonContainer is not, the block is left with id equal to R.id.buttonContainer, and that
    // name appears in the exception.
    missingId: {
      id = R.id.btnNow;
      final TextView btnNow = ViewBindings.findChildViewById(rootView, id);
      if (btnNow == null) {
        break missingId;
      }

      id = R.id.btnOk;
      final TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      final ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.dateHolder;
      final ConstraintLayout dateHolder = ViewBindings.findChildViewById(rootView, id);
      if (dateHolder == null) {
        break missingId;
      }

      id = R.id.datePicker;
      // A view with this id that is not a DatePicker throws ClassCastException on assignment
      // rather than counting as missing.
      final DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      // The root is cast after five lookups, so a root of another type throws ClassCastException
      // only once those five views were found.
      final ConstraintLayout dateTime = (ConstraintLayout) rootView;

      id = R.id.numpickerHours;
      final NumberPicker numpickerHours = ViewBindings.findChildViewById(rootView, id);
      if (numpickerHours == null) {
        break missingId;
      }

      id = R.id.numpickerMinutes;
      final NumberPicker numpickerMinutes = ViewBindings.findChildViewById(rootView, id);
      if (numpickerMinutes == null) {
        break missingId;
      }

      id = R.id.numpickerSeconds;
      final NumberPicker numpickerSeconds = ViewBindings.findChildViewById(rootView, id);
      if (numpickerSeconds == null) {
        break missingId;
      }

      id = R.id.pickerAmpm;
      final NumberPicker pickerAmpm = ViewBindings.findChildViewById(rootView, id);
      if (pickerAmpm == null) {
        break missingId;
      }

      id = R.id.tabsHolder;
      final EenTabLayout tabsHolder = ViewBindings.findChildViewById(rootView, id);
      if (tabsHolder == null) {
        break missingId;
      }

      id = R.id.timeHolder;
      final LinearLayout timeHolder = ViewBindings.findChildViewById(rootView, id);
      if (timeHolder == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; rootView and dateTime receive the same
      // cast root.
      return new DateTimePickerBinding((ConstraintLayout) rootView, btnNow, btnOk, buttonContainer,
          dateHolder, datePicker, dateTime, numpickerHours, numpickerMinutes, numpickerSeconds,
          pickerAmpm, tabsHolder, timeHolder);
    }
    // The numeric id is turned into its resource name for the message; an id the resources cannot
    // resolve throws Resources.NotFoundException here instead.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
