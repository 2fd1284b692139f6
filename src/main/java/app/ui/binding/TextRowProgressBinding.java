/*
 * Binds a ConstraintLayout root that holds a multiline text row and a progress view. inflate
 * builds the tree, and bind finds the text row and then the progress view, returning the binding
 * only if both exist and otherwise throwing a NullPointerException named after the first missing
 * id.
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

import com.lornelix.core.component.EenProgressView;
import com.lornelix.core.component.row.EenMultilineTextRow;

public final class TextRowProgressBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EenMultilineTextRow front;

    @NonNull
    public final EenProgressView progress;

    /**
     * Stores the views as given; only bind verifies they are present.
     */
    public TextRowProgressBinding(@NonNull ConstraintLayout rootView,
            @NonNull EenMultilineTextRow front, @NonNull EenProgressView progress) {
        this.rootView = rootView;
        this.front = front;
        this.progress = progress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextRowProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and has no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextRowProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params here; the later addView requires it to be non-null
        // when attachToParent is true.
        View root = inflater.inflate(2131624143, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextRowProgressBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one leaves the block with its id.
        int id;
        missingId: {
            id = 2131428106;
            EenMultilineTextRow front = ViewBindings.findChildViewById(rootView, id);
            if (front == null) {
                break missingId;
            }

            // Reached only when front was found, so a failure here always reports this id.
            id = 2131428601;
            EenProgressView progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            // The root cast comes only after both children were found, so a wrong root type shows
            // up as ClassCastException.
            return new TextRowProgressBinding((ConstraintLayout) rootView, front, progress);
        }
        // The id still holds the lookup that broke out, and getResourceName gives its readable
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
