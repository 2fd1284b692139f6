/*
 * Binds a FrameLayout-rooted list layout, made of a recycler view, an empty state, a shimmer
 * layout, a progress view and a toolbar, to final fields. bind looks the five children up in order
 * and stops at the first one not found, naming its resource; the inflate overloads create the
 * layout and pass it to bind.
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

import com.lornelix.core.component.EenEmptyState;
import com.lornelix.core.component.EenProgressView;
import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.progress.EenShimmerRepeatLayout;
import com.lornelix.core.component.recycler_view.EenRecyclerView;

public final class ListLoadingBinding implements ViewBinding {

    @NonNull
    public final EenEmptyState emptyStateView;

    /**
     * Holds the EenProgressView, while loaderView holds the shimmer layout; the names do not
     * follow the view types.
     */
    @NonNull
    public final EenProgressView loader;

    @NonNull
    public final EenShimmerRepeatLayout loaderView;

    @NonNull
    public final EenRecyclerView recyclerView;

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final EenToolbar toolbar;

    /**
     * Parameter names differ from fields: content goes to recyclerView, emptyState to
     * emptyStateView, loader to loaderView and progress to loader, so callers must pass by
     * position, not by matching names to fields.
     */
    public ListLoadingBinding(@NonNull FrameLayout rootView, @NonNull EenRecyclerView content, @NonNull EenEmptyState emptyState, @NonNull EenShimmerRepeatLayout loader, @NonNull EenProgressView progress, @NonNull EenToolbar toolbar) {
        this.rootView = rootView;
        this.recyclerView = content;
        this.emptyStateView = emptyState;
        this.loaderView = loader;
        this.loader = progress;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ListLoadingBinding bind(@NonNull View view) {
        // id tracks the lookup in progress; if only the shimmer layout is absent, id is 2131428265
        // when the exception is built.
        int id = 2131427776;
        EenRecyclerView recyclerView = (EenRecyclerView) ViewBindings.findChildViewById(view, 2131427776);
        if (recyclerView != null) {
            id = 2131427947;
            EenEmptyState emptyStateView = (EenEmptyState) ViewBindings.findChildViewById(view, 2131427947);
            if (emptyStateView != null) {
                id = 2131428265;
                EenShimmerRepeatLayout loaderView = (EenShimmerRepeatLayout) ViewBindings.findChildViewById(view, 2131428265);
                if (loaderView != null) {
                    id = 2131428601;
                    EenProgressView loader = (EenProgressView) ViewBindings.findChildViewById(view, 2131428601);
                    if (loader != null) {
                        id = 2131428985;
                        EenToolbar toolbar = (EenToolbar) ViewBindings.findChildViewById(view, 2131428985);
                        if (toolbar != null) {
                            // bind's loaderView (the shimmer) fills the constructor's loader
                            // parameter and its loader (the progress view) fills progress,
                            // matching the constructor's order.
                            return new ListLoadingBinding((FrameLayout) view, recyclerView, emptyStateView, loaderView, loader, toolbar);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ListLoadingBinding inflate(@NonNull LayoutInflater layoutInflater) {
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
    public static ListLoadingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies LayoutParams only; attaching is done below, before bind.
        View inflate = layoutInflater.inflate(2131624120, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
