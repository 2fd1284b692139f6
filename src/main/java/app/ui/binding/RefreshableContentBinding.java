/*
 * Binds a screen whose FrameLayout root holds two included sub-layouts, a swipe-refresh layout and
 * a toolbar. The included parts are found as plain views and then wrapped by VideoSearchBinding2
 * and ShimmerPlaceholderBinding2. As a result, the content and loading fields hold bindings, not
 * views. bind checks content, loading, swipeRefreshLayout and toolbar in that order and throws a
 * NullPointerException naming the first id that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lornelix.core.component.EenToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.R;

public final class RefreshableContentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * A binding wrapping the view found under R.id.content, not the view itself.
   */
  @NonNull
  public final VideoSearchBinding2 content;

  @NonNull
  public final ShimmerPlaceholderBinding2 loading;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final EenToolbar toolbar;

  public RefreshableContentBinding(@NonNull FrameLayout rootView,
      @NonNull VideoSearchBinding2 content, @NonNull ShimmerPlaceholderBinding2 loading,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull EenToolbar toolbar) {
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
  public static RefreshableContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshableContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624132, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshableContentBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The nested bind runs before loading is looked up, so any exception it throws propagates
      // from here before later ids are checked.
      VideoSearchBinding2 binding_content = VideoSearchBinding2.bind(content);

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      ShimmerPlaceholderBinding2 binding_loading = ShimmerPlaceholderBinding2.bind(loading);

      // Typed as the plain SwipeRefreshLayout, so any subclass of it placed under this id is
      // accepted.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new RefreshableContentBinding((FrameLayout) rootView, binding_content, binding_loading,
          swipeRefreshLayout, toolbar);
    }
    // This message only ever names one of the four ids checked in this method; anything thrown by
    // a nested bind leaves the method before reaching it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
