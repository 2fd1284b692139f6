/*
 * Maps the crossed_microphone layout to typed fields. Inflate builds the view tree, and bind finds
 * the cross icon, the progress text and the label text by id before calling the constructor. The
 * root ConstraintLayout serves as both root and crossedMicrophoneButton, so those fields are the
 * same object. A missing child stops bind with a NullPointerException naming its id.
 */
package app.ui.binding;

import com.lornelix.core.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding class of the crossed_microphone layout file.
 */
public final class CrossedMicrophoneBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView crossIcon;

    /**
     * Holds the root view itself, the same object as root.
     */
    @NonNull
    public final ConstraintLayout crossedMicrophoneButton;

    @NonNull
    public final TextView seeProgressButton;

    @NonNull
    public final TextView textView;

    public CrossedMicrophoneBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView crossIcon,
            @NonNull ConstraintLayout crossedMicrophoneButton, @NonNull TextView seeProgressButton,
            @NonNull TextView textView) {
        this.root = rootView;
        this.crossIcon = crossIcon;
        this.crossedMicrophoneButton = crossedMicrophoneButton;
        this.seeProgressButton = seeProgressButton;
        this.textView = textView;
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
    public static CrossedMicrophoneBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller must add getRoot to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CrossedMicrophoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always left to the addView below, so a true attachToParent with a null
        // parent fails there.
        View root = inflater.inflate(R.layout.crossed_microphone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CrossedMicrophoneBinding bind(@NonNull View rootView) {
        // Each id is set before its lookup so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.cross_icon;
            // Lookups run in field order, and the first missing one is the one reported.
            ImageView crossIcon = ViewBindings.findChildViewById(rootView, id);
            if (crossIcon == null) {
                break missingId;
            }

            // This cast needs no lookup and throws ClassCastException if the root is some other
            // layout type.
            ConstraintLayout crossedMicrophoneButton = (ConstraintLayout) rootView;

            id = R.id.see_progress_button;
            TextView seeProgressButton = ViewBindings.findChildViewById(rootView, id);
            if (seeProgressButton == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new CrossedMicrophoneBinding(crossedMicrophoneButton, crossIcon,
                    crossedMicrophoneButton, seeProgressButton, textView);
        }
        // For example, a missing see_progress_button gives a message ending in
        // package:id/see_progress_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
