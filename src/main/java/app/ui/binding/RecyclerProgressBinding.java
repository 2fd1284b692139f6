/*
 * Holds typed references for the recycler_progress layout: a FrameLayout root with a recycler
 * view, a toolbar, and a progress view stored under the name loader. inflate creates the tree and
 * passes it to bind, which resolves the three ids and only then calls the constructor. Unlike the
 * two list-screen bindings, loader here is an EenProgressView, not a shimmer layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lornelix.core.R;
import com.lornelix.core.component.EenProgressView;
import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.recycler_view.EenRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerProgressBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EenRecyclerView content;

  /**
   * Named loader but typed EenProgressView, matching the R.id.loader lookup in bind.
   */
  @NonNull
  public final EenProgressView loader;

  @NonNull
  public final EenToolbar toolbar;

  public RecyclerProgressBinding(@NonNull FrameLayout rootView, @NonNull EenRecyclerView content,
      @NonNull EenProgressView loader, @NonNull EenToolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.loader = loader;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned. A requested attach follows and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.recycler_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Checks content, loader and toolbar in that order; the first null lookup leaves the block
    // with id set to that view's id.
    missingId: {
      id = R.id.content;
      EenRecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.loader;
      EenProgressView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new RecyclerProgressBinding((FrameLayout) rootView, content, loader, toolbar);
    }
    // Builds the message from the id's resource name and then throws, so no partial binding is
    // ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
