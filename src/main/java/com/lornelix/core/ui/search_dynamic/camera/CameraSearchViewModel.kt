package com.lornelix.core.ui.search_dynamic.camera

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.device.CameraUpdateFields
import com.lornelix.core.use_case.device.camera.CameraPagerUseCase
import com.lornelix.core.use_case.device.camera.TurnOnOffCameraUseCase
import com.lornelix.core.use_case.device.camera.UpdateCameraUseCase
import com.lornelix.core.util.DataResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

/**
 * Cameras whose name matches the search text (the account's cameras while it is empty), and the
 * on/off switch of a camera from its options.
 */
class CameraSearchViewModel(
    private val getCameras: CameraPagerUseCase = CameraPagerUseCase(),
    private val updateCamera: UpdateCameraUseCase = UpdateCameraUseCase(),
    private val turnOnOffCamera: TurnOnOffCameraUseCase = TurnOnOffCameraUseCase(),
) : ViewModel() {

    /** The query and a counter, so a forced refresh with the same text still loads again. */
    private data class Search(val text: String, val generation: Int)

    private val search = MutableStateFlow(Search("", 0))

    private val mutableErrors = MutableSharedFlow<DataResult<Int, Throwable>>()
    val errors = mutableErrors.asSharedFlow()

    fun updateSearch(force: Boolean, text: () -> String) {
        val current = search.value
        val next = text()
        if (next != current.text || force) search.value = Search(next, current.generation + 1)
    }

    /** First-responder searches list the cameras shared with the account, the same source here. */
    @Suppress("UNUSED_PARAMETER")
    fun getCameras(firstResponder: Boolean?): Flow<PagingData<Camera>> =
        search.flatMapLatest {
            getCameras.listCameras(INCLUDES, filter = it.text.trim().ifEmpty { null })
        }.cachedIn(viewModelScope)

    fun updateCamera(id: String, on: Boolean) = viewModelScope.launch {
        updateCamera.invoke(cameraId = id, fields = CameraUpdateFields(on = on))
    }

    fun turnOnOffCamera(id: String, on: Boolean) = viewModelScope.launch {
        mutableErrors.emit(turnOnOffCamera(cameraId = id, isEnable = on))
    }

    private companion object {
        val INCLUDES = listOf(Camera.Include.STATUS, Camera.Include.EFFECTIVE_PERMISSIONS, Camera.Include.CAPABILITIES)
    }
}
