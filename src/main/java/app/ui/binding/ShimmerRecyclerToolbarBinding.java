/*
 * Binds the shimmer-recycler-toolbar layout, holding its FrameLayout root, a shimmer loader, a
 * recycler and a toolbar as final fields. bind resolves loader, recycler and toolbar in that order
 * and builds the instance only when all three exist, otherwise throwing with the missing id's
 * resource name.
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
import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.progress.EenShimmerRepeatLayout;
import com.lornelix.core.component.recycler_view.EenRecyclerView;

public final class ShimmerRecyclerToolbarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final EenShimmerRepeatLayout loader;

  @NonNull
  public final EenRecyclerView recycler;

  @NonNull
  public final EenToolbar toolbar;

  public ShimmerRecyclerToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull EenShimmerRepeatLayout loader, @NonNull EenRecyclerView recycler,
      @NonNull EenToolbar toolbar) {
    this.rootLayout = rootView;
    this.loader = loader;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    // FrameLayout-typed view of the root; identical to what getRoot returns.
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ShimmerRecyclerToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerRecyclerToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the root itself, which bind expects; addView performs
    // the attach when attachToParent is true.
    View root = inflater.inflate(R.layout.shimmer_recycler_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerRecyclerToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run loader, recycler, toolbar; if recycler and toolbar are both absent, the break
    // after recycler leaves id on recycler, so only that one is named.
    missingId: {
      id = R.id.loader;
      EenShimmerRepeatLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.recycler;
      EenRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a FrameLayout.
      return new ShimmerRecyclerToolbarBinding((FrameLayout) rootView, loader, recycler, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
