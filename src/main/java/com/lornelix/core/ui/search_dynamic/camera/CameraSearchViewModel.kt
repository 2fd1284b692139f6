/*
 * A single search state, text plus a generation counter, drives the camera list. flatMapLatest
 * stops the previous pager's flow on each new value and starts a fresh one, and cachedIn shares
 * the pages across collectors in viewModelScope. First-responder lists page through the camera API
 * directly with their own paging source; other lists come from the pager use case. On/off results
 * are pushed on errors.
 */
package com.lornelix.core.ui.search_dynamic.camera

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.lornelix.core.api.EenPagingSource
import com.lornelix.core.api.device.camera.CameraApi
import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.copy
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.device.CameraUpdateFields
import com.lornelix.core.network.v3.ApiClient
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
 * Cameras whose name matches the search text (the account's cameras, or for a first responder the
 * cameras other accounts share with it, while it is empty), and the on/off switch of a camera from its options.
 */
class CameraSearchViewModel(
    private val getCameras: CameraPagerUseCase = CameraPagerUseCase(),
    private val updateCamera: UpdateCameraUseCase = UpdateCameraUseCase(),
    private val turnOnOffCamera: TurnOnOffCameraUseCase = TurnOnOffCameraUseCase(),
    private val api: CameraApi = ApiClient.retrofit.create(CameraApi::class.java),
) : ViewModel() {

    /** The query and a counter, so a forced refresh with the same text still loads again. */
    private data class Search(val text: String, val generation: Int)

    private val search = MutableStateFlow(Search("", 0))

    private val mutableErrors = MutableSharedFlow<DataResult<Int, Throwable>>()
    val errors = mutableErrors.asSharedFlow()

    /**
     * A StateFlow ignores an equal value, so force bumps the generation: from ("cam", 3), typing
     * "cam" again changes nothing, while force makes it ("cam", 4) and reloads.
     */
    fun updateSearch(force: Boolean, text: () -> String) {
        val current = search.value
        val next = text()
        if (next != current.text || force) search.value = Search(next, current.generation + 1)
    }

    /** First-responder searches list the cameras shared with the account (shareDetails.firstResponder). */
    fun getCameras(firstResponder: Boolean?): Flow<PagingData<Camera>> =
        search.flatMapLatest {
            // Blank text becomes null, so no name filter is sent.
            val text = it.text.trim().ifEmpty { null }
            // A null flag is treated as false.
            if (firstResponder == true) Pager(PagingConfig(CameraPagerUseCase.pageSize)) { sharedCameras(text) }.flow
            else getCameras.listCameras(INCLUDES, filter = text)
        }.cachedIn(viewModelScope)

    private fun sharedCameras(text: String?) = object : EenPagingSource<Camera>() {
        override suspend fun fetchPage(pageToken: String, pageSize: Int): PagedResponse<Camera> {
            val response = api.getCameras(pageSize, pageToken, INCLUDES.joinToString(transform = Camera.Include::value), null, text,
                null, null, null, null, null, null, true, null, null, null, null, null)!!
            // Each raw result is converted through Camera's constructor, and the response is
            // rebuilt around the converted list.
            return response.copy(response.results.map(::Camera))
        }
    }

    fun updateCamera(id: String, on: Boolean) = viewModelScope.launch {
        updateCamera.invoke(cameraId = id, fields = CameraUpdateFields(on = on))
    }

    fun turnOnOffCamera(id: String, on: Boolean) = viewModelScope.launch {
        // Every result is emitted, success or failure; with no buffer, emit waits for current
        // collectors and the value is lost when there are none.
        mutableErrors.emit(turnOnOffCamera(cameraId = id, isEnable = on))
    }

    private companion object {
        /**
         * Requested for both list sources so tiles get status, permissions and capabilities.
         */
        val INCLUDES = listOf(Camera.Include.STATUS, Camera.Include.EFFECTIVE_PERMISSIONS, Camera.Include.CAPABILITIES)
    }
}
