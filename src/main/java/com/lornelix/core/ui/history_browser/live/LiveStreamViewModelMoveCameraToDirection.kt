/*
 * Moves the camera in one direction by the given step size, sending a Direction PTZ payload
 * through the view model's move use case.
 */
package com.lornelix.core.ui.history_browser.live

import com.lornelix.core.model.ptz.PtzPayload

suspend fun moveCameraToDirection(direction: PtzPayload.Direction, stepSize: PtzPayload.StepSize, viewModel: LiveStreamViewModel, cameraId: String) {
    val moveTo = PtzPayload(
        moveType = PtzPayload.MoveType.Direction,
        directions = listOf(direction),
        stepSize = stepSize,
    )
    viewModel.moveCameraUseCase.moveCamera(cameraId = cameraId, moveTo = moveTo)
}
