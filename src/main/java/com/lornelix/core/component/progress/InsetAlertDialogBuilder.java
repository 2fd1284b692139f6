/*
 * Builds AlertDialogs as the standard builder does, then swaps the window background for the
 * inset_dialog_background drawable wrapped with left and right insets, so the visible surface is
 * narrower than the window.
 */
package com.lornelix.core.component.progress;

import androidx.core.content.ContextCompat;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.Window;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class InsetAlertDialogBuilder extends AlertDialog.Builder {
    public static final int $stable = 8;

    public InsetAlertDialogBuilder(@Nullable Context context) {
        super(context);
    }

    @Override // android.app.AlertDialog.Builder
    @NotNull
    public AlertDialog create() {
        AlertDialog builder = super.create();
        Drawable drawable = ContextCompat.getDrawable(getContext(), com.lornelix.core.R.drawable.inset_dialog_background);
        // InsetDrawable insets are in pixels (left, top, right, bottom), so the 60 is not scaled
        // by screen density and top and bottom stay 0.
        InsetDrawable insetDrawable = new InsetDrawable(drawable, 60, 0, 60, 0);
        Window window = builder.getWindow();
        // With no window the dialog is returned with its default background.
        if (window != null) {
            window.setBackgroundDrawable(insetDrawable);
        }
        return builder;
    }

    /**
     * Only the context reaches the superclass; i has no effect on built dialogs.
     */
    public InsetAlertDialogBuilder(Context context, int i) {
        super(context);
    }
}
