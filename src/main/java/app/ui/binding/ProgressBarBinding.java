/*
 * Binds a small layout whose FrameLayout root holds one animated image used as the progress
 * indicator. bind needs just one lookup, so it throws directly without a labeled block, and the
 * root also fills the container field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.AnimatedImageView;

public final class ProgressBarBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AnimatedImageView progressBar;

    /**
     * Same object as rootView, since bind assigns the root itself here.
     */
    @NonNull
    public final FrameLayout progressBarContainer;

    public ProgressBarBinding(@NonNull FrameLayout rootView,
            @NonNull AnimatedImageView progressBar,
            @NonNull FrameLayout progressBarContainer) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.progressBarContainer = progressBarContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; addView below needs it non-null when
        // attachToParent is true.
        View root = inflater.inflate(2131624327, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressBarBinding bind(@NonNull View rootView) {
        int id = 2131428602;
        AnimatedImageView progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            // getResourceName turns the id into its resource name, giving the same message format
            // as the other bindings.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root view itself serves as the progress bar container.
        FrameLayout progressBarContainer = (FrameLayout) rootView;

        // The cast two lines up already fails for a non-FrameLayout root, so this second cast of
        // the same object cannot fail.
        return new ProgressBarBinding((FrameLayout) rootView, progressBar, progressBarContainer);
    }
}
