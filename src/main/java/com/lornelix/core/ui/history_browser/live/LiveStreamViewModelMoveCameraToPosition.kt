/*
 * Sends a Position PTZ payload through the view model's move use case to move the camera to a
 * position.
 */
package com.lornelix.core.ui.history_browser.live

import com.lornelix.core.model.camera.dewarp.Vector3
import com.lornelix.core.model.ptz.PtzPayload

suspend fun moveCameraToPosition(position: Vector3, viewModel: LiveStreamViewModel, cameraId: String) {
    // The vector's x and y are sent as given, and its z is sent as zoom.
    val moveTo = PtzPayload(
        moveType = PtzPayload.MoveType.Position,
        x = position.x,
        y = position.y,
        zoom = position.z,
    )
    viewModel.moveCameraUseCase.moveCamera(cameraId = cameraId, moveTo = moveTo)
}
