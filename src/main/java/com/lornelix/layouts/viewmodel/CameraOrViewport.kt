/*
 * Derives id, composite id and display name from the camera when set, else from the viewport.
 */
package com.lornelix.layouts.viewmodel

import com.lornelix.core.model.camera.dewarp.Composite
import com.lornelix.core.model.device.Device
import com.lornelix.core.model.device.Viewport

/**
 * CameraOrViewport holds either a camera or a viewport.
 */
class CameraOrViewport(
    var camera: Device? = null,
    var viewport: Viewport? = null,
) {
    /**
     * Without a camera, viewport and its cameraId must be non-null, else this throws.
     */
    val id
        get() = camera?.id ?: viewport!!.cameraId!!

    val compositeId
        get() = if (viewport != null) viewport!!.composite!!.id!! else ""

    val name
        get() = if (camera != null) {
            camera!!.name
        } else {
            // Without cameraName, only the composite's decoded name is used.
            if (viewport!!.cameraName != null) "${viewport!!.cameraName} - ${viewport!!.composite!!.getDecodedName()}" else viewport!!.composite!!.getDecodedName()
        }
}
