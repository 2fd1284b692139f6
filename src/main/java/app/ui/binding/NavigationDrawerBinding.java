/*
 * Binds a drawer-style layout, rooted at a ConstraintLayout, to twelve required child views, each
 * looked up by id. inflate builds the tree from a fixed layout resource, attaches it to a parent
 * when asked, and passes the root to bind. bind can also be called alone on an existing root. The
 * lookups run in a fixed order and stop at the first missing view, which is then named in a
 * NullPointerException. An instance therefore exists only with all twelve references set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;
import com.lornelix.core.component.EenButton;
import com.lornelix.core.component.EenProgressView;
import com.lornelix.core.component.navigation.EenMenuRow;

public final class NavigationDrawerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomItemsContainer;

  /**
   * Declared as AppCompatImageView, so the view under R.id.close must be that class or a subclass,
   * or bind fails when assigning it.
   */
  @NonNull
  public final AppCompatImageView close;

  /**
   * This is a ConstraintLayout here, while PasswordFieldBinding and VideoSearchBarBinding bind
   * R.id.header as a TextView. Each lookup is confined to its own root, so the shared id does not
   * clash.
   */
  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final FrameLayout headerSpacer;

  @NonNull
  public final LinearLayout itemsContainer;

  /**
   * Held separately from itemsContainer. Both are required, and each is found by its own id rather
   * than through the other.
   */
  @NonNull
  public final NestedScrollView itemsScrollView;

  @NonNull
  public final EenProgressView loadingIndicator;

  @NonNull
  public final EenButton logOutButton;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final TextView more;

  /**
   * profileButton and resellerAccountButton share the EenMenuRow type and differ only in the id
   * used to find them.
   */
  @NonNull
  public final EenMenuRow profileButton;

  @NonNull
  public final EenMenuRow resellerAccountButton;

  /**
   * Assigns the thirteen references with no checks. bind confirms each child exists before calling
   * this.
   */
  public NavigationDrawerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomItemsContainer, @NonNull AppCompatImageView close,
      @NonNull ConstraintLayout header, @NonNull FrameLayout headerSpacer,
      @NonNull LinearLayout itemsContainer, @NonNull NestedScrollView itemsScrollView,
      @NonNull EenProgressView loadingIndicator, @NonNull EenButton logOutButton,
      @NonNull AppCompatImageView logo, @NonNull TextView more,
      @NonNull EenMenuRow profileButton, @NonNull EenMenuRow resellerAccountButton) {
    this.rootView = rootView;
    this.bottomItemsContainer = bottomItemsContainer;
    this.close = close;
    this.header = header;
    this.headerSpacer = headerSpacer;
    this.itemsContainer = itemsContainer;
    this.itemsScrollView = itemsScrollView;
    this.loadingIndicator = loadingIndicator;
    this.logOutButton = logOutButton;
    this.logo = logo;
    this.more = more;
    this.profileButton = profileButton;
    this.resellerAccountButton = resellerAccountButton;
  }

  /**
   * Returns the ConstraintLayout that bind received, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated without parent layout params and left
   * unattached.
   */
  @NonNull
  public static NavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root instead of the parent. Attaching happens
    // separately just below.
    View root = inflater.inflate(2131624002, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which expects a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups go in the listed order, so when several children are missing, the error names
   * whichever comes first. Each result is cast to its variable's type, so a type mismatch raises
   * ClassCastException.
   */
  @NonNull
  public static NavigationDrawerBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can name it below.
    int id;
    // A break leaves this block with id naming the missing child and skips construction. Only the
    // return path exits with all twelve views found.
    missingId: {
      id = R.id.bottomItemsContainer;
      LinearLayout bottomItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomItemsContainer == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerSpacer;
      FrameLayout headerSpacer = ViewBindings.findChildViewById(rootView, id);
      if (headerSpacer == null) {
        break missingId;
      }

      id = R.id.itemsContainer;
      LinearLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      id = R.id.itemsScrollView;
      NestedScrollView itemsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (itemsScrollView == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      EenProgressView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.logOutButton;
      EenButton logOutButton = ViewBindings.findChildViewById(rootView, id);
      if (logOutButton == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.profileButton;
      EenMenuRow profileButton = ViewBindings.findChildViewById(rootView, id);
      if (profileButton == null) {
        break missingId;
      }

      id = R.id.resellerAccountButton;
      EenMenuRow resellerAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (resellerAccountButton == null) {
        break missingId;
      }

      // Casting the root requires it to be a ConstraintLayout. Any other type fails here after
      // every child lookup has already passed.
      return new NavigationDrawerBinding((ConstraintLayout) rootView, bottomItemsContainer, close,
          header, headerSpacer, itemsContainer, itemsScrollView, loadingIndicator, logOutButton,
          logo, more, profileButton, resellerAccountButton);
    }
    // For example, if the first eleven lookups succeed and resellerAccountButton is absent, id
    // equals R.id.resellerAccountButton here. The message then ends with that resource's
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
