/*
 * Binds a list item whose ConstraintLayout root wraps a single download progress row. inflate
 * creates the layout and forwards it to bind. bind looks up the row by id and either returns the
 * holder or throws a NullPointerException carrying that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornelix.core.component.files.progress.EenDownloadProgressRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DownloadProgressItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EenDownloadProgressRow downloadProgressRow;

  public DownloadProgressItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull EenDownloadProgressRow downloadProgressRow) {
    this.rootView = rootView;
    this.downloadProgressRow = downloadProgressRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadProgressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation; adding the view is left to the
    // attachToParent branch.
    View root = inflater.inflate(2131624287, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadProgressItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131428219;
      // Only the root's descendants are searched, so the row's id must be on a child and not on
      // the root itself.
      EenDownloadProgressRow downloadProgressRow = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressRow == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException.
      return new DownloadProgressItemBinding((ConstraintLayout) rootView, downloadProgressRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
