/*
 * Binds a ConstraintLayout whose one required child is a shimmer placeholder for a title. inflate
 * and inflateWithParent pass the inflated root to bind. bind finds that shimmer by ID and either
 * builds the binding or throws an exception naming the missing resource.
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

public final class TitleLoadingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EenShimmer titleLoading;

    public TitleLoadingBinding(@NonNull ConstraintLayout rootView,
            @NonNull EenShimmer titleLoading) {
        this.rootView = rootView;
        this.titleLoading = titleLoading;
    }

    /**
     * Returns the same object as getRoot, but typed as ConstraintLayout so callers need no cast.
     */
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
    public static TitleLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static TitleLoadingBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // attachToRoot is passed as false to the inflater; the caller's flag is applied below with
        // addView.
        View view = inflater.inflate(2131624200, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static TitleLoadingBinding bind(@NonNull View rootView) {
        int id = 2131428981;
        EenShimmer titleLoading = ViewBindings.findChildViewById(rootView, id);
        if (titleLoading != null) {
            // The root cast throws ClassCastException if the layout root is not a
            // ConstraintLayout.
            return new TitleLoadingBinding((ConstraintLayout) rootView, titleLoading);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
