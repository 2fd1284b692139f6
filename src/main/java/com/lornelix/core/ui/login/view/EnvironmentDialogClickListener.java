/*
 * A click listener that forwards every click to onButtonClick on the EnvironmentDialogFragment
 * given at construction. Which view was clicked makes no difference.
 */
package com.lornelix.core.ui.login.view;

import android.view.View;

public final class EnvironmentDialogClickListener implements View.OnClickListener {
    public final EnvironmentDialogFragment dialog;

    public EnvironmentDialogClickListener(EnvironmentDialogFragment environmentDialogFragment) {
        this.dialog = environmentDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.onButtonClick();
    }
}
