/*
 * Binds a FrameLayout root to an EenScrollView, a ChipGroup and an EenToolbar found beneath it.
 * inflate creates the hierarchy and delegates to bind. bind resolves the three children in a fixed
 * order and throws a NullPointerException carrying the resource name of the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lornelix.core.R;
import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.scroll_view.EenScrollView;
import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollChipsBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final FrameLayout root;

  /**
   * This is typed EenScrollView. ToolbarChipsBinding binds the same R.id.chipGroupContainer as a
   * plain ScrollView, so each binding needs a layout whose view under that id matches its own
   * field type.
   */
  @androidx.annotation.NonNull
  public final EenScrollView chipGroupContainer;

  @androidx.annotation.NonNull
  public final ChipGroup containerExtendedTextChips;

  @androidx.annotation.NonNull
  public final EenToolbar toolbar;

  public ScrollChipsBinding(@androidx.annotation.NonNull FrameLayout root,
      @androidx.annotation.NonNull EenScrollView chipGroupContainer, @androidx.annotation.NonNull ChipGroup containerExtendedTextChips,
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
  public static ScrollChipsBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ScrollChipsBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root rather than parent; attaching is
    // manual and needs a non-null parent.
    View root = layoutInflater.inflate(2131624117, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ScrollChipsBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // The lookups run chipGroupContainer, containerExtendedTextChips, then toolbar. If only the
    // toolbar is absent, the first two succeed and the message names the toolbar id.
    missingId: {
      id = R.id.chipGroupContainer;
      EenScrollView chipGroupContainer = ViewBindings.findChildViewById(rootView, id);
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

      // The root is cast to FrameLayout, so a root of any other class throws ClassCastException
      // once all three children have been found.
      return new ScrollChipsBinding((FrameLayout) rootView, chipGroupContainer, containerExtendedTextChips,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
