/*
 * Finds the views of a people or vehicles section under a root and holds them as typed fields.
 * bind checks the list, then the title, then the view-all link. The first one missing stops the
 * search and is named in a NullPointerException. When all three are found, the root is cast to
 * LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;

/**
 * Binds a people or vehicles section of the events_search layout: its title, view-all link and previews.
 */
public final class ItemListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView viewAll;

  public ItemListBinding(@NonNull LinearLayout root, @NonNull RecyclerView recyclerView,
      @NonNull TextView title, @NonNull TextView viewAll) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.title = title;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemListBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means that after a break it still holds the id of the absent
    // view.
    missingId: {
      id = R.id.recyclerView;
      // Only the root's children are searched, so the root's own id never matches.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewAll;
      TextView viewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      // A root of any other type than LinearLayout fails here with ClassCastException.
      return new ItemListBinding((LinearLayout) rootView, recyclerView, title, viewAll);
    }
    // The numeric id becomes its package:id/name form so the message is readable, for example
    // ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
