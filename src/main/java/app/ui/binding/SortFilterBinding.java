/*
 * Binds a layout rooted in a ScrollView: a header text row, two single-selection rows for
 * most-recent-first and oldest-first order, a switch row for unread-only, and an apply button.
 * inflate builds the layout and hands it to bind, which resolves each child by id and throws
 * naming the first one absent. Nothing here links the two selection rows; keeping only one of them
 * selected is up to the code using these fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;
import com.lornelix.core.component.EenButton;
import com.lornelix.core.component.row.EenSingleSelectionRow;
import com.lornelix.core.component.row.EenSwitchRow;
import com.lornelix.core.component.row.EenTextRow;

public final class SortFilterBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final EenButton applyButton;

  @NonNull
  public final EenTextRow header;

  @NonNull
  public final EenSingleSelectionRow mostRecentFirstOption;

  @NonNull
  public final EenSingleSelectionRow oldestFirstOption;

  @NonNull
  public final EenSwitchRow onlyUnreadSwitch;

  /**
   * The button arrives as the parameter apply and is stored as applyButton; bind fills it from
   * apply_button.
   */
  public SortFilterBinding(@NonNull ScrollView rootView, @NonNull EenButton apply,
      @NonNull EenTextRow header, @NonNull EenSingleSelectionRow mostRecentFirstOption,
      @NonNull EenSingleSelectionRow oldestFirstOption,
      @NonNull EenSwitchRow onlyUnreadSwitch) {
    this.rootView = rootView;
    this.applyButton = apply;
    this.header = header;
    this.mostRecentFirstOption = mostRecentFirstOption;
    this.oldestFirstOption = oldestFirstOption;
    this.onlyUnreadSwitch = onlyUnreadSwitch;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SortFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; it gets the root only when attachToParent is
    // true, which then needs parent to be non-null.
    View root = inflater.inflate(2131624096, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortFilterBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Lookups follow field order, starting with apply_button; if header and only_unread_switch are
    // both missing, the error names header, since it is checked first.
    missingId: {
      id = R.id.apply_button;
      EenButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.header;
      EenTextRow header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.most_recent_first_option;
      EenSingleSelectionRow mostRecentFirstOption = ViewBindings.findChildViewById(rootView, id);
      if (mostRecentFirstOption == null) {
        break missingId;
      }

      id = R.id.oldest_first_option;
      EenSingleSelectionRow oldestFirstOption = ViewBindings.findChildViewById(rootView, id);
      if (oldestFirstOption == null) {
        break missingId;
      }

      id = R.id.only_unread_switch;
      EenSwitchRow onlyUnreadSwitch = ViewBindings.findChildViewById(rootView, id);
      if (onlyUnreadSwitch == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new SortFilterBinding((ScrollView) rootView, applyButton, header,
          mostRecentFirstOption, oldestFirstOption, onlyUnreadSwitch);
    }
    // The message carries the resource name of the id that failed, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
