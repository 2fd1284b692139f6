/*
 * Gives typed access to the search_chip layout: a ConstraintLayout root with a divider view, a
 * Material Chip and a search icon. inflate builds the view from R.layout.search_chip, attaches it
 * to the parent only when asked, and passes the root to bind. bind finds the three children in
 * order, then returns a binding or throws an exception naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;
import com.google.android.material.chip.Chip;

public final class SearchChipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final Chip chip;

  @NonNull
  public final AppCompatImageView searchIcon;

  public SearchChipBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomDivider,
      @NonNull Chip chip, @NonNull AppCompatImageView searchIcon) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.chip = chip;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchChipBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.bottomDivider;
      // bottomDivider is typed as a plain View, so a view of any class with this id passes. Only a
      // null result stops the binding.
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.chip;
      Chip chip = ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. A root that is not a ConstraintLayout still
      // fails this cast with ClassCastException.
      return new SearchChipBinding((ConstraintLayout) rootView, bottomDivider, chip, searchIcon);
    }
    // Example: if the divider and chip are found but searchIcon is not, id still holds
    // R.id.searchIcon here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
