/*
 * Handles a click by passing the clicked view to EenPtzController.cleverCrop_delegate$lambda$0.
 */
package com.lornelix.core.ui.history_browser.components;

import android.view.View;

public final class PtzClickListener implements View.OnClickListener {
    public PtzClickListener() {}

    @Override
    public final void onClick(View view) {
        EenPtzController.cleverCrop_delegate$lambda$0(view);
    }

    /**
     * The int argument is ignored.
     */
    public PtzClickListener(int i) {}
}
