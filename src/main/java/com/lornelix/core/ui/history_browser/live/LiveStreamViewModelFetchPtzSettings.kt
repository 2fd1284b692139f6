/*
 * Loads PTZ settings into the view model's PTZ state for PTZ-capable cameras, skipping fisheye
 * cameras.
 */
package com.lornelix.core.ui.history_browser.live

import com.lornelix.core.model.device.Camera
import kotlinx.coroutines.flow.update

suspend fun fetchPtzSettings(camera: Camera, viewModel: LiveStreamViewModel) {
    // Fisheye is checked first, so it takes precedence over the capable flag.
    if (camera.capabilities?.ptz?.fisheye == true) {
        return
    } else if (camera.capabilities?.ptz?.capable != true) {
        return
    }

    viewModel.ptzState.update { currentState ->
        val ptzSettings = viewModel.getPtzSettingsUseCase.fetchSettings(camera.id)
        currentState.copy(settings = ptzSettings)
    }
}
