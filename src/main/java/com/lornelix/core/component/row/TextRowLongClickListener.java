/*
 * Long-click listener that hands its stored row, its stored callback and the pressed view to
 * EenTextRow.onRowLongClicked.
 */
package com.lornelix.core.component.row;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class TextRowLongClickListener implements View.OnLongClickListener {
    public final Function0 callback;
    public final EenTextRow row;

    public TextRowLongClickListener(EenTextRow row, Function0 function0) {
        this.row = row;
        this.callback = function0;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View v) {
        EenTextRow.onRowLongClicked(this.row, this.callback, v);
        // Returning true marks the long click as consumed, whatever onRowLongClicked did.
        return true;
    }
}
