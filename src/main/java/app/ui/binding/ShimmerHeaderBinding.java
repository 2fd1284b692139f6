/*
 * Binds the shimmer_header layout, a constraint-layout root holding three shimmer placeholders for
 * a header, a sub header and a button. bind, called directly or through inflate, requires all
 * three children and throws naming the first absent id; the constructor just stores them.
 */
package app.ui.binding;

import com.lornelix.core.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.progress.EenShimmer;

public final class ShimmerHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    
    @NonNull
    public final EenShimmer button;
    
    @NonNull
    public final EenShimmer header;
    
    @NonNull
    public final EenShimmer subHeader;
    
    public ShimmerHeaderBinding(@NonNull ConstraintLayout rootView,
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
    
    /**
     * Same as passing a null parent and not attaching, so the root is returned detached.
     */
    @NonNull
    public static ShimmerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ShimmerHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent for layout params but attaches by hand. When attachToParent
        // is true, parent must be non-null.
        View root = inflater.inflate(R.layout.shimmer_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ShimmerHeaderBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Lookups run in the order button, header, sub_header. A null at any step skips the rest
        // and falls through to the throw below.
        missingId: {
            id = R.id.button;
            EenShimmer button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.header;
            EenShimmer header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            id = R.id.sub_header;
            EenShimmer subHeader = ViewBindings.findChildViewById(rootView, id);
            if (subHeader == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout or this cast throws.
            return new ShimmerHeaderBinding((ConstraintLayout) rootView, button, header,
                    subHeader);
        }
        // The message carries the resource name of the id that was being looked up when the block
        // was left.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
