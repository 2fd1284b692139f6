/*
 * Binds the recycler_state_2 layout, a FrameLayout root with a list, an empty state, a shimmer
 * loader, a progress view, a switch-back button and a toolbar, to one object with a typed
 * reference to each. inflate builds the view tree and passes it to bind, which looks up the six
 * children by ID in a fixed order. The object is constructed only if all six are found; otherwise
 * a NullPointerException names the first missing ID.
 */
package app.ui.binding;

import com.lornelix.core.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.EenButton;
import com.lornelix.core.component.EenEmptyState;
import com.lornelix.core.component.EenProgressView;
import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.progress.EenShimmerRepeatLayout;
import com.lornelix.core.component.recycler_view.EenRecyclerView;

public final class RecyclerStateBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EenRecyclerView recyclerView;

  @NonNull
  public final EenEmptyState emptyState;

  @NonNull
  public final EenShimmerRepeatLayout loader;

  @NonNull
  public final EenProgressView progress;

  @NonNull
  public final EenButton switchBackButton;

  @NonNull
  public final EenToolbar toolbar;

  /**
   * Two parameters are renamed on assignment: content fills recyclerView and switchBack fills
   * switchBackButton.
   */
  public RecyclerStateBinding2(@NonNull FrameLayout rootView,
      @NonNull EenRecyclerView content, @NonNull EenEmptyState emptyState,
      @NonNull EenShimmerRepeatLayout loader, @NonNull EenProgressView progress,
      @NonNull EenButton switchBack, @NonNull EenToolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = content;
    this.emptyState = emptyState;
    this.loader = loader;
    this.progress = progress;
    this.switchBackButton = switchBack;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerStateBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerStateBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView lets the root take layout parameters
    // for parent while attaching it only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.recycler_state_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerStateBinding2 bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID name.
    int id;
    missingId: {
      // id always holds the ID of the lookup in progress, so after a break the resource name below
      // is the missing view's; with recyclerView present and emptyState absent, the message names
      // R.id.emptyState.
      id = R.id.recyclerView;
      EenRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emptyState;
      EenEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.loader;
      EenShimmerRepeatLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // loader and progress are separate required views; both must exist under the root even if
      // only one is shown at a time.
      id = R.id.progress;
      EenProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.switchBackButton;
      EenButton switchBackButton = ViewBindings.findChildViewById(rootView, id);
      if (switchBackButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout; every constructor argument here has passed
      // its null check.
      return new RecyclerStateBinding2((FrameLayout) rootView, recyclerView, emptyState, loader,
          progress, switchBackButton, toolbar);
    }
    // getResourceName converts the numeric id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
