/*
 * Collects the view model's camera details stream for the fragment, binding successful results and
 * passing errors to the fragment's error handler.
 */
package com.lornelix.core.ui.settings.camera.view

import com.lornelix.core.model.camera.CameraDetails
import com.lornelix.core.util.Result2 as Result
import kotlinx.coroutines.flow.collectLatest

/**
 * Suspends until the flow completes or the calling coroutine is cancelled.
 */
internal suspend fun observeCameraDetails(fragment: CameraSettingsHomeFragment) {
    fragment.viewModel.cameraDetails.collectLatest { fragment.applyCameraDetails(it) }
}

private fun CameraSettingsHomeFragment.applyCameraDetails(cameraDetails: Result<CameraDetails, Throwable>) {
    when (cameraDetails) {
        is Result.Success -> bindCameraDetails(cameraDetails.data)
        is Result.Error -> handleError(cameraDetails.error)
    }
}
