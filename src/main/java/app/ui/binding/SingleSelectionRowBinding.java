/*
 * Binds a ConstraintLayout row that wraps one single-selection row component. The factories
 * inflate the layout and pass its root to bind. bind looks up that single child by ID and either
 * returns the binding or throws an exception naming the ID.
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

import com.lornelix.core.component.row.EenSingleSelectionRow;

public final class SingleSelectionRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EenSingleSelectionRow selectionRow;

    public SingleSelectionRowBinding(@NonNull ConstraintLayout rootView,
            @NonNull EenSingleSelectionRow selectionRow) {
        this.rootView = rootView;
        this.selectionRow = selectionRow;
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
    public static SingleSelectionRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static SingleSelectionRowBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // The parent only contributes layout parameters. Attaching happens in the next step, and
        // only when attachToRoot is true.
        View view = inflater.inflate(2131624333, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static SingleSelectionRowBinding bind(@NonNull View rootView) {
        int id = 2131428761;
        EenSingleSelectionRow selectionRow = ViewBindings.findChildViewById(rootView, id);
        // Success returns early; a null lookup falls through to the exception below.
        if (selectionRow != null) {
            return new SingleSelectionRowBinding((ConstraintLayout) rootView, selectionRow);
        }

        // The message carries the resource name in package:type/entry form rather than the raw
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
