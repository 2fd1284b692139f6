/*
 * Click listener bound to a CameraViewportsFragment; every click calls launchViewportEdit on it,
 * whatever view was tapped.
 */
package com.lornelix.core.ui.settings.camera.view.viewports;

import android.view.View;

public final class ViewportsClickListener implements View.OnClickListener {
    public final CameraViewportsFragment fragment;

    public ViewportsClickListener(CameraViewportsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.launchViewportEdit();
    }
}
