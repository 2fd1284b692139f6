/*
 * Pairs a recycler view and a toolbar under a FrameLayout root, obtained either by inflating
 * R.layout.recycler_toolbar or by binding an existing view. bind checks recycler_view and then
 * toolbar, and throws a NullPointerException naming whichever id it failed on first.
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

import com.lornelix.core.R;
import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.recycler_view.EenRecyclerView;

public final class RecyclerToolbarBinding5 implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    /**
     * Bound from the view with id recycler_view.
     */
    @NonNull
    public final EenRecyclerView recycler;
    @NonNull
    public final EenToolbar toolbar;

    public RecyclerToolbarBinding5(@NonNull FrameLayout rootView, @NonNull EenRecyclerView recycler,
           @NonNull EenToolbar toolbar) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerToolbarBinding5 bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so that, on break, it names the missing view. If
        // both children are absent, only recycler_view is reported, because the search stops at
        // the first null.
        missingId: {
            id = R.id.recycler_view;
            EenRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new RecyclerToolbarBinding5((FrameLayout) rootView, recyclerView, toolbar
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecyclerToolbarBinding5 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerToolbarBinding5 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater derive layout params even though attachToRoot is false.
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.recycler_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
