/*
 * Holds the managed switch screen's state. load stores the switch id and fetches the switch; a
 * rename or a port toggle calls its update use case and then fetches the switch again. status
 * carries the switch and its name as header text. loadingState chooses between a shimmer, a
 * progress indicator or neither, and errorMessages emits string resources for one-off errors.
 * refreshNeeded turns true after a successful change so the caller can reload its list;
 * setPortEnabled and reload do nothing until load has set an id.
 */
package com.lornelix.core.ui.dashboard.viewmodel

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornelix.core.R
import com.lornelix.core.model.device.Switch
import com.lornelix.core.model.device.SwitchDevice
import com.lornelix.core.model.device.SwitchPort
import com.lornelix.core.use_case.device.switch_.GetSwitchUseCase
import com.lornelix.core.use_case.device.switch_.UpdateSwitchPortUseCase
import com.lornelix.core.use_case.device.switch_.UpdateSwitchUseCase
import com.lornelix.core.util.Result3
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The managed switch screen's state (absent from the first commit; written from ManagedSwitchFragment's
 * use): loads the switch with its ports, renames it, turns ports on and off. After a change the
 * switch is loaded again and refreshNeeded tells the dashboard to reload its switches page.
 */
class ManagedSwitchViewModel(
    private val getSwitch: GetSwitchUseCase = GetSwitchUseCase(),
    private val updateSwitch: UpdateSwitchUseCase = UpdateSwitchUseCase(),
    private val updatePort: UpdateSwitchPortUseCase = UpdateSwitchPortUseCase(),
) : ViewModel() {

    enum class LoadingState { SHIMMER, PROGRESS, NONE }

    data class UiState(val headerText: String? = null, val switch: Switch? = null)

    private val _status = MutableStateFlow(UiState())
    val status: StateFlow<UiState> = _status
    private val _loadingState = MutableStateFlow(LoadingState.SHIMMER)
    val loadingState: StateFlow<LoadingState> = _loadingState
    /**
     * There is no replay, so an error emitted while nothing collects is lost. The one-slot buffer
     * lets tryEmit hand a message to a slow collector without suspending.
     */
    private val _errorMessages = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val errorMessages: SharedFlow<Int> = _errorMessages

    var refreshNeeded = false
        private set
    private var switchId: String? = null

    fun load(guid: String) {
        switchId = guid
        viewModelScope.launch { reload(LoadingState.SHIMMER) }
    }

    fun updateName(guid: String, name: String) {
        // Blank text or the current name makes no call. The comparison uses the text as typed,
        // while the update sends it trimmed.
        if (name.isBlank() || name == _status.value.switch?.name) return
        viewModelScope.launch {
            _loadingState.value = LoadingState.PROGRESS
            changed(updateSwitch(guid, name.trim()))
        }
    }

    fun setPortEnabled(port: SwitchPort, enabled: Boolean) {
        val id = switchId ?: return
        viewModelScope.launch {
            _loadingState.value = LoadingState.PROGRESS
            changed(updatePort(id, port.id, enabled))
        }
    }

    /** The devices seen on a port: their names (or addresses), one line. */
    fun formatDevices(devices: List<SwitchDevice>?): String =
        devices.orEmpty().mapNotNull { it.deviceName ?: it.ipAddress ?: it.guid }.joinToString(", ")

    /** Enabled and drawing power: online; enabled without power: grey; disabled: offline. */
    @ColorRes
    fun getPortIconColor(enabled: Boolean, isPoe: Boolean): Int = when {
        // The order of the checks matters: a disabled port shows the offline colour even when
        // isPoe is true.
        !enabled -> R.color.status_bridge_offline
        isPoe -> R.color.status_online
        else -> R.color.een_grey
    }

    private suspend fun changed(result: Result3<Exception>) {
        // After a failure the generic error is shown, but the switch is still fetched again, so
        // the screen shows what the server returns.
        if (result is Result3.Failure) error(R.string.generic_error) else refreshNeeded = true
        reload(LoadingState.PROGRESS)
    }

    private suspend fun reload(loading: LoadingState) {
        // Once getSwitch returns, the indicator goes back to NONE whether or not a switch came
        // back.
        val id = switchId ?: return
        _loadingState.value = loading
        val switch = getSwitch(id)
        if (switch == null) error(R.string.generic_error) else _status.value = UiState(switch.name, switch)
        _loadingState.value = LoadingState.NONE
    }

    private fun error(@StringRes message: Int) {
        _errorMessages.tryEmit(message)
    }
}
