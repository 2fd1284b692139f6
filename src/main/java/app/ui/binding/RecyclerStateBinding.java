/*
 * Binds the recycler_state layout, a ConstraintLayout root with an empty-state view, a recycler
 * and a progress frame, to typed fields. Inflate creates the views and passes the root to bind,
 * which finds the three children by id and builds the binding, and otherwise throws with the first
 * missing id.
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
import com.lornelix.core.R;

import com.lornelix.core.component.EenEmptyState;
import com.lornelix.core.component.recycler_view.EenRecyclerView;

/**
 * ViewBinding class of the recycler_state layout file.
 */
public final class RecyclerStateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final EenEmptyState emptyState;

    @NonNull
    public final EenRecyclerView itemsRecycler;

    @NonNull
    public final FrameLayout progressBar;

    public RecyclerStateBinding(@NonNull ConstraintLayout rootView, @NonNull EenEmptyState emptyState,
            @NonNull EenRecyclerView itemsRecycler, @NonNull FrameLayout progressBar) {
        this.root = rootView;
        this.emptyState = emptyState;
        this.itemsRecycler = itemsRecycler;
        this.progressBar = progressBar;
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
    public static RecyclerStateBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree; nothing is added to any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerStateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching is the addView step, which needs
        // parent to be non-null.
        View root = inflater.inflate(R.layout.recycler_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerStateBinding bind(@NonNull View rootView) {
        // Each id is set before its lookup so a missing view can be named in the exception.
        int id;
        missingId: {
            // empty_state is tried first, so it is the one reported if all three are missing.
            id = R.id.empty_state;
            EenEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }

            id = R.id.items_recycler;
            EenRecyclerView itemsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (itemsRecycler == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            // A view with this id that is not a FrameLayout makes this assignment throw
            // ClassCastException.
            FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The cast throws if the layout root is not a ConstraintLayout.
            return new RecyclerStateBinding((ConstraintLayout) rootView, emptyState, itemsRecycler,
                    progressBar);
        }
        // A missing items_recycler yields a message ending in package:id/items_recycler.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
