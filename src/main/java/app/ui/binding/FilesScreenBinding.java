/*
 * Binds a layout whose root is a ConstraintLayout holding an EenEmptyState, an
 * EenFilesRecyclerView, an EenTextRow header, an EenShimmerRepeatLayout and an EenToolbar. inflate
 * creates the tree and passes it to bind. bind looks up the five children in a fixed order and
 * throws on the first one that is missing, so a returned binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;
import com.lornelix.core.component.EenEmptyState;
import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.files.EenFilesRecyclerView;
import com.lornelix.core.component.progress.EenShimmerRepeatLayout;
import com.lornelix.core.component.row.EenTextRow;

public final class FilesScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EenEmptyState emptyState;

  @NonNull
  public final EenFilesRecyclerView files;

  @NonNull
  public final EenTextRow filesHeader;

  @NonNull
  public final EenShimmerRepeatLayout progress;

  @NonNull
  public final EenToolbar toolbar;

  public FilesScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull EenEmptyState emptyState, @NonNull EenFilesRecyclerView files,
      @NonNull EenTextRow filesHeader, @NonNull EenShimmerRepeatLayout progress,
      @NonNull EenToolbar toolbar) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.files = files;
    this.filesHeader = filesHeader;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilesScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilesScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView below, because inflating with attach true would return the
    // parent, and bind must receive the ConstraintLayout root; a true attachToParent therefore
    // requires a non-null parent.
    View root = inflater.inflate(2131624113, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilesScreenBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the constructor, and id then holds the lookup that failed.
    // For example, if emptyState was found but files was not, id is R.id.files.
    missingId: {
      id = R.id.emptyState;
      EenEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.files;
      EenFilesRecyclerView files = ViewBindings.findChildViewById(rootView, id);
      if (files == null) {
        break missingId;
      }

      id = R.id.filesHeader;
      EenTextRow filesHeader = ViewBindings.findChildViewById(rootView, id);
      if (filesHeader == null) {
        break missingId;
      }

      id = R.id.progress;
      EenShimmerRepeatLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast succeeds only if the inflated root is a ConstraintLayout; all five children are
      // already known to be non-null here.
      return new FilesScreenBinding((ConstraintLayout) rootView, emptyState, files, filesHeader,
          progress, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException naming the missing ID. getResourceName itself throws
    // Resources.NotFoundException if the ID has no resource entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
