/*
 * Holds the IO ports of one camera for a panel, lets the user toggle them, and reports each result
 * as a one-shot message. updateCameraPorts must run first, because it stores the camera id that
 * updateIOPort needs and replaces the list exposed through ioPortsFlow. setOutputPortActive
 * changes only the local list. updateIOPort sends the toggled state through the use case, emits a
 * message on toastMessagePanel and logs an analytics event, but leaves the list untouched.
 */
package com.lornelix.core.component.history_browser

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornelix.core.R
import com.lornelix.core.model.history_browser.IOPortMessage
import com.lornelix.core.model.io.IOPort
import com.lornelix.core.model.io.IOPortStatus
import com.lornelix.core.use_case.api.io.UpdateIOPortStatusUseCase
import com.lornelix.core.util.FirebaseEventsUtil
import com.lornelix.core.util.CallState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class EenIOPortsPanelViewModel(
    private val updateIOPortStatus: UpdateIOPortStatusUseCase = UpdateIOPortStatusUseCase(),
    private val firebaseEventsUtil: FirebaseEventsUtil = FirebaseEventsUtil,
) : ViewModel() {

    /**
     * Null until updateCameraPorts runs; while it is null, updateIOPort returns without doing
     * anything.
     */
    private var cameraId: String? = null

    private val ioPorts = MutableStateFlow<List<IOPort>>(listOf())
    val ioPortsFlow = ioPorts.asStateFlow()
    /**
     * With no replay or buffer, a message emitted while nobody collects is dropped, and emit
     * suspends until the active collectors take it.
     */
    private val mutableToastMessagePanel = MutableSharedFlow<IOPortMessage>()
    val toastMessagePanel = mutableToastMessagePanel.asSharedFlow()

    fun updateCameraPorts(cameraId: String, ioPorts: List<IOPort>) {
        this.cameraId = cameraId
        this.ioPorts.value = ioPorts
    }

    /**
     * Switches the `state` of the OUTPUT IO port at [cellIndex] among the output ports
     */
    fun setOutputPortActive(active: Boolean, cellIndex: Int) {
        // cellIndex counts only OUTPUT ports: with ports [IN, OUT a, IN, OUT b], index 1 selects
        // b. An index out of range leaves the list unchanged.
        ioPorts.value.filter { it.type == IOPort.Type.OUTPUT }
            .getOrNull(cellIndex)
            ?.let { port ->
                ioPorts.value = ioPorts.value.map {
                    // Every element equal to the selected port is replaced, and its new status is
                    // built from the state alone.
                    if (it == port) {
                        port.copy(
                            status = IOPortStatus(
                                state = if (active) {
                                    IOPortStatus.IOPortState.ACTIVE
                                } else {
                                    IOPortStatus.IOPortState.IDLE
                                }
                            )
                        )
                    } else {
                        it
                    }
                }
            }
    }

    fun updateIOPort(ioPort: IOPort) = viewModelScope.launch {
        val nonNullCamId = cameraId ?: return@launch
        val nonNullPortId = ioPort.id ?: return@launch

        // A port with no status, or with any state other than ACTIVE, is switched to ACTIVE.
        val toggledState =
            if (ioPort.status?.state == IOPortStatus.IOPortState.ACTIVE)
                IOPortStatus.IOPortState.IDLE else IOPortStatus.IOPortState.ACTIVE

        val updateResource =
            updateIOPortStatus(nonNullCamId, nonNullPortId, toggledState)

        // Only CallState.Idle counts as success; any other result produces the generic error
        // message without the port.
        val ioPortMessage = if (updateResource is CallState.Idle) {
            IOPortMessage(
                if (ioPort.status?.state == IOPortStatus.IOPortState.ACTIVE) {
                    R.string.driver_licence_gauge_deactivated_title
                } else {
                    R.string.driver_licence_gauge_activated_title
                }, ioPort
            )
        } else {
            IOPortMessage(R.string.error_message)
        }

        // The analytics event is chosen from the state before the call and is logged whether or
        // not the update succeeded.
        mutableToastMessagePanel.emit(ioPortMessage)
        if (ioPort.status?.state == IOPortStatus.IOPortState.ACTIVE) {
            firebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.LIVE_VIDEO_IO_DEACTIVATE)
        } else {
            firebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.LIVE_VIDEO_IO_ACTIVATE)
        }
    }
}
