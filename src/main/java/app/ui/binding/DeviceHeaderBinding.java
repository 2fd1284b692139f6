/*
 * Wraps a layout whose root is a ConstraintLayout with one required child, the header container,
 * and gives typed access to both. inflate creates the layout and passes its root to bind, which
 * looks up the container and throws if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DeviceHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout headerContainer;

    public DeviceHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout headerContainer) {
        this.rootView = rootView;
        this.headerContainer = headerContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static DeviceHeaderBinding bind(@NonNull View view) {
        int id = 2131428134;
        LinearLayout headerContainer = ViewBindings.findChildViewById(view, id);
        // With a single lookup, id is never reassigned, so the message always names this
        // container's resource.
        if (headerContainer == null) {
            var name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // The root must itself be a ConstraintLayout or this cast throws ClassCastException.
        return new DeviceHeaderBinding((ConstraintLayout) view, headerContainer);
    }

    @NonNull
    public static DeviceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root that bind expects; parent
        // only supplies layout params, and attaching happens below.
        final @NonNull View root = inflater.inflate(2131624190, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
