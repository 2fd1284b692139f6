/*
 * Binds the single_selection layout: a LinearLayoutCompat root with a close ImageView, a
 * single-selection recycler and a title TextView. inflate creates the tree and calls bind, which
 * resolves the three children by id. bind throws naming the first absent one, so a returned
 * binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lornelix.core.component.select.EenSingleSelectionRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lornelix.core.R;

public final class SingleSelectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final EenSingleSelectionRecyclerView singleSelectionRecycler;

  @NonNull
  public final TextView titleView;

  /**
   * The parameters close and title are stored in closeButton and titleView. Callers must pass them
   * in the order close, recycler, title, matching bind.
   */
  public SingleSelectionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView close,
      @NonNull EenSingleSelectionRecyclerView singleSelectionRecycler,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = close;
    this.singleSelectionRecycler = singleSelectionRecycler;
    this.titleView = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attachment is left to addView, which requires parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.single_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleSelectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // On a failed lookup, control jumps past the block with id still holding the failed id; a full
    // pass returns inside it.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.single_selection_recycler;
      EenSingleSelectionRecyclerView singleSelectionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (singleSelectionRecycler == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new SingleSelectionBinding((LinearLayoutCompat) rootView, closeButton,
          singleSelectionRecycler, titleView);
    }
    // Example: if close_button is found but single_selection_recycler is not, the message names
    // single_selection_recycler and title_view is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
