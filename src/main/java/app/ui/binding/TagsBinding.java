/*
 * Builds the tags editor layout and holds its chip group and toolbar. inflate creates the views
 * unattached, optionally adds them to the parent, then calls bind. bind finds the chip group first
 * and the toolbar second. It throws a NullPointerException naming whichever is missing, and casts
 * the root to LinearLayout once both are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.lornelix.core.R;
import com.lornelix.core.component.EenToolbar;

/**
 * Binding of the tags editor (R.layout.camera_tags): a toolbar over the group of tag chips.
 */
public final class TagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup chipsContainer;

  @NonNull
  public final EenToolbar toolbar;

  /**
   * The constructor is private, so instances come only from inflate or bind.
   */
  private TagsBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup chipsContainer,
      @NonNull EenToolbar toolbar) {
    this.rootView = rootView;
    this.chipsContainer = chipsContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false uses the parent only for layout params; attaching waits for the next
    // step.
    View root = inflater.inflate(R.layout.camera_tags, parent, false);
    // A true attachToParent with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagsBinding bind(@NonNull View rootView) {
    // id starts at the chip group and moves to the toolbar only after the chip group is found, so
    // the message always names the first absent view.
    int id = R.id.chipsContainer;
    ChipGroup chipsContainer = ViewBindings.findChildViewById(rootView, id);
    if (chipsContainer != null) {
      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar != null) {
        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new TagsBinding((LinearLayout) rootView, chipsContainer, toolbar);
      }
    }
    // Reached when either lookup returns null; id then still holds that view's id, which
    // getResourceName turns into its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
