/*
 * Publishes a camera snapshot built from a preview's image, and does nothing when the preview is
 * null.
 */
package com.lornelix.core.ui.settings.camera

import com.lornelix.core.model.camera.Snapshot
import com.lornelix.core.model.device.Preview

internal suspend fun CameraSettingsViewModel.emitCameraSnapshot(preview: Preview?) {
    if (preview != null) {
        snapshot.emit(Snapshot(image = preview.image))
    }
}
