/*
 * Holds typed references to the views of one inflated layout whose root is a ConstraintLayout, so
 * callers reach the camera name text and the live preview without repeated id lookups. Both
 * inflate overloads end in bind, which finds each required child and otherwise fails with a
 * NullPointerException naming the first missing id. The root is also exposed a second time, as the
 * item field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.preview.EenImageLivePreview;

public final class CameraItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView cameraName;

    /**
     * Refers to the same object as rootView, because bind casts the root itself instead of looking
     * up a child.
     */
    @NonNull
    public final ConstraintLayout item;

    @NonNull
    public final EenImageLivePreview preview;

    /**
     * Stores the references as given and checks nothing; the non-null guarantees come from bind,
     * so direct callers must supply real views.
     */
    public CameraItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cameraName,
            @NonNull ConstraintLayout item, @NonNull EenImageLivePreview preview) {
        this.rootView = rootView;
        this.cameraName = cameraName;
        this.item = item;
        this.preview = preview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CameraItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CameraItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater derive layout params from it without
        // attaching; attaching happens on the next line, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(2131624035, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CameraItemBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one leaves the block with its id.
        int id;
        missingId: {
            id = 2131427690;
            TextView cameraName = ViewBindings.findChildViewById(rootView, id);
            if (cameraName == null) {
                break missingId;
            }

            // The cast runs only after the name lookup succeeds, so a root of another type throws
            // ClassCastException only once cameraName was found.
            ConstraintLayout item = (ConstraintLayout) rootView;

            id = 2131428573;
            EenImageLivePreview preview = ViewBindings.findChildViewById(rootView, id);
            if (preview == null) {
                break missingId;
            }

            return new CameraItemBinding((ConstraintLayout) rootView, cameraName, item, preview);
        }
        // getResourceName turns the numeric id left by the break into its readable resource name
        // for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
