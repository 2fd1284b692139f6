/*
 * Handles a click by navigating back from the stored AddCameraDirectFragment through
 * ExtensionsKt.navigateBack.
 */
package com.lornelix.core.ui.dashboard.view.add_camera;

import android.view.View;

import com.lornelix.core.util.ExtensionsKt;

public final class AddCameraDirectClickListener implements View.OnClickListener {
    public final AddCameraDirectFragment fragment;

    public AddCameraDirectClickListener(AddCameraDirectFragment addCameraDirectFragment) {
        this.fragment = addCameraDirectFragment;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored, so this listener behaves the same on any view it is
        // attached to.
        ExtensionsKt.navigateBack(this.fragment);
    }
}
