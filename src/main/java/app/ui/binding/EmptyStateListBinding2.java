/*
 * Holds typed references to a list screen's recycler view, empty-state view, shimmer loader,
 * progress view and toolbar under a FrameLayout root. bind resolves the five children by id in
 * declaration order and returns an instance only when all of them are present; otherwise it throws
 * a NullPointerException naming the first missing id. Both inflate overloads inflate
 * R.layout.empty_state_list and then call bind.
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
import com.lornelix.core.component.EenEmptyState;
import com.lornelix.core.component.EenProgressView;
import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.progress.EenShimmerRepeatLayout;
import com.lornelix.core.component.recycler_view.EenRecyclerView;

public final class EmptyStateListBinding2 implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    /**
     * Bound from the view with id content.
     */
    @NonNull
    public final EenRecyclerView content;
    @NonNull
    public final EenEmptyState emptyState;
    /**
     * Bound from the view with id shimmer_loader, not from an id named loader.
     */
    @NonNull
    public final EenShimmerRepeatLayout loader;
    @NonNull
    public final EenProgressView progress;
    @NonNull
    public final EenToolbar toolbar;

    public EmptyStateListBinding2(@NonNull FrameLayout rootView,
           @NonNull EenRecyclerView content, @NonNull EenEmptyState emptyState,
           @NonNull EenShimmerRepeatLayout loader, @NonNull EenProgressView progress,
           @NonNull EenToolbar toolbar) {
        this.rootView = rootView;
        this.content = content;
        this.emptyState = emptyState;
        this.loader = loader;
        this.progress = progress;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyStateListBinding2 bind(@NonNull View rootView) {
        int id;
        // Every exit from this block leaves id set to the lookup that returned null. For example,
        // with content and empty_state present but shimmer_loader absent, the message names the
        // shimmer_loader resource. The layout's views must keep these ids and types, since a found
        // view of another type fails with ClassCastException at the assignment.
        missingId: {
            EenRecyclerView recyclerView;
            id = R.id.content;
            recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            EenEmptyState emptyState;
            id = R.id.empty_state;
            emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }

            EenShimmerRepeatLayout shimmerLoader;
            id = R.id.shimmer_loader;
            shimmerLoader = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLoader == null) {
                break missingId;
            }

            EenProgressView progress;
            id = R.id.progress;
            progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            EenToolbar toolbar;
            id = R.id.toolbar;
            toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast comes last, so a root that is not a FrameLayout is detected only after
            // every child lookup has succeeded.
            return new EmptyStateListBinding2((FrameLayout) rootView, recyclerView, emptyState,
                shimmerLoader, progress, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static EmptyStateListBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyStateListBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent fails at addView. With attachToParent false the
        // view is returned detached, though a non-null parent still supplies its layout params.
        View root = inflater.inflate(R.layout.empty_state_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
