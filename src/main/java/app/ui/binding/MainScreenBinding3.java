/*
 * Holds typed references to the views of one screen layout, built in one of two ways: inflate
 * creates the view tree and hands its root to bind, or bind is called on a root that already
 * exists. bind looks up eight required children by id in a fixed order and wraps two of them in
 * their own nested bindings. It builds the holder only when every child is present. The first
 * absent child ends the search with a NullPointerException that names its resource. Every field is
 * final and set once in the constructor, so the holder keeps to the tree it was bound to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;
import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.ScaleGestureFrameLayout;
import com.lornelix.core.component.navigation.EenBottomNavigation;
import com.lornelix.core.component.preview.debug.EenLocalRTSPDebugView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Implements ViewBinding, so code that only knows that interface can still reach the root through
 * getRoot.
 */
public final class MainScreenBinding3 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EenBottomNavigation bottomNavigation;

  @NonNull
  public final ScaleGestureFrameLayout container;

  /**
   * This is not a view but a nested binding built from the child under R.id.content. Views inside
   * that child are reached through it, not through this class.
   */
  @NonNull
  public final TagsPagerBinding content;

  /**
   * This is also a nested binding, built from the child under R.id.loader in the same way as
   * content.
   */
  @NonNull
  public final ShimmerLoaderBinding loader;

  @NonNull
  public final EenLocalRTSPDebugView localRtspDebugView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final EenToolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarContainer;

  /**
   * Stores the references as given, with no checks. bind is the path that confirms each one exists
   * before calling this, so a direct caller must pass a matching set itself.
   */
  public MainScreenBinding3(@NonNull FrameLayout rootView,
      @NonNull EenBottomNavigation bottomNavigation, @NonNull ScaleGestureFrameLayout container,
      @NonNull TagsPagerBinding content, @NonNull ShimmerLoaderBinding loader,
      @NonNull EenLocalRTSPDebugView localRtspDebugView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull EenToolbar toolbar,
      @NonNull AppBarLayout toolbarContainer) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.container = container;
    this.content = content;
    this.loader = loader;
    this.localRtspDebugView = localRtspDebugView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
  }

  /**
   * Returns the FrameLayout that bind was given. The narrowed return type spares callers a cast
   * from View.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the new root gets no layout params from a parent and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static MainScreenBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the new root rather than the parent.
    // Attaching is done below instead, so bind receives the inflated root in both cases.
    View root = inflater.inflate(2131624118, parent, false);
    if (attachToParent) {
      // This is reached only when attachToParent is true, which expects a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup's result type comes from the variable it is assigned to. A view of some other type
   * under a listed id fails with a ClassCastException, not the missing-view error.
   */
  @NonNull
  public static MainScreenBinding3 bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can name it below.
    int id;
    // Any failed lookup breaks out of this block with id still set to the missing view and skips
    // the return. Only a full set of successful lookups reaches the constructor.
    missingId: {
      id = R.id.bottomNavigation;
      EenBottomNavigation bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.container;
      ScaleGestureFrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The nested bind runs only after the content view is known to exist, and the nested binding
      // is what gets stored.
      TagsPagerBinding binding_content = TagsPagerBinding.bind(content);

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      ShimmerLoaderBinding binding_loader = ShimmerLoaderBinding.bind(loader);

      id = R.id.localRtspDebugView;
      EenLocalRTSPDebugView localRtspDebugView = ViewBindings.findChildViewById(rootView, id);
      if (localRtspDebugView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      AppBarLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // The cast requires the root itself to be a FrameLayout. Any other root type throws
      // ClassCastException even after all children were found.
      return new MainScreenBinding3((FrameLayout) rootView, bottomNavigation, container,
          binding_content, binding_loader, localRtspDebugView, swipeRefreshLayout, toolbar,
          toolbarContainer);
    }
    // For example, if every lookup through swipeRefreshLayout succeeds and toolbar is absent, id
    // equals R.id.toolbar here. The message then ends with that id's package:type/entry resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
