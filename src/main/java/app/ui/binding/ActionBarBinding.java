/*
 * Holds typed references to the action bar layout's root and its four icon buttons, built either
 * from an already inflated view through bind or by inflating R.layout.action_bar. Both inflate
 * overloads end in bind, which looks up each button by id in a fixed order, stops at the first one
 * not found and throws with that view's resource name. The actionBar field and rootView refer to
 * the same ConstraintLayout, because bind casts the root into both.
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

import com.lornelix.core.R;
import com.lornelix.core.component.EenIconButton;

public final class ActionBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout actionBar;
    @NonNull
    public final EenIconButton calendar;
    @NonNull
    public final EenIconButton export;
    @NonNull
    public final EenIconButton filter;
    @NonNull
    public final EenIconButton viewports;

    public ActionBarBinding(@NonNull ConstraintLayout rootView,
           @NonNull ConstraintLayout actionBar, @NonNull EenIconButton calendar,
           @NonNull EenIconButton export, @NonNull EenIconButton filter,
           @NonNull EenIconButton viewports) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.calendar = calendar;
        this.export = export;
        this.filter = filter;
        this.viewports = viewports;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionBarBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id of the latest lookup, so when a null check breaks out of this
        // labeled block, the code after it names exactly the view that was missing. Only the first
        // absent view, in calendar, export, filter, viewports order, is reported.
        missingId: {
            // The root itself is reused as actionBar, so a root that is not a ConstraintLayout
            // fails here with ClassCastException before any child lookup.
            ConstraintLayout actionBar = (ConstraintLayout) rootView;

            EenIconButton calendarButton;
            id = R.id.calendar_button;
            calendarButton = ViewBindings.findChildViewById(rootView, id);
            if (calendarButton == null) {
                break missingId;
            }

            EenIconButton exportButton;
            id = R.id.export_button;
            exportButton = ViewBindings.findChildViewById(rootView, id);
            if (exportButton == null) {
                break missingId;
            }

            EenIconButton filterButton;
            id = R.id.filter_button;
            filterButton = ViewBindings.findChildViewById(rootView, id);
            if (filterButton == null) {
                break missingId;
            }

            EenIconButton viewportsButton;
            id = R.id.viewports_button;
            viewportsButton = ViewBindings.findChildViewById(rootView, id);
            if (viewportsButton == null) {
                break missingId;
            }

            return new ActionBarBinding((ConstraintLayout) rootView, actionBar, calendarButton,
                exportButton, filterButton, viewportsButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActionBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, a non-null parent still supplies layout params, and attaching
        // is done separately below. attachToParent true requires a non-null parent, since addView
        // is then called on it.
        View root = inflater.inflate(R.layout.action_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
