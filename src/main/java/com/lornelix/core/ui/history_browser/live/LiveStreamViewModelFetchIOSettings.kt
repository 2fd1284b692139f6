/*
 * Fetches a camera's IO ports when the camera reports IO capability, stores them in the view
 * model's port state and shows the IO picker; a failed fetch emits a backend error event instead.
 */
package com.lornelix.core.ui.history_browser.live

import com.lornelix.core.R
import com.lornelix.core.model.device.Camera
import com.lornelix.core.util.Result
import kotlinx.coroutines.flow.update

suspend fun fetchIOSettings(camera: Camera, viewModel: LiveStreamViewModel) {
    val ioCapable = camera.capabilities?.io?.capable

    // A null capabilities object, null IO info or null flag all count as not capable.
    if (ioCapable != true) {
        return
    }

    // Fetch IO state and show IO Picker
    fetchIoConfiguration(camera, viewModel)
}

private suspend fun fetchIoConfiguration(camera: Camera, viewModel: LiveStreamViewModel) {
    when (val result = viewModel.getIoPortsUseCase.fetchPorts(camera.id)) {
        is Result.Success -> {
            val ports = result.data
            viewModel.ioPortsState.update { LiveStreamViewModel.IoPortsState(ports = ports) }
            viewModel.visibilityState.update {
                // An empty port list keeps the picker hidden.
                it.copy(ioPickerVisible = ports.isNotEmpty())
            }
        }

        is Result.Error -> viewModel.errorEvents.emit(R.string.backend_structured_error_message)
    }
}
