/*
 * Binds three shimmer placeholders (button, header and sub-header) inside a ConstraintLayout root.
 * inflate delegates to bind, which resolves them in that order and builds the binding only when
 * all three exist; otherwise the first missing id is reported by name in a NullPointerException.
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

import com.lornelix.core.component.progress.EenShimmer;

public final class ShimmerSectionBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EenShimmer button;

    @NonNull
    public final EenShimmer header;

    @NonNull
    public final EenShimmer subHeader;

    /**
     * Assigns the views without checks; the guarantee that each exists comes from bind.
     */
    public ShimmerSectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull EenShimmer button, @NonNull EenShimmer header,
            @NonNull EenShimmer subHeader) {
        this.rootView = rootView;
        this.button = button;
        this.header = header;
        this.subHeader = subHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerSectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root with no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShimmerSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater create layout params; attaching is done below and
        // needs a non-null parent.
        View root = inflater.inflate(2131624194, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShimmerSectionBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one leaves the block with its id.
        int id;
        missingId: {
            // All three lookups assign to EenShimmer, so a view of another class at any of these
            // ids throws ClassCastException rather than the missing-view error.
            id = 2131427663;
            EenShimmer button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131428133;
            EenShimmer header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = 2131428851;
            EenShimmer subHeader = ViewBindings.findChildViewById(rootView, id);
            if (subHeader == null) {
                break missingId;
            }

            // The root is cast only after all three shimmers were found.
            return new ShimmerSectionBinding((ConstraintLayout) rootView, button, header,
                    subHeader);
        }
        // getResourceName resolves the id the break left behind into a readable name for the
        // exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
