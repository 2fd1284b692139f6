/*
 * Binds the chip_filter layout, whose HorizontalScrollView root holds a ChipGroup and a cross
 * ImageView, the two views bind requires before it builds the holder.
 */
package app.ui.binding;

import com.lornelix.core.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.google.android.material.chip.ChipGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChipFilterBinding implements ViewBinding {
  @NonNull
  public final HorizontalScrollView rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ImageView crossIcon;

  public ChipFilterBinding(@NonNull HorizontalScrollView rootView, @NonNull ChipGroup chipGroup,
      @NonNull ImageView crossIcon) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.crossIcon = crossIcon;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout params; attachToRoot false keeps the returned
    // view the HorizontalScrollView root that bind expects.
    View root = inflater.inflate(R.layout.chip_filter, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipFilterBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.cross_icon;
      // This lookup runs only once chip_group has been found, because a missing chip group already
      // broke out; a missing cross_icon is then the id reported.
      ImageView crossIcon = ViewBindings.findChildViewById(rootView, id);
      if (crossIcon == null) {
        break missingId;
      }

      // Root must be a HorizontalScrollView or this cast throws ClassCastException.
      return new ChipFilterBinding((HorizontalScrollView) rootView, chipGroup, crossIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
