/*
 * Gives typed access to the files layout: a FrameLayout root with a file list, an empty-state
 * view, a shimmer loader and a toolbar. inflate builds the view from R.layout.files and passes the
 * root to bind. bind looks up each child by id in a fixed order, then either returns a binding
 * holding all four or throws an exception naming the first id it could not find.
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

public final class FilesBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EenFilesRecyclerView files;

  @NonNull
  public final EenEmptyState filesEmptyState;

  @NonNull
  public final EenShimmerRepeatLayout loader;

  @NonNull
  public final EenToolbar toolbar;

  public FilesBinding(@NonNull FrameLayout rootView, @NonNull EenFilesRecyclerView files,
      @NonNull EenEmptyState filesEmptyState, @NonNull EenShimmerRepeatLayout loader,
      @NonNull EenToolbar toolbar) {
    this.rootView = rootView;
    this.files = files;
    this.filesEmptyState = filesEmptyState;
    this.loader = loader;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. A non-null parent only supplies
    // the root's layout params, and attaching happens below, so bind always gets the inflated root
    // and never the parent.
    View root = inflater.inflate(R.layout.files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the view that failed. For example,
      // if files is found but filesEmptyState is not, the message names filesEmptyState, and
      // loader and toolbar are never searched.
      id = R.id.files;
      EenFilesRecyclerView files = ViewBindings.findChildViewById(rootView, id);
      if (files == null) {
        break missingId;
      }

      id = R.id.filesEmptyState;
      EenEmptyState filesEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (filesEmptyState == null) {
        break missingId;
      }

      id = R.id.loader;
      EenShimmerRepeatLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FilesBinding((FrameLayout) rootView, files, filesEmptyState, loader, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
