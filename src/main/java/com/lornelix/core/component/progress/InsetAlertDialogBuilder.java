package com.lornelix.core.component.progress;

import Y0.e_2;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.Window;

import androidx.compose.runtime.internal.StabilityInferred;

import wl.k_2;
import wl.l_2;

@StabilityInferred(parameters = 0)
public final class InsetAlertDialogBuilder extends AlertDialog.Builder {
    public static final int $stable = 8;

    public InsetAlertDialogBuilder(@l_2 Context context) {
        super(context);
    }

    @Override // android.app.AlertDialog.Builder
    @k_2
    public AlertDialog create() {
        // The window exists only after create, so the background must be set after super.create.
        AlertDialog builder = super.create();
        Drawable drawable = e_2.getDrawable(getContext(), 2131230940);
        // Insets are raw pixels, not dp, so the visible margin changes with screen density.
        InsetDrawable insetDrawable = new InsetDrawable(drawable, 60, 0, 60, 0);
        Window window = builder.getWindow();
        // Leaves the default background when the dialog has no window.
        if (window != null) {
            window.setBackgroundDrawable(insetDrawable);
        }
        return builder;
    }

    /**
     * The int argument is ignored; this builds the same as the one-argument constructor.
     */
    public InsetAlertDialogBuilder(Context context, int i) {
        super(context);
    }
}
