/*
 * Binds the options_list layout: a FrameLayout root with a single-selection recycler view and a
 * toolbar. Both inflate overloads create the tree and pass it to bind. bind requires both
 * children, looks up optionsRecycler first, and throws with the resource name of whichever is
 * missing first.
 */
package app.ui.binding;

import com.lornelix.core.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.select.EenSingleSelectionRecyclerView;

public final class OptionsListBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EenSingleSelectionRecyclerView optionsRecycler;

  @NonNull
  public final EenToolbar toolbar;

  /**
   * The constructor stores the views without checks; bind is the path that finds them and verifies
   * they are non-null.
   */
  public OptionsListBinding2(@NonNull FrameLayout rootView,
      @NonNull EenSingleSelectionRecyclerView optionsRecycler, @NonNull EenToolbar toolbar) {
    this.rootView = rootView;
    this.optionsRecycler = optionsRecycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsListBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while still
    // returning the root rather than parent.
    View root = inflater.inflate(R.layout.options_list, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsListBinding2 bind(@NonNull View rootView) {
    // id holds the first required view id that could not be found.
    int id;
    // If optionsRecycler is found and toolbar is not, id is R.id.toolbar at the break, and the
    // message names toolbar.
    missingId: {
      id = R.id.optionsRecycler;
      EenSingleSelectionRecyclerView optionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (optionsRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The FrameLayout cast runs after both lookups, so a root of another type fails here with
      // ClassCastException rather than on the missing-view path.
      return new OptionsListBinding2((FrameLayout) rootView, optionsRecycler, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
