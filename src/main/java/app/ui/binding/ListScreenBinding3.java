/*
 * Maps the list_screen_3 layout onto typed fields: a FrameLayout root with a recycler view, an
 * empty-state view, a shimmer loader, a progress view and a toolbar. inflate creates the tree,
 * bind finds the five children by id, and the constructor stores them in final fields. Which of
 * these views is visible at a given time is not set here. This class only resolves and holds the
 * references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lornelix.core.R;
import com.lornelix.core.component.EenEmptyState;
import com.lornelix.core.component.EenProgressView;
import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.progress.EenShimmerRepeatLayout;
import com.lornelix.core.component.recycler_view.EenRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListScreenBinding3 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EenRecyclerView content;

  @NonNull
  public final EenEmptyState emptyState;

  @NonNull
  public final EenShimmerRepeatLayout loader;

  @NonNull
  public final EenProgressView progress;

  @NonNull
  public final EenToolbar toolbar;

  /**
   * Takes references as given, without checks; bind is what guarantees each one is non-null.
   */
  public ListScreenBinding3(@NonNull FrameLayout rootView, @NonNull EenRecyclerView content,
      @NonNull EenEmptyState emptyState, @NonNull EenShimmerRepeatLayout loader,
      @NonNull EenProgressView progress, @NonNull EenToolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.emptyState = emptyState;
    this.loader = loader;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  /**
   * Returns the FrameLayout root, the view callers place in a window or fragment.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListScreenBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached because attachToRoot is false; parent only supplies layout
    // params here.
    View root = inflater.inflate(R.layout.list_screen_3, parent, false);
    // Attaching is done separately, so parent must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run content, emptyState, loader, progress, toolbar. The first that returns null ends
   * the block, and its id feeds the error message.
   */
  @NonNull
  public static ListScreenBinding3 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.content;
      EenRecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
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

      id = R.id.progress;
      EenProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The FrameLayout cast happens after all five views are found. A layout with all ids but a
      // different root type throws ClassCastException here instead of the missing-view error.
      return new ListScreenBinding3((FrameLayout) rootView, content, emptyState, loader, progress,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
