/*
 * Binds the views of the long-press preview dialog's layout. inflate inflates that layout and
 * passes its root to bind, which looks up the popup anchor, the preview tile and the preview
 * container by id. bind wraps them with the root in one binding, or throws a NullPointerException
 * naming the first id it cannot find. getRoot and getRootLayout both return the same
 * ConstraintLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;
import com.lornelix.core.component.preview.EenImageLivePreview;

/**
 * The long-press preview dialog: the preview tile and the anchor of its options popup (app.ui.binding.LivePreviewBinding.2.java under its own name and layout).
 */
public final class FragmentDialogLongPressPreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View popupAnchor;

    @NonNull
    public final EenImageLivePreview preview;

    @NonNull
    public final FrameLayout previewContainer;

    public FragmentDialogLongPressPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull View popupAnchor,
            @NonNull EenImageLivePreview preview, @NonNull FrameLayout previewContainer) {
        this.root = rootView;
        this.popupAnchor = popupAnchor;
        this.preview = preview;
        this.previewContainer = previewContainer;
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
    public static FragmentDialogLongPressPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the inflated root stays detached and the caller adds
        // it itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialogLongPressPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then adds the root by hand only on request; attachToParent
        // true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_dialog_long_press_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDialogLongPressPreviewBinding bind(@NonNull View rootView) {
        // Each id is set before its lookup so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.popup_anchor;
            View popupAnchor = ViewBindings.findChildViewById(rootView, id);
            if (popupAnchor == null) {
                // Leaves the labelled block with id still set to the view that was not found,
                // skipping the later lookups.
                break missingId;
            }

            id = R.id.preview;
            EenImageLivePreview preview = ViewBindings.findChildViewById(rootView, id);
            if (preview == null) {
                break missingId;
            }

            id = R.id.previewContainer;
            FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
            if (previewContainer == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a ConstraintLayout, or it throws a
            // ClassCastException.
            return new FragmentDialogLongPressPreviewBinding((ConstraintLayout) rootView, popupAnchor, preview,
                    previewContainer);
        }
        // Reached only through a break. If only the preview is missing, id is R.id.preview, and
        // its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
