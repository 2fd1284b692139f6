/*
 * Binds the failed_preview layout, a ConstraintLayout root holding an icon and a text view, to
 * typed fields. The inflate overloads create the views and pass the root to bind, which finds both
 * children by id and builds the binding, throwing if either is absent.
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
 * ViewBinding class of the failed_preview layout file.
 */
public final class FailedPreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView failedIcon;

    @NonNull
    public final TextView text;

    public FailedPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView failedIcon,
            @NonNull TextView text) {
        this.root = rootView;
        this.failedIcon = failedIcon;
        this.text = text;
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
    public static FailedPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FailedPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.failed_preview, parent, false);
        // The inflater never attaches, so this is the only place the root joins parent; parent
        // must then be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FailedPreviewBinding bind(@NonNull View rootView) {
        // Each id is set before its lookup so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.failed_icon;
            // The icon is checked first, so if both views are missing only failed_icon is named.
            ImageView failedIcon = ViewBindings.findChildViewById(rootView, id);
            if (failedIcon == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The root cast happens only after both lookups succeed and throws if the root is not
            // a ConstraintLayout.
            return new FailedPreviewBinding((ConstraintLayout) rootView, failedIcon, text);
        }
        // getResourceName turns the stored int id back into its package:id/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
