/*
 * Binds the layouts_main_screen layout, a frame-layout root holding a bottom navigation, a scaling
 * container, a debug view, a swipe-to-refresh layout, and a toolbar inside an app bar. Two
 * children, content and loader, are included layouts. bind finds their root views by id and hands
 * each one to that layout's own binding class, so these two fields hold nested bindings instead of
 * plain views. Every lookup must succeed before the constructor runs, and the first absent id ends
 * bind with an exception.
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

public final class MainScreenBinding2 implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    
    @NonNull
    public final EenBottomNavigation bottomNavigation;
    
    @NonNull
    public final ScaleGestureFrameLayout container;
    
    /**
     * A nested binding for the view found under the content id, not the view itself. That view is
     * the nested binding's root.
     */
    @NonNull
    public final LayoutsPagerBinding content;
    
    /**
     * Likewise a nested binding, built from the view found under the loader id.
     */
    @NonNull
    public final ShimmerChipsBinding loader;
    
    @NonNull
    public final EenLocalRTSPDebugView localRtspDebugView;
    
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    
    @NonNull
    public final EenToolbar toolbar;
    
    @NonNull
    public final AppBarLayout toolbarContainer;
    
    public MainScreenBinding2(@NonNull FrameLayout rootView,
            @NonNull EenBottomNavigation bottomNavigation,
            @NonNull ScaleGestureFrameLayout container, @NonNull LayoutsPagerBinding content,
            @NonNull ShimmerChipsBinding loader,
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
    
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static MainScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static MainScreenBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes the parent only for layout params and attaches by hand, so the returned view is
        // this layout's root. parent must be non-null when attaching.
        View root = inflater.inflate(R.layout.layouts_main_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static MainScreenBinding2 bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Lookups run in the order listed, and each nested bind runs right after its root view is
        // found, before the next id is searched. So if the content view exists,
        // LayoutsPagerBinding.bind runs before loader or any later id is checked.
        missingId: {
            id = R.id.bottom_navigation;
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
            // Found as a plain View because the id marks the root of an included layout. Its typed
            // children are resolved by the nested binding.
            View _content = ViewBindings.findChildViewById(rootView, id);
            if (_content == null) {
                break missingId;
            }
            // Runs only with a non-null view, since a null result broke out of the block above. If
            // this nested call throws, the exception leaves bind directly and does not reach the
            // message below.
            LayoutsPagerBinding content = LayoutsPagerBinding.bind(_content);
            id = R.id.loader;
            View _loader = ViewBindings.findChildViewById(rootView, id);
            if (_loader == null) {
                break missingId;
            }
            ShimmerChipsBinding loader = ShimmerChipsBinding.bind(_loader);
            id = R.id.local_rtsp_debug_view;
            EenLocalRTSPDebugView localRtspDebugView = ViewBindings.findChildViewById(rootView, id);
            if (localRtspDebugView == null) {
                break missingId;
            }
            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }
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
            // The root must be a FrameLayout or this cast throws.
            return new MainScreenBinding2((FrameLayout) rootView, bottomNavigation, container,
                    content, loader, localRtspDebugView, swipeRefreshLayout, toolbar,
                    toolbarContainer);
        }
        // The resource name of the last id tried goes into the message, so it points at the absent
        // view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
