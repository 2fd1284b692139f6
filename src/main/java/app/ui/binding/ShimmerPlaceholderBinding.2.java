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

/**
 * ViewBinding class of the shimmer_placeholder layout file.
 */
public final class ShimmerPlaceholderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final EenShimmer header;

    @NonNull
    public final EenShimmer icon;

    @NonNull
    public final EenShimmer subHeader;

    /**
     * header, icon and subHeader are all EenShimmer views.
     */
    public ShimmerPlaceholderBinding(@NonNull ConstraintLayout rootView, @NonNull EenShimmer header,
            @NonNull EenShimmer icon, @NonNull EenShimmer subHeader) {
        this.root = rootView;
        this.header = header;
        this.icon = icon;
        this.subHeader = subHeader;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return root;
    }

    @NonNull
    public static ShimmerPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShimmerPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached, so the addView below is its only attach.
        View root = inflater.inflate(R.layout.shimmer_placeholder, parent, false);
        if (attachToParent) {
            // Throws if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShimmerPlaceholderBinding bind(@NonNull View rootView) {
        // Each id is set before its lookup so a missing view can be named in the exception.
        int id;
        // The first null lookup breaks out with id set to that view.
        missingId: {
            id = R.id.header;
            EenShimmer header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.icon;
            EenShimmer icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.sub_header;
            EenShimmer subHeader = ViewBindings.findChildViewById(rootView, id);
            if (subHeader == null) {
                break missingId;
            }

            // The cast fails if the layout root is not a ConstraintLayout.
            return new ShimmerPlaceholderBinding((ConstraintLayout) rootView, header, icon,
                    subHeader);
        }
        // The message names the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
