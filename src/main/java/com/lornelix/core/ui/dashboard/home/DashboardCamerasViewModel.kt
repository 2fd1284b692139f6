/*
 * Drives a dashboard list of cameras by exposing paged camera data and forwarding camera power
 * toggles. settingsState is the single source of the search query and sort. setSearchQuery, sortBy
 * and refreshDeviceSort change it, and every flow returned by getCameras reacts to each change.
 * The latest paging flow and its config are kept in cachedState, so an unchanged config reuses the
 * already cached pages instead of starting a new request. Toggle outcomes go out on a shared flow
 * without replay, so collectors must subscribe before toggling or the result is dropped.
 */
package com.lornelix.core.ui.dashboard.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.lornelix.core.api.device.camera.CameraApi
import com.lornelix.core.api.device.camera.CameraRepository
import com.lornelix.core.api.device.camera.CameraRepositoryV3
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.RequestSettings
import com.lornelix.core.model.Sort
import com.lornelix.core.model.device.Camera
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.use_case.custom_sort.UpdateDeviceSortUseCase
import com.lornelix.core.use_case.device.camera.TurnOnOffCameraUseCase
import com.lornelix.core.util.CameraPermissions
import com.lornelix.core.util.DataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DashboardCamerasViewModel(
    api: CameraApi = ApiClient.retrofit.create(CameraApi::class.java),
    val repository: CameraRepository = CameraRepositoryV3(api),
    val permissions: CameraPermissions = SessionManager.accessSummary,
    private val turnOnOffCameraUseCase: TurnOnOffCameraUseCase = TurnOnOffCameraUseCase(),
    private val sessionManager: SessionManager = SessionManager,
    private val updateDeviceSortUseCase: UpdateDeviceSortUseCase = UpdateDeviceSortUseCase(),
) : ViewModel() {

    // Paging flow reused while the request config stays the same
    private var cachedState: State? = null

    /**
     * Carries the outcome of each turnOnOffCamera call, success or failure alike, as a DataResult.
     */
    private val toggleResultFlow = MutableSharedFlow<DataResult<Int, Throwable>>()
    val toggleResults = toggleResultFlow.asSharedFlow()

    /**
     * Starts from the saved device sort; listOfNotNull yields an empty list when nothing is saved.
     */
    private val settingsState = MutableStateFlow(
        RequestSettings(
            sortOptions = listOfNotNull(sessionManager.savedSortConfig?.deviceSort),
        )
    )
    val settings = settingsState.asStateFlow()

    fun getCameras(
        bridgeId: String?,
        directToCloud: Boolean? = null,
    ): Flow<PagingData<Camera>> {
        // flatMapLatest cancels the previous inner flow on each settings change, so only the flow
        // for the newest settings is collected.
        return settings
            .flatMapLatest { requestSettings ->
                val config = Config(bridgeId, directToCloud, requestSettings.searchQuery, requestSettings.sortOptions)

                (cachedState.takeIf {
                    // Config is a data class, so all four fields must match. For example, the same
                    // bridge and query with a new sort builds a new State. Only one State is kept,
                    // so alternating bridge ids rebuild each time.
                    it?.config == config
                } ?: State(
                    config = config,
                    flow = repository.getCamerasPaging(
                        listOf(
                            Camera.Include.STATUS,
                            Camera.Include.DEVICE_INFO,
                            Camera.Include.CAPABILITIES,
                            Camera.Include.EFFECTIVE_PERMISSIONS,
                            Camera.Include.SHARE_DETAILS,
                        ),
                        bridgeId,
                        requestSettings.searchQuery,
                        directToCloud,
                        requestSettings.sortOptions.firstOrNull(),
                    )
                        .cachedIn(this@DashboardCamerasViewModel.viewModelScope),
                )
                    .also { cachedState = it })
                    .flow
            }
    }

    /**
     * Re-reads the saved sort. If none is saved, the sort becomes empty. An equal value causes no
     * emission, because StateFlow skips equal values.
     */
    fun refreshDeviceSort() {
        settingsState.update {
            it.copy(
                sortOptions = listOfNotNull(sessionManager.savedSortConfig?.deviceSort),
            )
        }
    }

    fun sortBy(sortOptions: List<Sort>) = viewModelScope.launch {
        // An empty list is neither persisted nor applied.
        if (sortOptions.isEmpty()) return@launch
        // Only the first option is persisted, while the whole list goes into settings. The
        // repository also receives only its first element.
        updateDeviceSortUseCase(sortOptions[0])
        settingsState.update {
            it.copy(
                sortOptions = sortOptions,
            )
        }
    }

    /**
     * Runs the use case on the Default dispatcher inside viewModelScope, so it is cancelled when
     * the ViewModel is cleared.
     */
    fun turnOnOffCamera(id: String, turnOn: Boolean) = viewModelScope.launch(Dispatchers.Default) {
        val result = turnOnOffCameraUseCase(id, turnOn)
        toggleResultFlow.emit(result)
    }

    fun setSearchQuery(query: String) {
        settingsState.update {
            it.copy(
                searchQuery = query,
            )
        }
    }

    /**
     * Serves as the equality key that decides whether the cached paging flow can be reused.
     */
    data class Config(
        val bridgeId: String?,
        val directToCloud: Boolean? = null,
        val search: String = "",
        val sort: List<Sort>? = null,
    )

    data class State(
        val config: Config,
        val flow: Flow<PagingData<Camera>>,
    )
}
