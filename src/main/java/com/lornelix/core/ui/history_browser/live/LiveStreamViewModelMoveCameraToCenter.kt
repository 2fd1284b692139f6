/*
 * Sends a CenterOn PTZ payload so the camera centers on point (x, y), through the view model's
 * move use case.
 */
package com.lornelix.core.ui.history_browser.live

import com.lornelix.core.model.ptz.PtzPayload

suspend fun moveCameraToCenter(x: Double, y: Double, viewModel: LiveStreamViewModel, cameraId: String) {
    val moveTo = PtzPayload(
        moveType = PtzPayload.MoveType.CenterOn,
        centerX = x,
        centerY = y,
    )
    viewModel.moveCameraUseCase.moveCamera(cameraId = cameraId, moveTo = moveTo)
}
