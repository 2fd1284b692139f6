/*
 * Loads one camera for the details screen, exposes it as a read-only state flow, and turns
 * optional timestamps into readable text. fetchCamera clears the flow to null before it sends the
 * request, so collectors see an empty state until the new camera arrives.
 */
package com.lornelix.core.ui.vsp.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.time.ReadableDateUseCase
import com.lornelix.core.model.device.Camera
import com.lornelix.core.use_case.device.camera.GetCameraUseCase
import com.lornelix.core.util.Result2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class VspDetailsViewModel(
    private val getCameraUseCase: GetCameraUseCase = GetCameraUseCase(),
    private val getReadableDate: ReadableDateUseCase = ReadableDateUseCase()
) : ViewModel() {

    // region CAMERA

    private val cameraState = MutableStateFlow<Camera?>(null)
    val cameraFlow: StateFlow<Camera?> = cameraState.asStateFlow()

    /**
     * Overlapping calls are not cancelled, so the flow holds whichever result is emitted last; an
     * error leaves it null.
     */
    fun fetchCamera(cameraId: String): Job = viewModelScope.launch {
        cameraState.emit(null)
        val result = getCameraUseCase(
            cameraId,
            listOf(Camera.Include.LOCATION_SUMMARY, Camera.Include.EFFECTIVE_PERMISSIONS)
        )
        when (result) {
            is Result2.Error -> {}
            is Result2.Success -> cameraState.emit(result.data)
        }
    }

    fun formatReadableDate(timestamp: DateTime?, getString: (Int) -> String): String? {
        // A null timestamp returns null at once, before the date use case runs.
        val timestamp = timestamp ?: return null
        return getReadableDate(
            timestamp,
            ReadableDateUseCase.TimeSettings(),
            getString
        )
    }

    // endregion
}
