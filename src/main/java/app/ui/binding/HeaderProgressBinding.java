/*
 * Binds a ConstraintLayout root to five required children: a MaterialButton, a TextView, a nested
 * ConstraintLayout, an AppCompatImageView and an EenProgressView. inflate creates the views from a
 * layout resource and hands the root to bind. bind checks the children one by one and throws a
 * NullPointerException naming the first id it cannot resolve. A successful bind yields only final
 * references to views owned by the hierarchy under root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornelix.core.R;
import com.lornelix.core.component.EenProgressView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeaderProgressBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final MaterialButton button;

  @androidx.annotation.NonNull
  public final TextView header;

  /**
   * This is a second ConstraintLayout below root, so code that adjusts constraints has to target
   * the one that actually contains the views it moves.
   */
  @androidx.annotation.NonNull
  public final ConstraintLayout headerContent;

  @androidx.annotation.NonNull
  public final AppCompatImageView headerIcon;

  @androidx.annotation.NonNull
  public final EenProgressView progressBar;

  public HeaderProgressBinding(@androidx.annotation.NonNull ConstraintLayout root, @androidx.annotation.NonNull MaterialButton button,
      @androidx.annotation.NonNull TextView header, @androidx.annotation.NonNull ConstraintLayout headerContent,
      @androidx.annotation.NonNull AppCompatImageView headerIcon, @androidx.annotation.NonNull EenProgressView progressBar) {
    this.root = root;
    this.button = button;
    this.header = header;
    this.headerContent = headerContent;
    this.headerIcon = headerIcon;
    this.progressBar = progressBar;
  }

  @androidx.annotation.NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static HeaderProgressBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @androidx.annotation.NonNull
  public static HeaderProgressBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root instead of the parent while
    // still using the parent for layout params. Attaching afterwards by hand requires a non-null
    // parent when attachToParent is true.
    View root = layoutInflater.inflate(2131624303, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static HeaderProgressBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // The labeled block routes every failed lookup to the single throw below, and id records which
    // lookup failed. For example, bind on a plain TextView finds no children at all, so the
    // message names R.id.button, the first id tried.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.header;
      // R.id.header comes from the shared R class and must resolve to a TextView here, while other
      // bindings in this package read the same id as other view types. A mismatched view throws
      // ClassCastException at this assignment.
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerContent;
      ConstraintLayout headerContent = ViewBindings.findChildViewById(rootView, id);
      if (headerContent == null) {
        break missingId;
      }

      id = R.id.headerIcon;
      AppCompatImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      EenProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Constructor arguments follow lookup order, and the root must be a ConstraintLayout or the
      // cast throws after all five lookups have succeeded.
      return new HeaderProgressBinding((ConstraintLayout) rootView, button, header, headerContent,
          headerIcon, progressBar);
    }
    // The resource name, not the raw number, goes into the exception message so the missing view
    // can be located in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
