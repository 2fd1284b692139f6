/*
 * Binds a ConstraintLayout-rooted dialog layout, with an apply button, a nested content layout, a
 * title, a NumberPicker and a plain background View, to final fields. bind looks up five
 * descendants in order, reports the first one not found by resource name, and takes the root by
 * cast, storing it in both rootView and floorFilterDialogBackground. The inflate overloads create
 * the layout and end in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.EenButton;

public final class FloorFilterDialogBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EenButton applyButton;

    @NonNull
    public final ConstraintLayout filterDialogContent;

    @NonNull
    public final ConstraintLayout floorFilterDialogBackground;

    @NonNull
    public final TextView floorFilterTitle;

    @NonNull
    public final NumberPicker floorPicker;

    @NonNull
    public final View numberPickerBackground;

    /**
     * btnApply lands in applyButton and numberPickerBg in numberPickerBackground; no argument is
     * checked.
     */
    public FloorFilterDialogBinding(@NonNull ConstraintLayout rootView, @NonNull EenButton btnApply, @NonNull ConstraintLayout filterDialogContent, @NonNull ConstraintLayout floorFilterDialogBackground, @NonNull TextView floorFilterTitle, @NonNull NumberPicker floorPicker, @NonNull View numberPickerBg) {
        this.rootView = rootView;
        this.applyButton = btnApply;
        this.filterDialogContent = filterDialogContent;
        this.floorFilterDialogBackground = floorFilterDialogBackground;
        this.floorFilterTitle = floorFilterTitle;
        this.floorPicker = floorPicker;
        this.numberPickerBackground = numberPickerBg;
    }

    @NonNull
    public static FloorFilterDialogBinding bind(@NonNull View view) {
        // id tracks the current lookup; for example, if applyButton and filterDialogContent are
        // found but the title is not, the message names the resource for 2131428092.
        int id = 2131427653;
        EenButton applyButton = (EenButton) ViewBindings.findChildViewById(view, 2131427653);
        if (applyButton != null) {
            id = 2131428059;
            ConstraintLayout filterDialogContent = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131428059);
            if (filterDialogContent != null) {
                // The root view doubles as the dialog background
                ConstraintLayout floorFilterDialogBackground = (ConstraintLayout) view;
                // The root is cast only after filterDialogContent is found, so an absent button or
                // content layout is reported before a wrong root type could throw
                // ClassCastException.
                id = 2131428092;
                TextView floorFilterTitle = (TextView) ViewBindings.findChildViewById(view, 2131428092);
                if (floorFilterTitle != null) {
                    // The picker is looked up after the title, so when both are absent only the
                    // title is reported.
                    id = 2131428090;
                    NumberPicker floorPicker = (NumberPicker) ViewBindings.findChildViewById(view, 2131428090);
                    if (floorPicker != null) {
                        id = 2131428477;
                        // No cast: this entry is only needed as a View.
                        View numberPickerBackground = ViewBindings.findChildViewById(view, 2131428477);
                        if (numberPickerBackground != null) {
                            // The root fills both rootView and floorFilterDialogBackground, so the
                            // two fields always hold the same object.
                            return new FloorFilterDialogBinding(floorFilterDialogBackground, applyButton, filterDialogContent, floorFilterDialogBackground, floorFilterTitle, floorPicker, numberPickerBackground);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FloorFilterDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FloorFilterDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // LayoutParams come from the parent; attaching is done below, before bind.
        View inflate = layoutInflater.inflate(2131624015, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
