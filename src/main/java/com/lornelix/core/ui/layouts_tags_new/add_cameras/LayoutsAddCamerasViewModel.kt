/*
 * Backs a screen for picking cameras to add to a layout. getCameras supplies a paged camera list
 * that is rebuilt whenever the request settings change, and the search query and sort in those
 * settings change through setSearchQuery and sortBy. The layout's panes live in a local list:
 * loadLayout seeds it, togglePane adds or removes panes and republishes the count, and
 * updateLayout sends the list and emits the result on errors.
 */
package com.lornelix.core.ui.layouts_tags_new.add_cameras

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.RequestSettings
import com.lornelix.core.model.Sort
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.layout.LayoutPaneV3
import com.lornelix.core.model.layout.LayoutUpdate
import com.lornelix.core.model.layout.LayoutV3
import com.lornelix.core.use_case.api.layout.UpdateLayoutUseCase
import com.lornelix.core.use_case.custom_sort.UpdateDeviceSortUseCase
import com.lornelix.core.use_case.device.camera.CameraPagerUseCase
import com.lornelix.core.util.Result3
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LayoutsAddCamerasViewModel(
    private val getCameras: CameraPagerUseCase = CameraPagerUseCase(),
    private val updateLayout: UpdateLayoutUseCase = UpdateLayoutUseCase(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val sessionManager: SessionManager = SessionManager,
    private val updateDeviceSortUseCase: UpdateDeviceSortUseCase = UpdateDeviceSortUseCase()
) : ViewModel() {

    companion object {
        /**
         * Related data requested with every camera page.
         */
        private val cameraIncludes = listOf(
            Camera.Include.STATUS,
            Camera.Include.DEVICE_INFO,
            Camera.Include.CAPABILITIES,
            Camera.Include.EFFECTIVE_PERMISSIONS,
            Camera.Include.SHARE_DETAILS,
            Camera.Include.DEWARP_CONFIG,
        )
    }

    var layoutId: String? = null
    /**
     * Starts with the saved device sort, or ascending name if none is saved; getCameras reads only
     * the first sort option.
     */
    private val mutableRequestSettings = MutableStateFlow(
        RequestSettings(
            sortOptions = listOf(
                sessionManager.savedSortConfig?.deviceSort ?: Sort.ASCENDING_NAME
            )
        )
    )
    val requestSettings: StateFlow<RequestSettings> = mutableRequestSettings.asStateFlow()

    /**
     * Every updateLayout result is emitted here, successes as well as failures.
     */
    private val mutableErrors = MutableSharedFlow<Result3<Throwable>>()
    val errors: SharedFlow<Result3<Throwable>>
        get() = mutableErrors
    /**
     * Adds change this list in place, but removals put a new list here. A list taken earlier from
     * getPanes therefore shows later adds but not later removals.
     */
    private var panes: MutableList<LayoutPaneV3> = mutableListOf()

    private val mutableSelectedCameraIds: MutableStateFlow<List<String>> =
        MutableStateFlow(emptyList())
    val selectedCameraIds: StateFlow<List<String>> = mutableSelectedCameraIds

    private val mutableSelectedCount: MutableStateFlow<Int> = MutableStateFlow(0)
    val selectedCount: StateFlow<Int> = mutableSelectedCount

    /**
     * flatMapLatest drops the previous pager when settings change, and an empty query becomes a
     * null filter. Each call builds a new flow, cached in viewModelScope.
     */
    fun getCameras(): Flow<PagingData<Camera>> =
        requestSettings
            .flatMapLatest {
                getCameras.listCameras(
                    cameraIncludes,
                    filter = it.searchQuery.ifEmpty { null },
                    sort = it.sortOptions[0],
                )
            }
            .cachedIn(viewModelScope)

    private fun currentDeviceSort(): Sort =
        sessionManager.savedSortConfig?.deviceSort ?: Sort.ASCENDING_NAME

    /**
     * Checks the saved sort, not the sort in requestSettings; these differ if saving the sort did
     * not update the saved config.
     */
    fun isSortHeader(columnId: Int): Boolean {
        return currentDeviceSort().header == columnId
    }

    /**
     * An empty list changes nothing. The sort is saved before the settings update that reloads the
     * pager.
     */
    fun sortBy(sortOptions: List<Sort>): Job {
        return viewModelScope.launch {
            if (sortOptions.isEmpty()) return@launch
            updateDeviceSortUseCase(sortOptions[0])
            mutableRequestSettings.update { it.copy(sortOptions = sortOptions) }
        }
    }

    /**
     * Only runs while layoutId is null. A null layout leaves layoutId null and panes empty, so a
     * later call can still load a layout.
     */
    fun loadLayout(layout: LayoutV3?) {
        if (layoutId == null) {
            layoutId = layout?.id
            panes.clear()
            panes.addAll(layout?.panes ?: mutableListOf())
        }
    }

    fun setSelectedCameras(cameras: List<Camera>) {
        // The trailing timestamp makes every update a distinct value
        mutableSelectedCameraIds.value =
            cameras.map { it.id } + System.currentTimeMillis().toString()
    }

    /**
     * Sends the current pane list, whatever layout loadLayout used, and runs on the injected
     * dispatcher.
     */
    fun updateLayout(id: String): Job = viewModelScope.launch(dispatcher) {
        val result = updateLayout.invoke(
            id,
            LayoutUpdate(panes = panes)
        )
        mutableErrors.emit(result)
    }

    /**
     * For example, with pane ids 0 and 3, the new pane gets id 4. Selecting a camera twice adds
     * two panes.
     */
    fun togglePane(selected: Boolean, name: String, cameraId: String, cameraName: String?) {
        if (selected) {
            // Next pane id is one past the highest one, or 0 for the first pane
            panes.add(
                LayoutPaneV3(
                    panes.maxOfOrNull(LayoutPaneV3::id)?.plus(1L) ?: 0L,
                    name,
                    1,
                    cameraId,
                    cameraName
                )
            )
        } else {
            panes = panes
                .filterNot {
                    // Drops every pane that matches both the camera id and the composite name, so
                    // duplicates go together.
                    it.cameraId == cameraId && (it.compositeId == cameraName || it.compositeId == null && cameraName == null)
                }
                .toMutableList()
        }
        // The count is the number of panes, so duplicates count too.
        setSelectedCount(panes.size)
    }

    fun setSearchQuery(query: String) {
        mutableRequestSettings.update { it.copy(searchQuery = query) }
    }

    fun setSelectedCount(count: Int) {
        mutableSelectedCount.value = count
    }

    fun getDispatcher(): CoroutineDispatcher = dispatcher

    /**
     * Leaves selectedCount and layoutId as they were.
     */
    fun clearPanes() {
        panes.clear()
    }

    fun getPanes(): List<LayoutPaneV3> = panes

    /**
     * Panes with the same camera and composite id collapse into one entry, so the set can be
     * smaller than the pane count.
     */
    fun getSelectedDevices(): Set<DeviceSelected> = panes.map {
        DeviceSelected(
            id = it.cameraId,
            compositeId = it.compositeId
        )
    }.toSet()

    data class DeviceSelected(
        val id: String,
        val compositeId: String? = null,
    )

    interface DeviceSelectionListener {
        fun onDeviceSelected(deviceSelected: DeviceSelected, selected: Boolean, cameraName: String)
    }
}
