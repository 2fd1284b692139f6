/*
 * Binds the recycler_toolbar layout: a FrameLayout root with a progress view, a recycler view and
 * a toolbar as required children. inflate produces the tree and passes its root to bind. bind
 * checks the three ids in turn and either returns a binding with all of them or throws naming the
 * first one missing. Because the fields are final, the binding keeps the views found at bind time.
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

import app.R;

import com.lornelix.core.component.EenProgressView;
import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.recycler_view.EenRecyclerView;

public final class RecyclerToolbarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EenProgressView progressBar;

  @NonNull
  public final EenRecyclerView recycler;

  @NonNull
  public final EenToolbar toolbar;

  public RecyclerToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull EenProgressView progressBar, @NonNull EenRecyclerView recycler,
      @NonNull EenToolbar toolbar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout parameters declared on the root in the layout file are not
    // applied against any container, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters; addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for the report. If progress_bar and toolbar are both absent, id is
      // R.id.progress_bar at the break, so only that name appears.
      id = R.id.progress_bar;
      // The typed assignment casts the result, so a view with this id that is not an
      // EenProgressView throws ClassCastException instead.
      EenProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      // Reached only when all three views were found; the root must be a FrameLayout for this
      // cast.
      return new RecyclerToolbarBinding((FrameLayout) rootView, progressBar, recycler, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
