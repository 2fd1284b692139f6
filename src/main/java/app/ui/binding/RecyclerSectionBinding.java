/*
 * Binds view_section into a ConstraintLayout root with header, items and viewAll. inflate creates
 * the tree, optionally adds it to a parent, and passes its root to bind, which resolves the three
 * children in that order and throws an exception naming the first absent id.
 */
package app.ui.binding;

import com.lornelix.core.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerSectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final TextView viewAll;

  public RecyclerSectionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView header,
      @NonNull RecyclerView items, @NonNull TextView viewAll) {
    this.rootView = rootView;
    this.header = header;
    this.items = items;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerSectionBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search so the code after the block can report which view was
    // missing; for example, a missing viewAll yields a message ending in "id/viewAll".
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.viewAll;
      TextView viewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      // Casting rootView means a tree whose top view is not a ConstraintLayout fails with
      // ClassCastException even when all three children are present.
      return new RecyclerSectionBinding((ConstraintLayout) rootView, header, items, viewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecyclerSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no parent-derived layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
