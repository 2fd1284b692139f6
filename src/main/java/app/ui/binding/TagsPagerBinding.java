/*
 * Binds the tags_pager layout from the core module's resources: a ConstraintLayout root with an
 * icon image, a ViewPager2 and a RecyclerView as required children. inflate creates the tree and
 * passes the root to bind. bind either returns all three views or throws naming the first id not
 * found. The final fields keep the references found at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lornelix.core.R;

public final class TagsPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView crossIcon;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final RecyclerView tagsRecycler;

  public TagsPagerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView crossIcon,
      @NonNull ViewPager2 pager, @NonNull RecyclerView tagsRecycler) {
    this.rootView = rootView;
    this.crossIcon = crossIcon;
    this.pager = pager;
    this.tagsRecycler = tagsRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagsPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout parameters set on the root in the layout file are not applied
    // against a container, and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagsPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the addView below does, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tags_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagsPagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // cross_icon is checked first. If both cross_icon and tags_recycler are missing, the
      // exception names cross_icon only.
      id = R.id.cross_icon;
      ImageView crossIcon = ViewBindings.findChildViewById(rootView, id);
      if (crossIcon == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tags_recycler;
      // Assigning to a RecyclerView local casts the found view, so a view with this id of an
      // unrelated type throws ClassCastException.
      RecyclerView tagsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tagsRecycler == null) {
        break missingId;
      }

      // Reached after all three lookups succeed; the root cast is unchecked and requires a
      // ConstraintLayout.
      return new TagsPagerBinding((ConstraintLayout) rootView, crossIcon, pager, tagsRecycler);
    }
    // Turns the id held at the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
