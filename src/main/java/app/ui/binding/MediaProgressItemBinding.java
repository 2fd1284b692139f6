/*
 * Binds a progress row layout made of a preview card and icon, title and subtitle text, two
 * progress text views, a linear progress bar, and cancel and more icons. The static factories
 * inflate the layout and pass its root to bind. bind resolves the nine children by ID in a fixed
 * order and builds the binding only when all are present. A failed lookup stops the search at once
 * and throws with that view's resource name, so later views are never searched.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class MediaProgressItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView cancelButton;

    /**
     * This is separate from progressText. Both are required, so the layout must provide two
     * distinct text views with these IDs.
     */
    @NonNull
    public final TextView folderProgressText;

    @NonNull
    public final AppCompatImageView moreIcon;

    @NonNull
    public final CardView previewContainer;

    @NonNull
    public final AppCompatImageView previewIcon;

    /**
     * A Material LinearProgressIndicator; this binding never sets its range or values.
     */
    @NonNull
    public final LinearProgressIndicator progressBar;

    @NonNull
    public final TextView progressText;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * The parameter order matches the order in which bind looks the views up, which is also the
     * field order.
     */
    public MediaProgressItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView cancelButton, @NonNull TextView folderProgressText,
            @NonNull AppCompatImageView moreIcon, @NonNull CardView previewContainer,
            @NonNull AppCompatImageView previewIcon,
            @NonNull LinearProgressIndicator progressBar, @NonNull TextView progressText,
            @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.folderProgressText = folderProgressText;
        this.moreIcon = moreIcon;
        this.previewContainer = previewContainer;
        this.previewIcon = previewIcon;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.subtitle = subtitle;
        this.title = title;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaProgressItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static MediaProgressItemBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // The inflated view is not attached yet; attachToRoot only decides whether it is added to
        // parent in the next step.
        View view = inflater.inflate(2131624147, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static MediaProgressItemBinding bind(@NonNull View rootView) {
        // Views are looked up in turn; the first missing one leaves the block and is reported by its ID.
        int id;
        missingId: {
            // Lookups run in this order. Each null check must break before the next assignment to
            // id, or the message would name the wrong view.
            id = 2131427707;
            AppCompatImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = 2131428094;
            TextView folderProgressText = ViewBindings.findChildViewById(rootView, id);
            if (folderProgressText == null) {
                break missingId;
            }

            id = 2131428367;
            AppCompatImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
            if (moreIcon == null) {
                break missingId;
            }

            id = 2131428580;
            CardView previewContainer = ViewBindings.findChildViewById(rootView, id);
            if (previewContainer == null) {
                break missingId;
            }

            id = 2131428583;
            AppCompatImageView previewIcon = ViewBindings.findChildViewById(rootView, id);
            if (previewIcon == null) {
                break missingId;
            }

            id = 2131428607;
            LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = 2131428610;
            TextView progressText = ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }

            // Example: with every other view present and both subtitle and title missing, id holds
            // the subtitle's ID at the break, so the message names subtitle.
            id = 2131428857;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            // The same ID number is used for title in SelectionSheetBinding2.
            id = 2131428969;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all nine lookups succeed; any other
            // root type throws ClassCastException.
            return new MediaProgressItemBinding((ConstraintLayout) rootView, cancelButton, folderProgressText, moreIcon, previewContainer, previewIcon, progressBar, progressText, subtitle, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
