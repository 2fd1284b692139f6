/*
 * Binds a screen rooted in a FrameLayout that holds an EenRecyclerView and an EenToolbar. inflate
 * builds the tree and calls bind. bind looks up the recycler view first and the toolbar second. It
 * returns a binding only when both exist; otherwise it throws with the resource name of the first
 * one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;
import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.recycler_view.EenRecyclerView;

public final class RecyclerScreenBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EenRecyclerView recyclerView;

  @NonNull
  public final EenToolbar toolbar;

  public RecyclerScreenBinding2(@NonNull FrameLayout rootView,
      @NonNull EenRecyclerView recyclerView, @NonNull EenToolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that the FrameLayout root is returned. When attachToParent is
    // true, the root is added to parent afterwards, so parent must not be null.
    View root = inflater.inflate(2131624112, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerScreenBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still names the view that failed.
      // If both views are absent, the message names recyclerView.
      id = R.id.recyclerView;
      EenRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Both children are non-null here. The root cast throws ClassCastException for any root that
      // is not a FrameLayout.
      return new RecyclerScreenBinding2((FrameLayout) rootView, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
