/*
 * Forwards a long press to the camera adapter's onCameraLongClick callback, passing the camera
 * captured at construction.
 */
package com.lornelix.core.ui.dashboard.home;

import android.view.View;

import com.lornelix.core.model.device.Camera;

public final class CameraLongClickListener implements View.OnLongClickListener {

    @Override
    public final boolean onLongClick(View view) {
        host.getOnCameraLongClick().invoke(camera);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }

    public CameraLongClickListener(CameraListAdapter host, Camera camera) {
        super();
        this.host = host;
        this.camera = camera;
    }

    public final CameraListAdapter host;

    public final Camera camera;
}
