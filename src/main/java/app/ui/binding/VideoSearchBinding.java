/*
 * Binds a video search layout rooted in a ConstraintLayout: a date picker text view, an
 * empty-state view, a filter chip group and a thumbnail grid of hits. inflate produces the tree
 * and passes it to bind, which resolves the four children in a fixed order and builds the binding
 * only when each one is found. When any is absent, the NullPointerException carries the resource
 * name of the first missing id, and the lookups after it are skipped.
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

import com.lornelix.core.component.EenEmptyState;
import com.lornelix.core.component.date.EenDatePickerTextView;
import com.lornelix.core.component.thumbnail.EenThumbnailGridRecyclerView;
import com.lornelix.core.component.video_search.EenVideoSearchFilterChipGroup;

public final class VideoSearchBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EenDatePickerTextView date;

    @NonNull
    public final EenEmptyState emptyState;

    @NonNull
    public final EenVideoSearchFilterChipGroup filterChipGroup;

    @NonNull
    public final EenThumbnailGridRecyclerView hits;

    /**
     * Assigns the four views and the root without checks; bind is what guarantees they exist.
     */
    public VideoSearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull EenDatePickerTextView date, @NonNull EenEmptyState emptyState,
            @NonNull EenVideoSearchFilterChipGroup filterChipGroup,
            @NonNull EenThumbnailGridRecyclerView hits) {
        this.rootView = rootView;
        this.date = date;
        this.emptyState = emptyState;
        this.filterChipGroup = filterChipGroup;
        this.hits = hits;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the returned root is detached and has no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; the explicit addView below does that
        // and requires a non-null parent.
        View root = inflater.inflate(2131624195, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoSearchBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one leaves the block with its id.
        int id;
        missingId: {
            id = 2131427812;
            EenDatePickerTextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = 2131427945;
            EenEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }

            id = 2131428058;
            // The result is cast to EenVideoSearchFilterChipGroup on assignment, so a view of
            // another class at this id fails with ClassCastException, not the missing-view
            // message.
            EenVideoSearchFilterChipGroup filterChipGroup = ViewBindings.findChildViewById(rootView, id);
            if (filterChipGroup == null) {
                break missingId;
            }

            id = 2131428149;
            EenThumbnailGridRecyclerView hits = ViewBindings.findChildViewById(rootView, id);
            if (hits == null) {
                break missingId;
            }

            // The root cast runs only after all four children were resolved.
            return new VideoSearchBinding((ConstraintLayout) rootView, date, emptyState,
                    filterChipGroup, hits);
        }
        // getResourceName turns the id left by the break into its resource name so the message
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
