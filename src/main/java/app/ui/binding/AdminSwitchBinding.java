/*
 * Binds the admin_switch layout: a FrameLayout root holding a switch row, a content container, a
 * loader and a toolbar, each required. inflate creates the tree and delegates to bind. bind finds
 * each child by id and either returns a fully populated binding or throws naming the first absent
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import com.lornelix.core.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.EenProgressView;
import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.row.EenSwitchRow;

public final class AdminSwitchBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EenSwitchRow admin;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final EenProgressView loader;

  @NonNull
  public final EenToolbar toolbar;

  /**
   * Copies the four resolved views into final fields; the binding never re-queries the tree
   * afterwards.
   */
  public AdminSwitchBinding(@NonNull FrameLayout rootView, @NonNull EenSwitchRow admin,
      @NonNull LinearLayout content, @NonNull EenProgressView loader,
      @NonNull EenToolbar toolbar) {
    this.rootView = rootView;
    this.admin = admin;
    this.content = content;
    this.loader = loader;
    this.toolbar = toolbar;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the identical FrameLayout that getRootLayout returns, typed as View for the
    // interface.
    return rootView;
  }

  @NonNull
  public static AdminSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false lets the root adopt the parent's layout params
    // while inflate still returns the root itself.
    View root = inflater.inflate(R.layout.admin_switch, parent, false);
    // This branch calls addView on parent, so a null parent here is not allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminSwitchBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so the error path knows which child broke the chain. If
    // admin and content resolve but loader is missing, id ends as R.id.loader and toolbar is not
    // looked up.
    missingId: {
      id = R.id.admin;
      EenSwitchRow admin = ViewBindings.findChildViewById(rootView, id);
      if (admin == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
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

      // Requires the layout root to be a FrameLayout; the cast throws otherwise.
      return new AdminSwitchBinding((FrameLayout) rootView, admin, content, loader, toolbar);
    }
    // Maps the failed id to its resource name so the thrown message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
