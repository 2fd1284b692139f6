/*
 * Binds the lte_usage layout, a FrameLayout root holding fifteen required views. Seven of them are
 * row views that bind wraps in their own bindings: six SelectableItemBinding rows and one
 * RowsTableBinding table. Those nested bindings are built as soon as each row is found and before
 * the next lookup runs. The lookup order and the first-missing-id error path follow the same
 * pattern as the plain fields, so every field of a returned instance is set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;
import com.lornelix.core.component.EenToolbar;
import com.google.android.material.button.MaterialButton;

public final class LteUsageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * A nested binding over the view with id apnRow, not that view itself; reach the row view
   * through its own binding.
   */
  @NonNull
  public final SelectableItemBinding apnRowBridge;

  @NonNull
  public final LinearLayout content;

  /**
   * Holds the view with id disableLteButton; the field name differs from the id.
   */
  @NonNull
  public final MaterialButton disableLteMaterialButton;

  @NonNull
  public final SelectableItemBinding errorRowBridge;

  /**
   * Holds the view with id infoLayout.
   */
  @NonNull
  public final LinearLayout infoLinearLayout;

  /**
   * A nested RowsTableBinding built from the view with id lte_usage_table.
   */
  @NonNull
  public final RowsTableBinding lteUsageTableLayout;

  @NonNull
  public final SelectableItemBinding modemRowBridge;

  @NonNull
  public final SelectableItemBinding monthBeginsRowBridge;

  @NonNull
  public final SelectableItemBinding monthlyRowBridge;

  /**
   * Typed as a FrameLayout here, unlike the progress fields of other bindings in this package that
   * use EenProgressView.
   */
  @NonNull
  public final FrameLayout progressBar;

  /**
   * Holds the view with id resetModemButton.
   */
  @NonNull
  public final MaterialButton resetModemMaterialButton;

  @NonNull
  public final SelectableItemBinding statusRowBridge;

  @NonNull
  public final SelectableItemBinding throttleRowBridge;

  @NonNull
  public final EenToolbar toolbar;

  @NonNull
  public final TextView usageTextView;

  public LteUsageBinding(@NonNull FrameLayout rootView,
      @NonNull SelectableItemBinding apnRowBridge, @NonNull LinearLayout content,
      @NonNull MaterialButton disableLteMaterialButton,
      @NonNull SelectableItemBinding errorRowBridge, @NonNull LinearLayout infoLinearLayout,
      @NonNull RowsTableBinding lteUsageTableLayout,
      @NonNull SelectableItemBinding modemRowBridge,
      @NonNull SelectableItemBinding monthBeginsRowBridge,
      @NonNull SelectableItemBinding monthlyRowBridge, @NonNull FrameLayout progressBar,
      @NonNull MaterialButton resetModemMaterialButton,
      @NonNull SelectableItemBinding statusRowBridge,
      @NonNull SelectableItemBinding throttleRowBridge, @NonNull EenToolbar toolbar,
      @NonNull TextView usageTextView) {
    this.rootView = rootView;
    this.apnRowBridge = apnRowBridge;
    this.content = content;
    this.disableLteMaterialButton = disableLteMaterialButton;
    this.errorRowBridge = errorRowBridge;
    this.infoLinearLayout = infoLinearLayout;
    this.lteUsageTableLayout = lteUsageTableLayout;
    this.modemRowBridge = modemRowBridge;
    this.monthBeginsRowBridge = monthBeginsRowBridge;
    this.monthlyRowBridge = monthlyRowBridge;
    this.progressBar = progressBar;
    this.resetModemMaterialButton = resetModemMaterialButton;
    this.statusRowBridge = statusRowBridge;
    this.throttleRowBridge = throttleRowBridge;
    this.toolbar = toolbar;
    this.usageTextView = usageTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LteUsageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; add getRoot() to a container afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LteUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the inflater returns this layout's root, which bind
    // casts to FrameLayout.
    View root = inflater.inflate(R.layout.lte_usage, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LteUsageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each break exits with id holding the lookup that failed. Row views are wrapped right after
    // their null check, so a missing row ends the search before any nested bind runs for it.
    missingId: {
      id = R.id.apnRow;
      View apnRow = ViewBindings.findChildViewById(rootView, id);
      if (apnRow == null) {
        break missingId;
      }
      // The row is wrapped in its own binding at once; the raw apnRow view is not kept in the
      // outer binding.
      SelectableItemBinding binding_apnRow = SelectableItemBinding.bind(apnRow);

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.disableLteButton;
      MaterialButton disableLteButton = ViewBindings.findChildViewById(rootView, id);
      if (disableLteButton == null) {
        break missingId;
      }

      id = R.id.errorRow;
      View errorRow = ViewBindings.findChildViewById(rootView, id);
      if (errorRow == null) {
        break missingId;
      }
      SelectableItemBinding binding_errorRow = SelectableItemBinding.bind(errorRow);

      id = R.id.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.lte_usage_table;
      View lteUsageTable = ViewBindings.findChildViewById(rootView, id);
      if (lteUsageTable == null) {
        break missingId;
      }
      // The table row gets a RowsTableBinding rather than a SelectableItemBinding, matching the
      // lteUsageTableLayout field type.
      RowsTableBinding binding_lteUsageTable = RowsTableBinding.bind(lteUsageTable);

      id = R.id.modemRow;
      View modemRow = ViewBindings.findChildViewById(rootView, id);
      if (modemRow == null) {
        break missingId;
      }
      SelectableItemBinding binding_modemRow = SelectableItemBinding.bind(modemRow);

      id = R.id.monthBeginsRow;
      View monthBeginsRow = ViewBindings.findChildViewById(rootView, id);
      if (monthBeginsRow == null) {
        break missingId;
      }
      SelectableItemBinding binding_monthBeginsRow = SelectableItemBinding.bind(monthBeginsRow);

      id = R.id.monthlyRow;
      View monthlyRow = ViewBindings.findChildViewById(rootView, id);
      if (monthlyRow == null) {
        break missingId;
      }
      SelectableItemBinding binding_monthlyRow = SelectableItemBinding.bind(monthlyRow);

      id = R.id.progressBar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resetModemButton;
      MaterialButton resetModemButton = ViewBindings.findChildViewById(rootView, id);
      if (resetModemButton == null) {
        break missingId;
      }

      id = R.id.statusRow;
      View statusRow = ViewBindings.findChildViewById(rootView, id);
      if (statusRow == null) {
        break missingId;
      }
      SelectableItemBinding binding_statusRow = SelectableItemBinding.bind(statusRow);

      id = R.id.throttleRow;
      View throttleRow = ViewBindings.findChildViewById(rootView, id);
      if (throttleRow == null) {
        break missingId;
      }
      SelectableItemBinding binding_throttleRow = SelectableItemBinding.bind(throttleRow);

      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.usageTextView;
      TextView usageTextView = ViewBindings.findChildViewById(rootView, id);
      if (usageTextView == null) {
        break missingId;
      }

      // Arguments are positional and several share the SelectableItemBinding type. Swapping two of
      // them compiles but binds each field to the wrong row, so keep this order equal to the
      // constructor's.
      return new LteUsageBinding((FrameLayout) rootView, binding_apnRow, content, disableLteButton,
          binding_errorRow, infoLayout, binding_lteUsageTable, binding_modemRow,
          binding_monthBeginsRow, binding_monthlyRow, progressBar, resetModemButton,
          binding_statusRow, binding_throttleRow, toolbar, usageTextView);
    }
    // Only reached after a break; the saved id becomes a resource name so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
