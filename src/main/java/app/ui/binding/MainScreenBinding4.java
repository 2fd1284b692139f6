/*
 * Binds a FrameLayout-rooted screen that nests two included layouts: the child found for the
 * content panel is bound as a FirstRespondersBinding and the child found for the loader panel as a
 * ShimmerChipsBinding. bind looks up six descendants in order, binding each included child as soon
 * as it is found, and throws naming the first ID not found. A view absent inside the content panel
 * is reported by FirstRespondersBinding.bind rather than here. The inflate overloads create the
 * layout and pass it to bind.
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

import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.ScaleGestureFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class MainScreenBinding4 implements ViewBinding {

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ScaleGestureFrameLayout container;

    @NonNull
    public final FrameLayout rootView;

    /**
     * A nested binding whose root is the child view found under this layout, not a separate
     * inflation.
     */
    @NonNull
    public final FirstRespondersBinding screenContentPanel;

    @NonNull
    public final ShimmerChipsBinding screenLoaderPanel;

    @NonNull
    public final SwipeRefreshLayout swipe;

    @NonNull
    public final EenToolbar toolbar;

    /**
     * content, loader, swipeRefreshLayout and toolbarContainer land in screenContentPanel,
     * screenLoaderPanel, swipe and appBarLayout; the app bar comes last among the parameters.
     */
    public MainScreenBinding4(@NonNull FrameLayout rootView, @NonNull ScaleGestureFrameLayout container, @NonNull FirstRespondersBinding content, @NonNull ShimmerChipsBinding loader, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull EenToolbar toolbar, @NonNull AppBarLayout toolbarContainer) {
        this.rootView = rootView;
        this.container = container;
        this.screenContentPanel = content;
        this.screenLoaderPanel = loader;
        this.swipe = swipeRefreshLayout;
        this.toolbar = toolbar;
        this.appBarLayout = toolbarContainer;
    }

    @NonNull
    public static MainScreenBinding4 bind(@NonNull View view) {
        // id tracks the lookup in progress; for example, if everything up to the swipe layout is
        // found but the toolbar is not, id is 2131428985 when the exception is built.
        int id = 2131427773;
        ScaleGestureFrameLayout container = (ScaleGestureFrameLayout) ViewBindings.findChildViewById(view, 2131427773);
        if (container != null) {
            id = 2131427776;
            // Looked up as a plain View because it is handed to FirstRespondersBinding.bind, which
            // finds and checks its own children.
            View contentView = ViewBindings.findChildViewById(view, 2131427776);
            if (contentView != null) {
                // Runs before the remaining lookups, so a fault inside the content panel throws
                // from FirstRespondersBinding.bind even if later views here are also absent.
                FirstRespondersBinding screenContentPanel = FirstRespondersBinding.bind(contentView);
                id = 2131428265;
                View loaderView = ViewBindings.findChildViewById(view, 2131428265);
                if (loaderView != null) {
                    // The loader panel is bound the same way, from the child just found, before
                    // the swipe layout is looked up.
                    ShimmerChipsBinding screenLoaderPanel = ShimmerChipsBinding.bind(loaderView);
                    id = 2131428865;
                    SwipeRefreshLayout swipe = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, 2131428865);
                    if (swipe != null) {
                        id = 2131428985;
                        EenToolbar toolbar = (EenToolbar) ViewBindings.findChildViewById(view, 2131428985);
                        if (toolbar != null) {
                            id = 2131428987;
                            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, 2131428987);
                            if (appBarLayout != null) {
                                // The root is cast to FrameLayout only here, after all lookups and
                                // both nested binds have succeeded.
                                return new MainScreenBinding4((FrameLayout) view, container, screenContentPanel, screenLoaderPanel, swipe, toolbar, appBarLayout);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static MainScreenBinding4 inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MainScreenBinding4 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies LayoutParams only; attaching happens below, before bind.
        View inflate = layoutInflater.inflate(2131624067, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
