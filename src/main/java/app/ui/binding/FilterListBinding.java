/*
 * Binds a filter list layout rooted in a ConstraintLayout: a Material ChipGroup of filters, a
 * recycler list, a shimmer loader and an empty-state view. inflate builds the tree and passes it
 * to bind, which resolves the four children in order and constructs the binding only when each one
 * exists. A missing child aborts with a NullPointerException carrying the resource name of the
 * first absent id.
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
import com.google.android.material.chip.ChipGroup;

public final class FilterListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EenEmptyState emptyState;

    @NonNull
    public final ChipGroup filters;

    @NonNull
    public final EenShimmerRepeatLayout loader;

    @NonNull
    public final EenRecyclerView recycler;

    /**
     * Takes the views as given and checks nothing; only bind ensures they were found in the
     * layout.
     */
    public FilterListBinding(@NonNull ConstraintLayout rootView,
            @NonNull EenEmptyState emptyState, @NonNull ChipGroup filters,
            @NonNull EenShimmerRepeatLayout loader, @NonNull EenRecyclerView recycler) {
        this.rootView = rootView;
        this.emptyState = emptyState;
        this.filters = filters;
        this.loader = loader;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without a parent, so no parent-derived layout params are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilterListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; the explicit addView below does that
        // and needs a non-null parent.
        View root = inflater.inflate(2131624036, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilterListBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one leaves the block with its id.
        int id;
        missingId: {
            // The order of these lookups decides which name is reported when several are missing:
            // with emptyState and recycler both absent, only the emptyState id appears.
            id = 2131427947;
            EenEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }

            id = 2131428061;
            ChipGroup filters = ViewBindings.findChildViewById(rootView, id);
            if (filters == null) {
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

            // The root cast runs only after all four lookups succeed, so a wrong root type shows
            // as ClassCastException.
            return new FilterListBinding((ConstraintLayout) rootView, emptyState, filters, loader,
                    recycler);
        }
        // getResourceName resolves the id left by the break into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
