/*
 * Binds a layout whose root view is itself a filter chip, so there are no children to look up and
 * bind only null-checks and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelix.core.component.chip.EenFilterChip;

public final class FilterChipBinding implements ViewBinding {
    @NonNull
    public final EenFilterChip rootView;

    public FilterChipBinding(@NonNull EenFilterChip rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public EenFilterChip getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterChipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static FilterChipBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // attachToRoot is passed as false here whatever the caller asks. The parent only informs
        // the layout parameters, and attaching happens in the next step.
        View view = inflater.inflate(2131624148, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FilterChipBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException here rather than a missing-ID error.
        return new FilterChipBinding((EenFilterChip) rootView);
    }
}
