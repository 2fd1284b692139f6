/*
 * Binds a refreshable list screen: a FrameLayout root holding an included results layout, an
 * included loading placeholder, an EenSwipeRefreshLayout and a toolbar. The two included layouts
 * are located as plain views and passed to VideoSearchResultsBinding.bind and
 * ShimmerPlaceholderBinding.bind, and their results are stored in place of the views. The ids come
 * from the R class imported from the core component package rather than app.ui.R, so the layout
 * must carry those ids. Lookups stop at the first missing id, whose name is thrown in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.progress.EenSwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lornelix.core.R;

public final class RefreshableListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final VideoSearchResultsBinding content;

  @NonNull
  public final ShimmerPlaceholderBinding loading;

  @NonNull
  public final EenSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final EenToolbar toolbar;

  public RefreshableListBinding(@NonNull FrameLayout rootView,
      @NonNull VideoSearchResultsBinding content, @NonNull ShimmerPlaceholderBinding loading,
      @NonNull EenSwipeRefreshLayout swipeRefreshLayout, @NonNull EenToolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.loading = loading;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshableListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same detached inflate as the other screens: the layout root, not parent, reaches bind, and
    // attaching with a null parent fails at addView.
    View root = inflater.inflate(2131624133, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshableListBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content;
      // Only the view's presence is checked here; its inner structure is left to
      // VideoSearchResultsBinding.bind in the next step.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      VideoSearchResultsBinding binding_content = VideoSearchResultsBinding.bind(content);

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // Any exception from the placeholder's bind propagates from this step, so swipeRefreshLayout
      // and toolbar are not checked in that case.
      ShimmerPlaceholderBinding binding_loading = ShimmerPlaceholderBinding.bind(loading);

      id = R.id.swipeRefreshLayout;
      EenSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new RefreshableListBinding((FrameLayout) rootView, binding_content, binding_loading,
          swipeRefreshLayout, toolbar);
    }
    // For example, a tree that has both included layouts but no toolbar passes three checks and
    // reports the name of the toolbar id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
