/*
 * Binds a FrameLayout screen that stacks a recycler content list, an empty-state view and a
 * shimmer loader, and exposes them as typed fields. Creation flows from inflate to
 * inflateWithParent to bind. There the three children are resolved by ID, and the binding is built
 * only when all are found; a missing one ends in an exception naming its resource.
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

import com.lornelix.core.component.EenEmptyState;
import com.lornelix.core.component.progress.EenShimmerRepeatLayout;
import com.lornelix.core.component.recycler_view.EenRecyclerView;

public final class ListWithEmptyBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * This view is looked up first in bind, so a missing content view is reported ahead of the
     * other two.
     */
    @NonNull
    public final EenRecyclerView content;

    @NonNull
    public final EenEmptyState emptyState;

    @NonNull
    public final EenShimmerRepeatLayout loader;

    public ListWithEmptyBinding(@NonNull FrameLayout rootView, @NonNull EenRecyclerView content,
            @NonNull EenEmptyState emptyState, @NonNull EenShimmerRepeatLayout loader) {
        this.rootView = rootView;
        this.content = content;
        this.emptyState = emptyState;
        this.loader = loader;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ListWithEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ListWithEmptyBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        View view = inflater.inflate(2131624094, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ListWithEmptyBinding bind(@NonNull View rootView) {
        // Views are looked up in turn; the first missing one leaves the block and is reported by its ID.
        int id;
        missingId: {
            id = 2131427776;
            EenRecyclerView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // The emptyState and loader IDs here match the ones EmptyStateListBinding looks up,
            // though this class checks content before them.
            id = 2131427947;
            EenEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }

            id = 2131428265;
            EenShimmerRepeatLayout loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout.
            return new ListWithEmptyBinding((FrameLayout) rootView, content, emptyState, loader);
        }
        // This is reached only through a break. id then holds the ID of the first lookup that
        // returned null, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
