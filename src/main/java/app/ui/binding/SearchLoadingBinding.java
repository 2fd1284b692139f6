/*
 * Binds a search loading placeholder: a ConstraintLayout holding shimmer views for the counter,
 * preview, relevant tags title and tabs, a shimmer linear layout for chips, and a footer
 * FrameLayout. The factories inflate the layout and pass the root to bind. bind finds the six
 * children by ID in a fixed order and builds the binding only if all exist. The first child not
 * found stops the search and is named in the thrown exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.progress.EenShimmer;
import com.lornelix.core.component.progress.EenShimmerLinearLayout;

public final class SearchLoadingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EenShimmerLinearLayout chips;

    @NonNull
    public final EenShimmer counter;

    /**
     * This is the only field that is a plain FrameLayout rather than a shimmer type, but bind
     * still requires it.
     */
    @NonNull
    public final FrameLayout footer;

    @NonNull
    public final EenShimmer preview;

    @NonNull
    public final EenShimmer relevantTagsTitle;

    @NonNull
    public final EenShimmer tabs;

    public SearchLoadingBinding(@NonNull ConstraintLayout rootView,
            @NonNull EenShimmerLinearLayout chips, @NonNull EenShimmer counter,
            @NonNull FrameLayout footer, @NonNull EenShimmer preview,
            @NonNull EenShimmer relevantTagsTitle, @NonNull EenShimmer tabs) {
        this.rootView = rootView;
        this.chips = chips;
        this.counter = counter;
        this.footer = footer;
        this.preview = preview;
        this.relevantTagsTitle = relevantTagsTitle;
        this.tabs = tabs;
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
    public static SearchLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root is inflated without container layout parameters and
        // left unattached.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static SearchLoadingBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        View view = inflater.inflate(2131624199, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static SearchLoadingBinding bind(@NonNull View rootView) {
        // Views are looked up in turn; the first missing one leaves the block and is reported by its ID.
        int id;
        missingId: {
            // The checks run in this order: chips, counter, footer, preview, relevantTagsTitle,
            // tabs. The reported ID is the earliest missing one in this sequence.
            id = 2131427735;
            EenShimmerLinearLayout chips = ViewBindings.findChildViewById(rootView, id);
            if (chips == null) {
                break missingId;
            }

            id = 2131427790;
            EenShimmer counter = ViewBindings.findChildViewById(rootView, id);
            if (counter == null) {
                break missingId;
            }

            // Example: if footer and tabs are both absent, the search stops at footer and the
            // message names it; tabs is never searched.
            id = 2131428096;
            FrameLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = 2131428573;
            EenShimmer preview = ViewBindings.findChildViewById(rootView, id);
            if (preview == null) {
                break missingId;
            }

            id = 2131428644;
            EenShimmer relevantTagsTitle = ViewBindings.findChildViewById(rootView, id);
            if (relevantTagsTitle == null) {
                break missingId;
            }

            id = 2131428874;
            EenShimmer tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            // This line is reached only when all six children are non-null. The root cast throws
            // ClassCastException for a root that is not a ConstraintLayout.
            return new SearchLoadingBinding((ConstraintLayout) rootView, chips, counter, footer, preview, relevantTagsTitle, tabs);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
