/*
 * Holds typed references to a swipe-refresh layout: a toolbar, a swipe-refresh layout, and two
 * views kept as nested bindings, VideoSearchBinding for content and ShimmerPlaceholderBinding for
 * loading. bind nests its first two null checks instead of breaking on each, but the outcome
 * matches the other checks: it returns an instance only when all four views are found. Otherwise
 * it throws a NullPointerException naming the first missing id. The inflate overloads inflate
 * R.layout.swipe_refresh_content and call bind.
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

import com.lornelix.core.R;
import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.progress.EenSwipeRefreshLayout;

public final class SwipeRefreshContentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final VideoSearchBinding content;
    @NonNull
    public final ShimmerPlaceholderBinding loading;
    @NonNull
    public final EenSwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final EenToolbar toolbar;

    public SwipeRefreshContentBinding(@NonNull FrameLayout rootView, @NonNull VideoSearchBinding content,
           @NonNull ShimmerPlaceholderBinding loading, @NonNull EenSwipeRefreshLayout swipeRefreshLayout,
           @NonNull EenToolbar toolbar) {
        this.rootView = rootView;
        this.content = content;
        this.loading = loading;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SwipeRefreshContentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            View content;
            id = R.id.content;
            content = ViewBindings.findChildViewById(rootView, id);
            if (content != null) {
                // The content view is bound as soon as it is found, before loading is looked up,
                // so an exception from VideoSearchBinding.bind surfaces ahead of any missing-view
                // error for the later ids.
                VideoSearchBinding binding_content = VideoSearchBinding.bind(content);
                View loading;
                id = R.id.loading;
                loading = ViewBindings.findChildViewById(rootView, id);
                if (loading != null) {
                    ShimmerPlaceholderBinding binding_loading = ShimmerPlaceholderBinding.bind(loading);
                    EenSwipeRefreshLayout swipeRefresh;
                    id = R.id.swipeRefresh;
                    swipeRefresh = ViewBindings.findChildViewById(rootView, id);
                    if (swipeRefresh == null) {
                        break missingId;
                    }

                    EenToolbar toolbar;
                    id = R.id.toolbar;
                    toolbar = ViewBindings.findChildViewById(rootView, id);
                    if (toolbar == null) {
                        break missingId;
                    }

                    return new SwipeRefreshContentBinding((FrameLayout) rootView, binding_content,
                        binding_loading, swipeRefresh, toolbar);
                }
                // Reached only when loading was null; id still holds R.id.loading, so the message
                // names it.
                break missingId;
            }
            // Reached only when content was null, with id still R.id.content.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SwipeRefreshContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SwipeRefreshContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent supplies layout params even though attachToRoot is false.
        // attachToParent true requires a non-null parent, since addView is then called on it.
        View root = inflater.inflate(R.layout.swipe_refresh_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
