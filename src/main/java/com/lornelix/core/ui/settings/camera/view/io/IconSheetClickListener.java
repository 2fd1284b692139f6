/*
 * Routes any click, regardless of which view fired it, to onActionButtonClicked on the held
 * CameraIconBottomSheet.
 */
package com.lornelix.core.ui.settings.camera.view.io;

import android.view.View;

public final class IconSheetClickListener implements View.OnClickListener {
    public final CameraIconBottomSheet sheet;

    public IconSheetClickListener(CameraIconBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        sheet.onActionButtonClicked();
    }
}
