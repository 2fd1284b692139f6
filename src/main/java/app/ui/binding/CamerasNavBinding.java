/*
 * Wraps a layout whose root is a single FragmentContainerView that serves as the camera navigation
 * host, giving callers typed access to it without any lookup. Inflation goes through
 * inflateWithParent, which always finishes in bind; bind casts the root and hands that same view
 * to both fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class CamerasNavBinding implements ViewBinding {
    @NonNull
    public final FragmentContainerView rootView;

    /**
     * This is the same object as rootView, because bind passes the one view for both, so either
     * name reaches the host container.
     */
    @NonNull
    public final FragmentContainerView camerasNavHostFragment;

    public CamerasNavBinding(@NonNull FragmentContainerView rootView,
            @NonNull FragmentContainerView camerasNavHostFragment) {
        this.rootView = rootView;
        this.camerasNavHostFragment = camerasNavHostFragment;
    }

    @NonNull
    public FragmentContainerView getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CamerasNavBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static CamerasNavBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // The parent, when given, only supplies layout parameters here. Attaching is done by hand
        // below, so the binding is built the same way whether or not the view is attached.
        View view = inflater.inflate(2131624040, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CamerasNavBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view is itself the nav host fragment container.
        FragmentContainerView view = (FragmentContainerView) rootView;
        return new CamerasNavBinding(view, view);
    }
}
