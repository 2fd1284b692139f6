/*
 * Turns a mechanical zoom Action into one or two image-tuning calls using preset requests from
 * CameraImageTuningDefaults, and returns the Result of the last call made.
 */
package com.lornelix.core.use_case.device.camera

import com.lornelix.core.model.device.camera.CameraImageTuningDefaults
import com.lornelix.core.use_case.device.camera.PutMechanicalZoomUseCase.Action
import com.lornelix.core.util.Result

internal suspend fun putMechanicalZoom(
    action: Action,
    putImageTuning: PutImageTuningUseCase,
    cameraId: String
): Result<Exception> {
    return when (action) {
        Action.ZOOM_IN -> {
            // put zoom in
            putImageTuning(cameraId, CameraImageTuningDefaults.ZOOM_IN)
        }

        Action.ZOOM_OUT -> {
            // put zoom out
            putImageTuning(cameraId, CameraImageTuningDefaults.ZOOM_OUT)
        }

        // FOCUS sends FOCUS_IN and then FOCUS_OUT, in that order.
        Action.FOCUS -> {
            // put focus in + focus out
            val focusInResult = putImageTuning(cameraId, CameraImageTuningDefaults.FOCUS_IN)
            // FOCUS_OUT is sent only when FOCUS_IN succeeded; otherwise the first Failure is
            // returned and no second request is made.
            if (focusInResult is Result.Success) {
                putImageTuning(cameraId, CameraImageTuningDefaults.FOCUS_OUT)
            } else {
                focusInResult
            }
        }
    }
}
