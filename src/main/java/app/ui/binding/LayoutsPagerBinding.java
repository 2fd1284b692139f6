/*
 * Binds the preview_layouts_pager layout to typed fields: a cross icon, a RecyclerView and a
 * ViewPager2 under a ConstraintLayout root. inflate builds the tree and defers to bind, which
 * looks up the three ids in order and builds the binding only if all are found. A missing id stops
 * bind with an exception naming that id, and a root of another type fails on the cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lornelix.core.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutsPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView crossIcon;

  @NonNull
  public final RecyclerView layoutsRecycler;

  @NonNull
  public final ViewPager2 pager;

  public LayoutsPagerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView crossIcon,
      @NonNull RecyclerView layoutsRecycler, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.crossIcon = crossIcon;
    this.layoutsRecycler = layoutsRecycler;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutsPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutsPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned View is always the layout root. Attaching, if
    // requested, happens on the next lines and requires a non-null parent.
    View root = inflater.inflate(R.layout.preview_layouts_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutsPagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookup order is cross_icon, layouts_recycler, pager. If the first two exist but pager does
    // not, id holds R.id.pager when the block is left and the message names pager.
    missingId: {
      id = R.id.cross_icon;
      ImageView crossIcon = ViewBindings.findChildViewById(rootView, id);
      if (crossIcon == null) {
        break missingId;
      }

      id = R.id.layouts_recycler;
      RecyclerView layoutsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (layoutsRecycler == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new LayoutsPagerBinding((ConstraintLayout) rootView, crossIcon, layoutsRecycler,
          pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
