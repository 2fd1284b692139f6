/*
 * Binds the item_menu_header layout: a FrameLayout root with one required TextView header. The
 * root is exposed a second time as itemMenu. inflate builds the tree and calls bind, which fails
 * only if the header is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import com.lornelix.core.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMenuHeaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView header;

  /**
   * Refers to the same object as rootView, set in bind; it is not a separate child view.
   */
  @NonNull
  public final FrameLayout itemMenu;

  public ItemMenuHeaderBinding(@NonNull FrameLayout rootView, @NonNull TextView header,
      @NonNull FrameLayout itemMenu) {
    this.rootView = rootView;
    this.header = header;
    this.itemMenu = itemMenu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Adding the view is left to the next step, so
    // inflate returns the FrameLayout root that bind expects.
    View root = inflater.inflate(R.layout.item_menu_header, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuHeaderBinding bind(@NonNull View rootView) {
    // id holds the first required view id that could not be found.
    int id;
    // Only header is looked up, so the exception below can only name R.id.header.
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The root view itself is the item menu container.
      FrameLayout itemMenu = (FrameLayout) rootView;

      // rootView and itemMenu are the same view cast twice. A root of another class already fails
      // at the earlier cast, before this constructor runs.
      return new ItemMenuHeaderBinding((FrameLayout) rootView, header, itemMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
