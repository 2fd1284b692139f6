/*
 * Loads camera details and publishes them through the ViewModel's flows. It shows a shimmer unless
 * called silently, and always sets the loading state back to NONE afterward. On success it also
 * stores the time zone offset and the live-view permission before emitting the result.
 */
package com.lornelix.core.ui.settings.camera

import com.lornelix.core.model.device.bridge.Bridge
import com.lornelix.core.ui.settings.camera.CameraSettingsViewModel.LoadingState
import com.lornelix.core.util.Result2 as Result
import kotlinx.coroutines.flow.update

internal suspend fun CameraSettingsViewModel.fetchCamera(silent: Boolean, cameraId: String) {
    if (!silent) {
        loadingState.emit(LoadingState.SHIMMER)
    }

    when (val cameraResult = getCameraDetailsUseCase.getDetails(cameraId)) {
        is Result.Success -> {
            // A camera with no time zone gets an offset of 0.
            timeZoneOffset = cameraResult.data.camera.timeZone?.offset ?: 0

            val bridgeId = cameraResult.data.camera.bridgeId
            // The bridge lookup runs only while no serial is stored. A failed lookup, or one
            // without a serial, leaves the serial null, so the next fetch tries again.
            if (bridgeSerialNumber == null && bridgeId != null) {
                val data =
                    (getBridgeUseCase(bridgeId, listOf(Bridge.Include.DEVICE_INFO)) as? Result.Success<Bridge>)
                        ?.data
                bridgeSerialNumber = data?.deviceInfo?.serialNumber
            }

            viewState.update {
                it.copy(isLive = cameraResult.data.camera.effectivePermissions?.viewLiveVideo == true)
            }
            this.cameraResult.emit(Result.Success(cameraResult.data))
        }

        is Result.Error -> {
            this.cameraResult.emit(Result.Error(cameraResult.error))
        }
    }

    loadingState.emit(LoadingState.NONE)
}
