/*
 * Holds typed references to two shimmer views, header and subHeader, under a ConstraintLayout
 * root, created by inflating R.layout.shimmer_header or by binding an existing view. bind finds
 * header first, then subHeader, and throws a NullPointerException naming the first id that is
 * missing.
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

import com.lornelix.core.R;
import com.lornelix.core.component.progress.EenShimmer;

public final class ShimmerHeaderBinding5 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final EenShimmer header;
    @NonNull
    public final EenShimmer subHeader;

    public ShimmerHeaderBinding5(@NonNull ConstraintLayout rootView,
           @NonNull EenShimmer header, @NonNull EenShimmer subHeader) {
        this.rootView = rootView;
        this.header = header;
        this.subHeader = subHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerHeaderBinding5 bind(@NonNull View rootView) {
        int id;
        // If header is absent the search stops there, so a layout lacking both views reports only
        // header.
        missingId: {
            EenShimmer header;
            id = R.id.header;
            header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            EenShimmer subHeader;
            id = R.id.subHeader;
            subHeader = ViewBindings.findChildViewById(rootView, id);
            if (subHeader == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout last, so a root of another type throws
            // ClassCastException only after both lookups succeed.
            return new ShimmerHeaderBinding5((ConstraintLayout) rootView, header, subHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ShimmerHeaderBinding5 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShimmerHeaderBinding5 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, a non-null parent only provides layout params. attachToParent
        // true requires a non-null parent, because addView is then called on it.
        View root = inflater.inflate(R.layout.shimmer_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
