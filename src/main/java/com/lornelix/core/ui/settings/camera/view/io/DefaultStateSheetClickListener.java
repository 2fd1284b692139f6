/*
 * Click listener that ignores the clicked view and calls onActionButtonClicked on the
 * CameraDefaultStateBottomSheet given at construction.
 */
package com.lornelix.core.ui.settings.camera.view.io;

import android.view.View;

public final class DefaultStateSheetClickListener implements View.OnClickListener {
    public final CameraDefaultStateBottomSheet sheet;

    public DefaultStateSheetClickListener(CameraDefaultStateBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        sheet.onActionButtonClicked();
    }
}
