/*
 * Gives typed access to a list layout with a FrameLayout root. The layout holds a recycler, a
 * toolbar, a progress view and three shimmer views: a container, a header and a repeating loader.
 * inflate builds the layout and passes its root to bind, which finds all six children or throws
 * naming the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.EenProgressView;
import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.progress.EenShimmer;
import com.lornelix.core.component.progress.EenShimmerRepeatLayout;
import com.lornelix.core.component.recycler_view.EenRecyclerView;

public final class ShimmerListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final EenShimmerRepeatLayout loader;
    @NonNull
    public final EenShimmer loaderHeader;
    @NonNull
    public final EenProgressView progressBar;
    @NonNull
    public final EenRecyclerView recycler;
    @NonNull
    public final ConstraintLayout shimmerContainer;
    @NonNull
    public final EenToolbar toolbar;

    /**
     * Stores the views as given; bind is the path that checks each one was found before calling
     * this.
     */
    public ShimmerListBinding(@NonNull FrameLayout rootView,
            @NonNull EenShimmerRepeatLayout loader, @NonNull EenShimmer loaderHeader,
            @NonNull EenProgressView progressBar, @NonNull EenRecyclerView recycler,
            @NonNull ConstraintLayout shimmerContainer, @NonNull EenToolbar toolbar) {
        this.rootView = rootView;
        this.loader = loader;
        this.loaderHeader = loaderHeader;
        this.progressBar = progressBar;
        this.recycler = recycler;
        this.shimmerContainer = shimmerContainer;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Returns the same root as getRoot, typed as FrameLayout.
     */
    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    /**
     * Resolves loader first and toolbar last, nesting each lookup under the previous null check.
     * id keeps the ID of the failed lookup, so a layout lacking only the recycler produces a
     * message naming the recycler's resource.
     */
    @NonNull
    public static ShimmerListBinding bind(@NonNull View view) {
        int id = 2131428265;
        EenShimmerRepeatLayout loader = ViewBindings.findChildViewById(view, id);
        if (loader != null) {
            id = 2131428267;
            EenShimmer loaderHeader = ViewBindings.findChildViewById(view, id);
            if (loaderHeader != null) {
                id = 2131428607;
                EenProgressView progressBar = ViewBindings.findChildViewById(view, id);
                if (progressBar != null) {
                    id = 2131428638;
                    EenRecyclerView recycler = ViewBindings.findChildViewById(view, id);
                    if (recycler != null) {
                        id = 2131428775;
                        ConstraintLayout shimmerContainer = ViewBindings.findChildViewById(view, id);
                        if (shimmerContainer != null) {
                            id = 2131428985;
                            EenToolbar toolbar = ViewBindings.findChildViewById(view, id);
                            if (toolbar != null) {
                                // Reached only when all six lookups succeed; the root must be a
                                // FrameLayout for this cast to succeed.
                                return new ShimmerListBinding((FrameLayout) view, loader, loaderHeader, progressBar, recycler, shimmerContainer, toolbar);
                            }
                        }
                    }
                }
            }
        }
        // Reached only on a failed lookup; the numeric ID left in id is turned into a resource
        // name for the message.
        var name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    public static ShimmerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShimmerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // inflate returns the layout root because attachToRoot is false; attaching is left to the
        // check below, and parent only shapes layout params.
        final @NonNull View root = inflater.inflate(2131624031, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
