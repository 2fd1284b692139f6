/*
 * Gives typed access to a FrameLayout screen holding a toolbar, a title row, a swipe-refresh
 * layout, an EenRecyclerView, an empty-state view and a shimmer loader. inflate builds the tree
 * and passes it to bind, which looks up all six children in a fixed order and builds the binding
 * only if each is present. A missing child ends the lookups at once, and the NullPointerException
 * names that child alone, not every absent one.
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
import com.lornelix.core.component.EenEmptyState;
import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.progress.EenShimmerRepeatLayout;
import com.lornelix.core.component.progress.EenSwipeRefreshLayout;
import com.lornelix.core.component.recycler_view.EenRecyclerView;
import com.lornelix.core.component.row.EenTextRow;

public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EenRecyclerView content;

  @NonNull
  public final EenEmptyState emptyState;

  @NonNull
  public final EenShimmerRepeatLayout loader;

  @NonNull
  public final EenSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final EenTextRow title;

  @NonNull
  public final EenToolbar toolbar;

  public RecyclerListBinding(@NonNull FrameLayout rootView, @NonNull EenRecyclerView content,
      @NonNull EenEmptyState emptyState, @NonNull EenShimmerRepeatLayout loader,
      @NonNull EenSwipeRefreshLayout swipeRefreshLayout, @NonNull EenTextRow title,
      @NonNull EenToolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.emptyState = emptyState;
    this.loader = loader;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the parent for layout parameters only; the next step
    // attaches the tree when asked to.
    View root = inflater.inflate(2131624047, parent, false);
    if (attachToParent) {
      // addView is called on parent directly, so attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run content, empty_state, loader, swipe_refresh_layout, title, toolbar; for example,
    // if content and empty_state exist but loader does not, id holds R.id.loader at the break and
    // the message names loader.
    missingId: {
      id = R.id.content;
      EenRecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.empty_state;
      EenEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.loader;
      EenShimmerRepeatLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      EenSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title;
      EenTextRow title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new RecyclerListBinding((FrameLayout) rootView, content, emptyState, loader,
          swipeRefreshLayout, title, toolbar);
    }
    // Reached only through a break, with id still naming the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
