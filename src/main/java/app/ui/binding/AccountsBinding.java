/*
 * Holds typed references to the views of one inflated screen layout: a root FrameLayout plus
 * twelve child views, including a recycler, a toolbar and its AppBarLayout, bottom navigation,
 * shimmer loaders, an empty state and a swipe-refresh container. The inflate overloads create the
 * view tree and pass it to bind. bind looks up every required child by id, in a fixed order, and
 * builds the binding in one step. If any child is absent, bind throws instead of returning a
 * partly filled binding, so an instance returned by bind or inflate has every field set to a found
 * view. Callers then read the public final fields or getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.EenEmptyState;
import com.lornelix.core.component.EenProgressView;
import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.navigation.EenBottomNavigation;
import com.lornelix.core.component.progress.EenShimmer;
import com.lornelix.core.component.progress.EenShimmerRepeatLayout;
import com.lornelix.core.component.progress.EenSwipeRefreshLayout;
import com.lornelix.core.component.row.EenTextRow;
import com.google.android.material.appbar.AppBarLayout;

public final class AccountsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EenTextRow accountsRow;

  @NonNull
  public final RecyclerView accountRecycler;

  @NonNull
  public final EenBottomNavigation bottomNavigation;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EenEmptyState emptyState;

  @NonNull
  public final EenShimmerRepeatLayout loader;

  @NonNull
  public final EenShimmer loaderHeader;

  @NonNull
  public final EenProgressView progressBar;

  @NonNull
  public final ConstraintLayout shimmerContainer;

  @NonNull
  public final EenSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final EenToolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarContainer;

  /**
   * Argument order differs from field order: the text row comes last as tvAccounts and is stored
   * in accountsRow. A caller building the binding directly must pass it in that final slot, as
   * bind does.
   */
  public AccountsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView accountRecyclerView,
      @NonNull EenBottomNavigation bottomNavigation, @NonNull LinearLayout container,
      @NonNull EenEmptyState emptyState, @NonNull EenShimmerRepeatLayout loader,
      @NonNull EenShimmer loaderHeader, @NonNull EenProgressView progressBar,
      @NonNull ConstraintLayout shimmerContainer, @NonNull EenSwipeRefreshLayout swipeRefreshLayout,
      @NonNull EenToolbar toolbar, @NonNull AppBarLayout toolbarContainer,
      @NonNull EenTextRow tvAccounts) {
    this.rootView = rootView;
    this.accountsRow = tvAccounts;
    this.accountRecycler = accountRecyclerView;
    this.bottomNavigation = bottomNavigation;
    this.container = container;
    this.emptyState = emptyState;
    this.loader = loader;
    this.loaderHeader = loaderHeader;
    this.progressBar = progressBar;
    this.shimmerContainer = shimmerContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, and nothing is
    // attached; the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can derive the root's layout params from it. Attachment
    // is left false here and done by the addView below, so the value returned is the inflated root
    // itself rather than the parent.
    View root = inflater.inflate(2131624053, parent, false);
    // When attachToParent is true, parent must be non-null; the root is appended after parent's
    // existing children, before the lookups run.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path. The local id
    // still holds the id that returned null. Lookups run in a fixed order, so when several views
    // are missing the exception names only the first one.
    missingId: {
      // Each lookup stores its id in the shared local before searching, so the error path below
      // can report the id that was not found.
      id = 2131427385;
      RecyclerView accountRecycler = ViewBindings.findChildViewById(rootView, id);
      if (accountRecycler == null) {
        break missingId;
      }

      id = 2131427625;
      EenBottomNavigation bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = 2131427773;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131427947;
      EenEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = 2131428265;
      EenShimmerRepeatLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = 2131428267;
      EenShimmer loaderHeader = ViewBindings.findChildViewById(rootView, id);
      if (loaderHeader == null) {
        break missingId;
      }

      id = 2131428607;
      EenProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131428775;
      ConstraintLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = 2131428865;
      EenSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = 2131428985;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131428987;
      AppBarLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = 2131429009;
      EenTextRow accountsRow = ViewBindings.findChildViewById(rootView, id);
      if (accountsRow == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast requires the root to be a
      // FrameLayout; any other root type throws ClassCastException rather than the missing-view
      // error.
      return new AccountsBinding((FrameLayout) rootView, accountRecycler, bottomNavigation,
          container, emptyState, loader, loaderHeader, progressBar, shimmerContainer,
          swipeRefreshLayout, toolbar, toolbarContainer, accountsRow);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the message says
    // which view the layout lacks. The NullPointerException propagates out of bind and out of
    // either inflate overload.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }
}
