/*
 * Keeps the edit-mode list of layout panes paired with their cameras in a StateFlow. It fills that
 * list by fetching the layout's cameras and matching each one to a pane. Drag and delete callbacks
 * then reorder or remove entries in the same list in place. getPanesWithPosition turns the final
 * order into pane ids, and panesChanged compares that order with the original layout. The edit
 * callbacks do nothing until a fetch has filled data.
 */
package com.lornelix.core.ui.layouts_tags_new.layouts.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornelix.core.api.device.camera.CameraApi
import com.lornelix.core.api.device.camera.CameraRepository
import com.lornelix.core.api.device.camera.CameraRepositoryV3
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.layout.LayoutPaneV3
import com.lornelix.core.model.layout.LayoutV3
import com.lornelix.core.network.v3.ApiClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LayoutEditModeViewModel(
    api: CameraApi = ApiClient.retrofit.create(CameraApi::class.java),
    private val repository: CameraRepository = CameraRepositoryV3(api),
    private val sessionManager: SessionManager = SessionManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ViewModel(), LayoutsEditCallback {

    /**
     * State starts with data null and loading true, and null data means the cameras have not been
     * loaded yet.
     */
    private val mutableState = MutableStateFlow(State())
    val state: StateFlow<State> = mutableState.asStateFlow()

    data class State(
        val data: MutableList<PaneWithCamera>? = null,
        val loading: Boolean = true,
        val error: Exception? = null
    )

    /**
     * Removes the entry in place; position must be inside the list or removeAt throws.
     */
    override fun removeItem(position: Int) {
        val value = state.value
        val newItems = value.data
        newItems?.removeAt(position)
        mutableState.value = value.copy(data = newItems)
    }

    override fun moveItem(fromPosition: Int, toPosition: Int) {
        val value = state.value
        val newItems = value.data ?: return
        // Removing before inserting shifts the target index: moving 0 to 2 in [a,b,c] gives [b,c]
        // and then [b,c,a].
        newItems.add(toPosition, newItems.removeAt(fromPosition))
        mutableState.value = value.copy(data = newItems)
    }

    fun fetchCamerasIfNeeded(layout: LayoutV3, include: List<Camera.Include> = defaultIncludes) {
        // A failed fetch leaves data null, so a later call retries, while a loaded list that holds
        // user edits is kept.
        if (mutableState.value.data == null) {
            fetchCameras(layout, include)
        }
    }

    fun getPanesWithPosition(): List<LayoutPaneV3>? {
        // Each id becomes the pane's list index, so the user's order is saved as ids 0, 1, 2 and
        // so on.
        return state.value.data?.mapIndexed { index, paneWithCamera -> paneWithCamera.pane.copy(id = index.toLong()) }
    }

    fun getTimestampPattern(): String = sessionManager.user?.getTimestampPattern() ?: "HH:mm"

    fun panesChanged(layout: LayoutV3): Boolean {
        val panes = state.value.data ?: return false
        // List equality depends on order, so a reorder or a removal counts as a change; with
        // nothing loaded this returns false.
        return layout.panes != panes.map { it.pane }
    }

    fun fetchCameras(layout: LayoutV3, include: List<Camera.Include>): Job {
        return viewModelScope.launch(dispatcher) {
            mutableState.value = mutableState.value.copy(loading = true)
            try {
                val response = repository.getCameras(
                    include,
                    null,
                    null, null, layout.id, null, null, null, null, null, null, null
                )
                val cameras = response!!.results

                // Panes are sorted by id to match the id-as-position scheme, and a pane whose
                // camera is missing from the response is dropped.
                val paneCameraList = layout.panes.sortedBy { it.id }.mapNotNull {
                    val camera = cameras.firstOrNull { camera -> it.cameraId == camera.id }
                    // The camera copy takes the pane's compositeId as its viewportId.
                    if (camera != null) PaneWithCamera(it, camera.copy(viewportId = it.compositeId)) else null
                }

                mutableState.value = mutableState.value.copy(data = paneCameraList.toMutableList(), loading = false)
            } catch (e: Exception) {
                // Loading stops and the exception is kept, while data keeps its previous value.
                mutableState.value = mutableState.value.copy(loading = false, error = e)
            }
        }
    }

    companion object {
        private val defaultIncludes = listOf(
            Camera.Include.TIME_ZONE,
            Camera.Include.EFFECTIVE_PERMISSIONS,
            Camera.Include.STATUS,
            Camera.Include.CAPABILITIES,
            Camera.Include.DEWARP_CONFIG
        )
    }
}
