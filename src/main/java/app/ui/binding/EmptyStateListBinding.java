/*
 * Binds a ConstraintLayout screen that holds an empty-state view, a repeating shimmer loader and a
 * recycler list, and gives callers typed references to all three. inflate and inflateWithParent
 * both end in bind. bind finds each child by ID in a fixed order and builds the binding only if
 * every one is present; otherwise it throws an exception naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.EenEmptyState;
import com.lornelix.core.component.progress.EenShimmerRepeatLayout;
import com.lornelix.core.component.recycler_view.EenRecyclerView;

public final class EmptyStateListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EenEmptyState emptyState;

    @NonNull
    public final EenShimmerRepeatLayout loader;

    @NonNull
    public final EenRecyclerView recycler;

    public EmptyStateListBinding(@NonNull ConstraintLayout rootView,
            @NonNull EenEmptyState emptyState, @NonNull EenShimmerRepeatLayout loader,
            @NonNull EenRecyclerView recycler) {
        this.rootView = rootView;
        this.emptyState = emptyState;
        this.loader = loader;
        this.recycler = recycler;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyStateListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater supplies no container layout parameters for the root view,
        // and the view is left unattached.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static EmptyStateListBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        View view = inflater.inflate(2131624041, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static EmptyStateListBinding bind(@NonNull View rootView) {
        // Views are looked up in turn; the first missing one leaves the block and is reported by its ID.
        int id;
        missingId: {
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

            id = 2131428638;
            EenRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            // By this point all three lookups have succeeded.
            return new EmptyStateListBinding((ConstraintLayout) rootView, emptyState, loader, recycler);
        }
        // Example: if both loader and recycler are absent, id still holds the loader's ID when the
        // block is left, so the message names the loader. getResourceName itself throws
        // Resources.NotFoundException if the ID is unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
