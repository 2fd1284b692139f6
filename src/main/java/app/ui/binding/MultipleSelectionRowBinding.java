/*
 * Wraps a layout whose root is itself an EenMultipleSelectionRow, so no child lookups are needed:
 * inflate inflates it detached, optionally attaches it, then bind only casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelix.core.component.row.EenMultipleSelectionRow;

public final class MultipleSelectionRowBinding implements ViewBinding {
    @NonNull
    public final EenMultipleSelectionRow rootView;

    public MultipleSelectionRowBinding(@NonNull EenMultipleSelectionRow rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public EenMultipleSelectionRow getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MultipleSelectionRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MultipleSelectionRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the row itself, which bind casts.
        View root = inflater.inflate(2131624156, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MultipleSelectionRowBinding bind(@NonNull View rootView) {
        // The explicit check throws a NullPointerException naming rootView; a root of any other
        // class instead fails the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            return new MultipleSelectionRowBinding((EenMultipleSelectionRow) rootView);
        }
    }
}
