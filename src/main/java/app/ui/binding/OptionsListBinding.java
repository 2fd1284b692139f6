/*
 * Binds the multi_selection_list layout, whose root is a LinearLayoutCompat holding a
 * multi-selection recycler and a toolbar. inflate builds the tree, optionally adds it to a parent,
 * and calls bind. bind resolves both children by ID or throws with the name of the first one
 * absent.
 */
package app.ui.binding;

import com.lornelix.core.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.select.EenMultiSelectionRecyclerView;

/**
 * Named for its recycler of options, though it inflates the multi_selection_list layout.
 */
public final class OptionsListBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final EenMultiSelectionRecyclerView optionsRecycler;

  @NonNull
  public final EenToolbar toolbar;

  public OptionsListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EenMultiSelectionRecyclerView optionsRecycler, @NonNull EenToolbar toolbar) {
    this.rootView = rootView;
    this.optionsRecycler = optionsRecycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. A given parent only shapes layout params until addView runs.
    View root = inflater.inflate(R.layout.multi_selection_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsListBinding bind(@NonNull View rootView) {
    int id;
    // options_recycler is checked before toolbar, so id holds whichever failed first when the
    // block breaks.
    missingId: {
      id = R.id.options_recycler;
      EenMultiSelectionRecyclerView optionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (optionsRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root view must be a LinearLayoutCompat here; a different root type throws
      // ClassCastException.
      return new OptionsListBinding((LinearLayoutCompat) rootView, optionsRecycler, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
