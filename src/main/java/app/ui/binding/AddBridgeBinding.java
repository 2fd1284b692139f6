/*
 * Wraps the add_bridge layout so callers reach its seven required child views through typed final
 * fields instead of repeated lookups. A caller either calls inflate, which builds the view tree
 * and passes it to bind, or calls bind on a tree it already inflated. bind resolves every child
 * once, and the returned object only holds those references. getRootLayout and getRoot return the
 * same FrameLayout, one with its concrete type and one as the View that the ViewBinding interface
 * expects.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lornelix.core.R;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.EenButton;
import com.lornelix.core.component.EenProgressView;
import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.text_field.EenConditionTextField;

public final class AddBridgeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EenButton addBridge;

  @NonNull
  public final EenConditionTextField attachId;

  @NonNull
  public final EenConditionTextField bridgeName;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final EenButton howToInstall;

  @NonNull
  public final EenProgressView progressView;

  @NonNull
  public final EenToolbar toolbar;

  /**
   * Stores the views exactly as given and performs no lookup or null check, so bind is the path
   * that ensures every field refers to a real child.
   */
  public AddBridgeBinding(@NonNull FrameLayout rootView, @NonNull EenButton addBridge,
      @NonNull EenConditionTextField attachId,
      @NonNull EenConditionTextField bridgeName, @NonNull LinearLayout content,
      @NonNull EenButton howToInstall, @NonNull EenProgressView progressView,
      @NonNull EenToolbar toolbar) {
    this.rootView = rootView;
    this.addBridge = addBridge;
    this.attachId = attachId;
    this.bridgeName = bridgeName;
    this.content = content;
    this.howToInstall = howToInstall;
    this.progressView = progressView;
    this.toolbar = toolbar;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Same object as getRootLayout, widened to View to satisfy ViewBinding.
    return rootView;
  }

  @NonNull
  public static AddBridgeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached and without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddBridgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching is always false here and is done by hand below, so bind receives the layout's own
    // root and not the parent.
    View root = inflater.inflate(R.layout.add_bridge, parent, false);
    // parent is dereferenced on this path, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddBridgeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before its lookup, so a break leaves id at the first child that was not
    // found. For example, if addBridge resolves but attachId does not, the exception names
    // attachId and the remaining ids are never checked.
    missingId: {
      id = R.id.addBridge;
      EenButton addBridge = ViewBindings.findChildViewById(rootView, id);
      if (addBridge == null) {
        break missingId;
      }

      id = R.id.attachId;
      EenConditionTextField attachId = ViewBindings.findChildViewById(rootView, id);
      if (attachId == null) {
        break missingId;
      }

      id = R.id.bridgeName;
      EenConditionTextField bridgeName = ViewBindings.findChildViewById(rootView, id);
      if (bridgeName == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.howToInstall;
      EenButton howToInstall = ViewBindings.findChildViewById(rootView, id);
      if (howToInstall == null) {
        break missingId;
      }

      id = R.id.progressView;
      EenProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type fails here
      // with ClassCastException.
      return new AddBridgeBinding((FrameLayout) rootView, addBridge, attachId,
          bridgeName, content, howToInstall, progressView, toolbar);
    }
    // Reached only through a break. The numeric id is turned into its resource name so the message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
