/*
 * Binds a layout rooted in a FrameLayout that holds a map style button, a progress view and a
 * toolbar. inflate creates the tree and hands it to bind, which finds the three children in that
 * order and returns the binding only if all are present, otherwise throwing a NullPointerException
 * that names the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.EenProgressView;
import com.lornelix.core.component.EenToolbar;

public final class MapViewBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView mapStyleButton;

    @NonNull
    public final EenProgressView progressBar;

    @NonNull
    public final EenToolbar toolbar;

    /**
     * Stores the three views and the root as given; checks happen only in bind.
     */
    public MapViewBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView mapStyleButton, @NonNull EenProgressView progressBar,
            @NonNull EenToolbar toolbar) {
        this.rootView = rootView;
        this.mapStyleButton = mapStyleButton;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is returned detached and without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout params here; attaching happens afterwards and requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(2131624089, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapViewBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one leaves the block with its id.
        int id;
        missingId: {
            id = 2131428297;
            // The result is cast to ImageView on assignment, so a view of another class at this id
            // throws ClassCastException, not the missing-view error.
            ImageView mapStyleButton = ViewBindings.findChildViewById(rootView, id);
            if (mapStyleButton == null) {
                break missingId;
            }

            id = 2131428602;
            EenProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = 2131428985;
            EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast of the root to FrameLayout comes only after all three children were found.
            return new MapViewBinding((FrameLayout) rootView, mapStyleButton, progressBar, toolbar);
        }
        // The id left by the break is turned into its resource name so the message identifies the
        // absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
