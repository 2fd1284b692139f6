/*
 * Holds typed references to the views of one inflated screen layout: a FrameLayout root, a content
 * viewer, a toolbar and the toolbar's container. Either inflate method builds the view tree and
 * hands it to bind. bind resolves each child by id and throws a NullPointerException naming the
 * first id it cannot find. The content field is never looked up; it is the root itself, so
 * rootView and content always refer to the same FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lornelix.core.component.EenContentViewer;
import com.lornelix.core.component.EenToolbar;
import com.google.android.material.appbar.AppBarLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.R;

public final class BrowserScreenBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EenContentViewer browser;

  /**
   * Same object as rootView; bind assigns the cast root to both fields.
   */
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final EenToolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarContainer;

  public BrowserScreenBinding(@NonNull FrameLayout rootView, @NonNull EenContentViewer browser,
      @NonNull FrameLayout content, @NonNull EenToolbar toolbar,
      @NonNull AppBarLayout toolbarContainer) {
    this.rootView = rootView;
    this.browser = browser;
    this.content = content;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters and never attaches, so the layout's own
    // root, not parent, reaches bind. Attaching is done by hand below, so attachToParent true with
    // a null parent throws at addView.
    View root = inflater.inflate(2131624027, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserScreenBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.browser;
      EenContentViewer browser = ViewBindings.findChildViewById(rootView, id);
      if (browser == null) {
        break missingId;
      }

      // No lookup here, so this step cannot miss, but the cast throws ClassCastException if the
      // root is not a FrameLayout.
      FrameLayout content = (FrameLayout) rootView;

      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      AppBarLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      return new BrowserScreenBinding((FrameLayout) rootView, browser, content, toolbar,
          toolbarContainer);
    }
    // Reached only from a break, with id holding the failed lookup. For example, a tree that has a
    // browser but no R.id.toolbar stops at the second check and reports the toolbar's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
