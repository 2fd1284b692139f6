/*
 * Binds a FrameLayout root to a ScrollView, a ChipGroup and an EenToolbar found beneath it. It
 * uses the same ids and lookup order as ScrollChipsBinding, and only the container's declared type
 * differs. bind either returns all three references or throws a NullPointerException naming the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.lornelix.core.R;
import com.lornelix.core.component.EenToolbar;
import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarChipsBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final FrameLayout root;

  /**
   * Declared as android.widget.ScrollView, so the view under R.id.chipGroupContainer must be a
   * ScrollView or a subclass, or the lookup assignment throws ClassCastException.
   */
  @androidx.annotation.NonNull
  public final ScrollView chipGroupContainer;

  @androidx.annotation.NonNull
  public final ChipGroup containerExtendedTextChips;

  @androidx.annotation.NonNull
  public final EenToolbar toolbar;

  public ToolbarChipsBinding(@androidx.annotation.NonNull FrameLayout root,
      @androidx.annotation.NonNull ScrollView chipGroupContainer, @androidx.annotation.NonNull ChipGroup containerExtendedTextChips,
      @androidx.annotation.NonNull EenToolbar toolbar) {
    this.root = root;
    this.chipGroupContainer = chipGroupContainer;
    this.containerExtendedTextChips = containerExtendedTextChips;
    this.toolbar = toolbar;
  }

  @androidx.annotation.NonNull
  @Override
  public FrameLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ToolbarChipsBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ToolbarChipsBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the new root instead of parent; the manual addView needs
    // a non-null parent when attachToParent is true.
    View root = layoutInflater.inflate(2131624001, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ToolbarChipsBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Failed lookups leave this block with id still set to the failing id. If both
    // containerExtendedTextChips and toolbar are missing, only containerExtendedTextChips is
    // reported.
    missingId: {
      id = R.id.chipGroupContainer;
      ScrollView chipGroupContainer = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupContainer == null) {
        break missingId;
      }

      id = R.id.containerExtendedTextChips;
      ChipGroup containerExtendedTextChips = ViewBindings.findChildViewById(rootView, id);
      if (containerExtendedTextChips == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws, even though all three children were
      // already found.
      return new ToolbarChipsBinding((FrameLayout) rootView, chipGroupContainer, containerExtendedTextChips,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
