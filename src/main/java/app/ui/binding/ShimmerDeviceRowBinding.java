/*
 * Binds the shimmer_device_row layout, a constraint-layout row made of three shimmer placeholders
 * (check box, header, icon) and a spacer view. inflate builds the row, and bind resolves the four
 * children by id, stopping at the first absent one with an exception that names it. The spacer is
 * held as a plain View, so any view type under that id satisfies its lookup.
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

public final class ShimmerDeviceRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    
    @NonNull
    public final EenShimmer checkBox;
    
    @NonNull
    public final View deviceSpacer;
    
    @NonNull
    public final EenShimmer header;
    
    @NonNull
    public final EenShimmer icon;
    
    public ShimmerDeviceRowBinding(@NonNull ConstraintLayout rootView, @NonNull EenShimmer checkBox, @NonNull View deviceSpacer, @NonNull EenShimmer header, @NonNull EenShimmer icon) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.deviceSpacer = deviceSpacer;
        this.header = header;
        this.icon = icon;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static ShimmerDeviceRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ShimmerDeviceRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is done by hand and then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.shimmer_device_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ShimmerDeviceRowBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Each id is stored before its lookup so the shared throw after the block reports the
        // right one. If device_spacer is absent: check_box is found, id becomes device_spacer, and
        // the exception names it without searching header or icon.
        missingId: {
            id = R.id.check_box;
            EenShimmer checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }
            id = R.id.device_spacer;
            View deviceSpacer = ViewBindings.findChildViewById(rootView, id);
            if (deviceSpacer == null) {
                break missingId;
            }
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
            // The root must be a ConstraintLayout or this cast throws.
            return new ShimmerDeviceRowBinding((ConstraintLayout) rootView, checkBox, deviceSpacer,
                    header, icon);
        }
        // Names the failing id by its resource name rather than its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
