/*
 * Binds the files_list layout, a FrameLayout root holding a files list, an empty state, a shimmer
 * loader, a swipe-refresh layout and a toolbar, to one object with a typed field for each. inflate
 * creates the tree and defers to bind, which finds the five children by ID in sequence and
 * constructs the object only when all are present; otherwise it throws naming the first missing
 * ID.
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
import com.lornelix.core.component.files.EenFilesRecyclerView;
import com.lornelix.core.component.progress.EenShimmerRepeatLayout;
import com.lornelix.core.component.progress.EenSwipeRefreshLayout;

public final class FilesListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EenFilesRecyclerView filesRecyclerView;

  @NonNull
  public final EenEmptyState emptyState;

  @NonNull
  public final EenShimmerRepeatLayout loader;

  @NonNull
  public final EenSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final EenToolbar toolbar;

  public FilesListBinding(@NonNull FrameLayout rootView,
      @NonNull EenFilesRecyclerView files, @NonNull EenEmptyState filesEmptyState,
      @NonNull EenShimmerRepeatLayout loader, @NonNull EenSwipeRefreshLayout swipeRefreshLayout,
      @NonNull EenToolbar toolbar) {
    this.rootView = rootView;
    // Field names differ from the constructor parameters here: files becomes filesRecyclerView,
    // filesEmptyState becomes emptyState and swipeRefreshLayout becomes swipeRefresh.
    this.filesRecyclerView = files;
    this.emptyState = filesEmptyState;
    this.loader = loader;
    this.swipeRefresh = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call so the inflater only builds layout parameters for
    // parent; the addView below attaches the root, and attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.files_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilesListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID name.
    int id;
    missingId: {
      id = R.id.filesRecyclerView;
      EenFilesRecyclerView filesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filesRecyclerView == null) {
        break missingId;
      }

      // The emptyState field is looked up under R.id.filesEmptyState, so here the field name and
      // the layout ID differ.
      id = R.id.filesEmptyState;
      EenEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.loader;
      // The declared type is checked when the lookup result is assigned, so a view with this ID
      // but another class fails with ClassCastException on this line instead of reaching the null
      // check.
      EenShimmerRepeatLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      EenSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached once all five lookups returned views; the cast needs the layout's root to be
      // a FrameLayout.
      return new FilesListBinding((FrameLayout) rootView, filesRecyclerView, emptyState, loader,
          swipeRefresh, toolbar);
    }
    // id still holds the ID of the lookup that failed, so the message names the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
