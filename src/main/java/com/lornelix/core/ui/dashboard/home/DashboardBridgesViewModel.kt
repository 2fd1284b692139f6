/*
 * Backs the dashboard's bridge list. It exposes a paged stream of bridges that reloads whenever
 * the search or sort settings change, plus bridge actions whose outcomes are reported as one-off
 * UI events. mutableRequestSettings holds the only query state: updateSearchQuery,
 * refreshDeviceSort and sortBy replace it, and bridges maps each new value to a fresh paging
 * query. Each loaded PagingData gets a footer bridge from Bridge.createDirectToCloudBridge when
 * the camera count is positive. Camera switching and restart run in viewModelScope and emit
 * Success, BridgeRestarted or Fail on events.
 */
package com.lornelix.core.ui.dashboard.home

import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.cachedIn
import androidx.paging.insertFooterItem
import base.BaseViewModel
import com.lornelix.core.R
import com.lornelix.core.api.device.bridge.BridgeApi
import com.lornelix.core.api.device.bridge.BridgeRepositoryV3
import com.lornelix.core.api.device.bridge.BridgeService
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.RequestSettings
import com.lornelix.core.model.Sort
import com.lornelix.core.model.device.bridge.ActionsBridgeRequest
import com.lornelix.core.model.device.bridge.Bridge
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.use_case.api.bridge.BridgeActionUseCase
import com.lornelix.core.use_case.custom_sort.UpdateDeviceSortUseCase
import com.lornelix.core.use_case.device.bridge.TurnOnOffAllCamerasUseCase
import com.lornelix.core.use_case.device.camera.GetCamerasTotalCountUseCase
import com.lornelix.core.util.Result2
import com.lornelix.core.util.Result3
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DashboardBridgesViewModel(
    api: BridgeApi = ApiClient.retrofit.create(BridgeApi::class.java),
    val repository: BridgeService = BridgeRepositoryV3(api),
    private val updateDeviceSortUseCase: UpdateDeviceSortUseCase = UpdateDeviceSortUseCase(),
    private val getDirectToCloudCamerasCount: GetCamerasTotalCountUseCase = GetCamerasTotalCountUseCase(),
    private val turnOnOffAllCamerasUseCase: TurnOnOffAllCamerasUseCase = TurnOnOffAllCamerasUseCase(),
    private val bridgeActionUseCase: BridgeActionUseCase = BridgeActionUseCase(),
    private val sessionManager: SessionManager = SessionManager,
) : BaseViewModel() {

    /**
     * Created with no replay and no buffer, so emit waits until every current collector receives
     * the event, and an event emitted while nothing collects is dropped.
     */
    private val mutableEvents = MutableSharedFlow<UiEvent>()
    val events = mutableEvents.asSharedFlow()

    private companion object {
        const val PAGE_SIZE = 20
    }

    sealed interface UiEvent {
        /**
         * @param id string resource of the message for this event.
         */
        data class Success(
            @StringRes val id: Int = R.string.operation_succeeded
        ) : UiEvent

        /**
         * @param id string resource of the message for this event.
         */
        data class BridgeRestarted(
            @StringRes val id: Int = R.string.bridge_actions_restart_bridge_msg
        ) : UiEvent

        /**
         * @param id string resource of the message for this event.
         */
        data class Fail(
            @StringRes val id: Int = R.string.dialog_operation_failed
        ) : UiEvent
    }

    /**
     * listOfNotNull gives an empty list when no sort is saved, so the first query then runs
     * unsorted.
     */
    private val mutableRequestSettings = MutableStateFlow(
        RequestSettings(
            sortOptions = listOfNotNull(sessionManager.savedSortConfig?.deviceSort),
        )
    )
    val requestSettings = mutableRequestSettings.asStateFlow()

    /**
     * flatMapLatest cancels the running paging query on every settings change, so only the latest
     * search and sort feed the list. cachedIn keeps loaded pages for new collectors within
     * viewModelScope. Only the first sort option reaches the repository.
     */
    val bridges = mutableRequestSettings.flatMapLatest { filterSetting ->
        repository.getBridgesPaging(
            listOf(
                Bridge.Include.STATUS,
                Bridge.Include.DEVICE_INFO,
                Bridge.Include.EFFECTIVE_PERMISSIONS,
                Bridge.Include.RESOURCE_COUNTS,
                Bridge.Include.NETWORK_INFO,
            ),
            PAGE_SIZE,
            filterSetting.searchQuery,
            filterSetting.sortOptions.firstOrNull()
        ).map { bridgePaging ->
            val totalCameras =
                getDirectToCloudCamerasCount.getTotalCount(hasOfflineCamerasFilter = true)
            // The camera count is fetched again for every PagingData emission, so each reload also
            // refreshes the footer.
            bridgePaging.addDirectToCloudBridge(totalCameras)
        }
    }.cachedIn(viewModelScope)

    /**
     * Turns on or off all the cameras of the bridge with the given ID.
     *
     * @param id The unique identifier of the bridge to operate on.
     * @param isOn `true` to turn on cameras, `false` to turn them off.
     * @param actionRequest string resource of the message emitted on success.
     * @return A [Job] representing the coroutine that performs the operation.
     */
    fun turnOnOffAllCameras(id: String, isOn: Boolean, @StringRes actionRequest: Int) = viewModelScope.launch {
        // On success the caller's string resource becomes the message. On error the default Fail
        // message is used.
        when (turnOnOffAllCamerasUseCase(id, isOn)) {
            is Result2.Success<*> -> {
                mutableEvents.emit(UiEvent.Success(actionRequest))
            }

            is Result2.Error<*> -> {
                mutableEvents.emit(UiEvent.Fail())
            }
        }
    }

    fun updateSearchQuery(query: String) {
        mutableRequestSettings.update { requestSetting ->
            requestSetting.copy(searchQuery = query)
        }
    }

    /**
     * Rereads the saved sort the same way the initial settings do. If the result equals the
     * current settings, StateFlow emits nothing and no reload happens.
     */
    fun refreshDeviceSort() {
        mutableRequestSettings.update { requestSetting ->
            requestSetting.copy(sortOptions = sessionManager.savedSortConfig?.deviceSort?.let { listOf(it) } ?: listOf())
        }
    }

    fun restartBridge(id: String) = viewModelScope.launch {
        val request = bridgeActionUseCase(id, ActionsBridgeRequest.Action.RESTART)
        // Restart success uses its own BridgeRestarted message instead of the generic Success.
        when (request) {
            is Result3.Success -> {
                mutableEvents.emit(UiEvent.BridgeRestarted())
            }

            is Result3.Failure -> {
                mutableEvents.emit(UiEvent.Fail())
            }
        }
    }

    fun sortBy(sortOptions: List<Sort>) = viewModelScope.launch {
        // An empty list is ignored, so the current sort and the stored preference both stay
        // unchanged.
        if (sortOptions.isEmpty()) {
            return@launch
        }
        // The first option is persisted before the state update. The whole list is stored, but
        // bridges reads only its first entry.
        updateDeviceSortUseCase(sortOptions.first())
        mutableRequestSettings.update { it.copy(sortOptions = sortOptions) }
    }

    /**
     * FULLY_COMPLETE adds the footer only once both ends of the list have fully loaded, so it
     * appears after the last page. For example, a count of 3 appends one bridge built with 3,
     * while 0 or less returns the data unchanged.
     */
    private fun PagingData<Bridge>.addDirectToCloudBridge(totalCameras: Int): PagingData<Bridge> {
        return if (totalCameras > 0) {
            this.insertFooterItem(
                TerminalSeparatorType.FULLY_COMPLETE,
                Bridge.createDirectToCloudBridge(totalCameras)
            )
        } else {
            this
        }
    }
}
