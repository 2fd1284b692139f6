/*
 * Binds view_section_alt, a ConstraintLayout holding a header TextView, a RecyclerView and a
 * viewAll TextView; inflate creates the tree, and bind checks the three ids in order before
 * constructing. Its lookups and fields match RecyclerSectionBinding and differ only in the layout
 * it inflates, so either bind accepts any tree that carries these three ids under a
 * ConstraintLayout root.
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

public final class RecyclerSectionAltBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final TextView viewAll;

  public RecyclerSectionAltBinding(@NonNull ConstraintLayout rootView, @NonNull TextView header,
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
  public static RecyclerSectionAltBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id on the lookup that failed. For example, a tree with a header but no
    // items throws naming items, and viewAll is not searched.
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

      return new RecyclerSectionAltBinding((ConstraintLayout) rootView, header, items, viewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecyclerSectionAltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerSectionAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent, so bind
    // receives the ConstraintLayout it casts.
    View root = inflater.inflate(R.layout.view_section_alt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
