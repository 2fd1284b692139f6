/*
 * Holds the metrics-chart state for one camera screen and updates it from a use case. fetchMetrics
 * runs on viewModelScope, so its work is cancelled when the ViewModel is cleared. It emits Loading
 * first, then maps an Error or Success result to the matching ThrowableResult.
 */
package com.lornelix.core.ui.settings.camera.view.metrics

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import com.lornelix.core.model.metric.MetricsChart
import com.lornelix.core.use_case.api.camera_settings.GetCameraMetricsUseCase
import com.lornelix.core.util.Result2 as Result
import com.lornelix.core.util.ThrowableResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * This ViewModel represents the state of the CameraMetrics feature
 */
class CameraMetricsViewModel(private val getCameraMetricsUseCase: GetCameraMetricsUseCase = GetCameraMetricsUseCase()) : ViewModel() {

    private val metricsState: MutableStateFlow<ThrowableResult<MetricsChart>> =
        MutableStateFlow(ThrowableResult.Loading)
    val metrics: StateFlow<ThrowableResult<MetricsChart>> = metricsState.asStateFlow()


    /**
     * Each call launches a new coroutine and does not cancel earlier ones, so with overlapping
     * calls the state ends with whichever response arrives last.
     */
    fun fetchMetrics(cameraId: String) = viewModelScope.launch {
        // Resetting to Loading means a repeated fetch shows loading instead of the previous chart
        // or error.
        metricsState.emit(ThrowableResult.Loading)
        val response = getCameraMetricsUseCase(cameraId)
        when (response) {
            is Result.Error ->
                metricsState.emit(ThrowableResult.Error(response.error))

            is Result.Success ->
                metricsState.emit(ThrowableResult.Success(response.data))
        }
    }
}
