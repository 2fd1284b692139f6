/*
 * Creates cameras from available devices in the background and reports each outcome on two shared
 * flows. It also exposes the paged device list and a snapshot list that callers set, which is used
 * to find a device's position by guid.
 */
package com.lornelix.core.ui.dashboard.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.lornelix.core.model.device.AvailableDevice
import com.lornelix.core.use_case.device.camera.BridgeCameraCreator
import com.lornelix.core.util.ActionResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import usecase.GetAvailableDevicesUseCase

class DashboardAvailableDevicesViewModel(
    private val createCameraUseCase: BridgeCameraCreator = BridgeCameraCreator(),
    private val getAvailableDevicesUseCase: GetAvailableDevicesUseCase = GetAvailableDevicesUseCase()
) : ViewModel() {
    private val mutableDevices = MutableSharedFlow<AddableAvailableDevice>()
    val devices: SharedFlow<AddableAvailableDevice> = mutableDevices.asSharedFlow()
    private val mutableErrors = MutableSharedFlow<Throwable>()
    val errors: SharedFlow<Throwable> = mutableErrors.asSharedFlow()

    /**
     * Runs on IO and mutates the passed item in place before emitting that same instance. Without
     * replay or a buffer, emissions made while nothing is collecting are lost.
     */
    fun createCamera(item: AddableAvailableDevice): Job = viewModelScope.launch(Dispatchers.IO) {
        val result = createCameraUseCase.create(item.device)
        item.adding = false
        item.added = result is ActionResult.Success
        mutableDevices.emit(item)

        if (result is ActionResult.Failure) {
            mutableErrors.emit(result.error)
        }
    }

    /**
     * Each call returns a new flow from the use case, bound to viewModelScope.
     */
    fun pagedAvailableDevices(): Flow<PagingData<AvailableDevice>> {
        return getAvailableDevicesUseCase(viewModelScope)
    }

    var snapshot: List<AddableAvailableDevice> = emptyList()
        private set

    /**
     * Returns -1 when no guid matches. With duplicate guids, the first match wins.
     */
    fun indexOfDevice(item: AddableAvailableDevice): Int {
        return snapshot.indexOfFirst { item.device.guid == it.device.guid }
    }

    /**
     * The list passed in is stored as-is, replacing the previous one.
     */
    fun updateSnapshot(newSnapshot: List<AddableAvailableDevice>) {
        snapshot = newSnapshot
    }
}
