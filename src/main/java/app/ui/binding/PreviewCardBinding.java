/*
 * Binds the preview_card layout, a CardView root with a counter card, counter text, header,
 * preview and timestamp, to typed fields. An inflate overload creates the view tree and hands its
 * root to bind, which finds the five children by id in a fixed order and builds the binding. The
 * first child not found stops bind with a NullPointerException carrying that child's resource
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;
import com.lornelix.core.component.preview.EenPreviewView;

/**
 * ViewBinding class of the preview_card layout file.
 */
public final class PreviewCardBinding implements ViewBinding {
    @NonNull
    public final CardView root;

    /**
     * A nested CardView, distinct from the root card.
     */
    @NonNull
    public final CardView counter;

    @NonNull
    public final TextView counterText;

    @NonNull
    public final TextView header;

    @NonNull
    public final EenPreviewView preview;

    @NonNull
    public final TextView timestamp;

    public PreviewCardBinding(@NonNull CardView rootView, @NonNull CardView counter,
            @NonNull TextView counterText, @NonNull TextView header,
            @NonNull EenPreviewView preview, @NonNull TextView timestamp) {
        this.root = rootView;
        this.counter = counter;
        this.counterText = counterText;
        this.header = header;
        this.preview = preview;
        this.timestamp = timestamp;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public CardView getRootLayout() {
        return root;
    }

    @NonNull
    public static PreviewCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreviewCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root joins parent only through addView below, never through the inflater;
        // attachToParent true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.preview_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PreviewCardBinding bind(@NonNull View rootView) {
        // Each id is set before its lookup so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.counter;
            // Returns null when no view under rootView has this id.
            CardView counter = ViewBindings.findChildViewById(rootView, id);
            if (counter == null) {
                break missingId;
            }

            id = R.id.counter_text;
            TextView counterText = ViewBindings.findChildViewById(rootView, id);
            if (counterText == null) {
                break missingId;
            }

            id = R.id.header;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.preview;
            EenPreviewView preview = ViewBindings.findChildViewById(rootView, id);
            if (preview == null) {
                break missingId;
            }

            id = R.id.timestamp;
            TextView timestamp = ViewBindings.findChildViewById(rootView, id);
            if (timestamp == null) {
                break missingId;
            }

            // The root cast runs after all lookups and throws if the root is not a CardView.
            return new PreviewCardBinding((CardView) rootView, counter, counterText, header, preview,
                    timestamp);
        }
        // With counter_text missing, id equals R.id.counter_text and the message ends in
        // package:id/counter_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
