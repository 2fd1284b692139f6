/*
 * Holds typed references to a downloads screen layout: a list, an empty-state view, a shimmer
 * loader, a swipe-refresh container and a toolbar, under a FrameLayout root. inflate creates the
 * layout unattached and hands it to bind. bind looks the five child ids up in order and throws a
 * NullPointerException naming the first one not found.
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
import com.lornelix.core.component.files.EenDownloadsRecyclerView;
import com.lornelix.core.component.progress.EenShimmerRepeatLayout;
import com.lornelix.core.component.progress.EenSwipeRefreshLayout;

public final class DownloadsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EenDownloadsRecyclerView downloads;

  @NonNull
  public final EenEmptyState downloadsEmptyState;

  @NonNull
  public final EenShimmerRepeatLayout loader;

  @NonNull
  public final EenSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final EenToolbar toolbar;

  /**
   * Only stores its arguments; the checks that every view exists happen in bind.
   */
  public DownloadsBinding(@NonNull final FrameLayout rootView,
      @NonNull final EenDownloadsRecyclerView downloads,
      @NonNull final EenEmptyState downloadsEmptyState,
      @NonNull final EenShimmerRepeatLayout loader,
      @NonNull final EenSwipeRefreshLayout swipeRefreshLayout, @NonNull final EenToolbar toolbar) {
    this.rootView = rootView;
    this.downloads = downloads;
    this.downloadsEmptyState = downloadsEmptyState;
    this.loader = loader;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadsBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is always false so bind gets the layout root itself. When attachToParent is
    // true, parent must be non-null for addView.
    final View root = inflater.inflate(2131624061, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadsBinding bind(@NonNull final View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // Before each lookup id is overwritten, so it names the view that failed. For example, if
    // downloads and downloadsEmptyState are found but loader is not, id is R.id.loader when the
    // block is left.
    missingId: {
      id = R.id.downloads;
      // The type comes from the variable, so a view with this id of another class throws
      // ClassCastException rather than being reported missing.
      final EenDownloadsRecyclerView downloads = ViewBindings.findChildViewById(rootView, id);
      if (downloads == null) {
        break missingId;
      }

      id = R.id.downloadsEmptyState;
      final EenEmptyState downloadsEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (downloadsEmptyState == null) {
        break missingId;
      }

      id = R.id.loader;
      final EenShimmerRepeatLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      final EenSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      final EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups succeed. A root that is not a
      // FrameLayout throws ClassCastException instead of the missing-view exception.
      return new DownloadsBinding((FrameLayout) rootView, downloads, downloadsEmptyState, loader,
          swipeRefreshLayout, toolbar);
    }
    // getResourceName gives the id's full resource name for the message, and throws
    // Resources.NotFoundException if the id cannot be resolved.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
