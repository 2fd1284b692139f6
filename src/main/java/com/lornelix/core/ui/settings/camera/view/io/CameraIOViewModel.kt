/*
 * Holds a camera's I/O ports for an editing screen. loadCamera fetches them into ports, the screen
 * builds edited copies with copyPort, and savePorts compares those copies against the loaded list
 * and sends only the ones that changed. loader shows a shimmer during the load and progress during
 * a save. portsUpdated carries one true or false outcome per save, and false when a load fails.
 */
package com.lornelix.core.ui.settings.camera.view.io

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornelix.core.model.io.IOPort
import com.lornelix.core.model.io.IOPortRules
import com.lornelix.core.use_case.api.io.GetIOPortsUseCase
import com.lornelix.core.use_case.api.io.UpdateIOPortUseCase
import com.lornelix.core.util.Result2
import com.lornelix.core.util.Result3
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** A camera's I/O ports for CameraIOFragment: loads them, edits copies, saves the changed ones. */
class CameraIOViewModel(
    private val getPorts: GetIOPortsUseCase = GetIOPortsUseCase(),
    private val updatePort: UpdateIOPortUseCase = UpdateIOPortUseCase(),
) : ViewModel() {

    enum class LoadingState { NONE, SHIMMER, PROGRESS }

    /**
     * Set back to NONE after each request finishes, whatever the outcome.
     */
    private val _loader = MutableStateFlow(LoadingState.NONE)
    val loader: StateFlow<LoadingState> = _loader

    private val _ports = MutableStateFlow<List<IOPort>>(emptyList())
    val ports: StateFlow<List<IOPort>> = _ports

    /**
     * The one-slot buffer lets tryEmit succeed while a collector is still busy; nothing is
     * replayed, so an event sent with no collector is lost.
     */
    private val _portsUpdated = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val portsUpdated: SharedFlow<Boolean> = _portsUpdated

    fun loadCamera(cameraId: String) = viewModelScope.launch {
        _loader.value = LoadingState.SHIMMER
        // A failed load leaves ports as they were and reports false on the same flow as a failed
        // save.
        when (val result = getPorts(cameraId)) {
            is Result2.Success -> _ports.value = result.data
            is Result2.Error -> _portsUpdated.tryEmit(false)
        }
        _loader.value = LoadingState.NONE
    }

    /** Sends each port of [type] that differs from the loaded one; true only when all succeed. */
    fun savePorts(cameraId: String, type: CameraIOType, items: List<IoPortHolder>) = viewModelScope.launch {
        _loader.value = LoadingState.PROGRESS
        // Loaded ports keyed by id, so each edited copy is compared with its loaded version by
        // equality.
        val loaded = _ports.value.associateBy { it.id }
        var ok = true
        // Ports without an id, or equal to their loaded version, are skipped. A failure marks the
        // result false but the rest are still sent; with three edits and the second failing, all
        // three are sent and false is emitted.
        items.map { it.port }.filter { it.id != null && it != loaded[it.id] }.forEach { port ->
            if (updatePort(cameraId, port.id!!, port) is Result3.Failure) ok = false
        }
        _loader.value = LoadingState.NONE
        // The suspending emit waits for buffer space rather than dropping the outcome.
        _portsUpdated.emit(ok)
    }

    fun copyPort(
        port: IOPort,
        usage: Boolean? = null,
        name: String? = null,
        enabled: Boolean? = null,
        recording: Boolean? = null,
        state: IOPort.IdleCircuitState? = null,
        icon: IOPortRules.IOPortIcon? = null,
    ): IOPort {
        // A port without rules gets default rules so the rule fields can still be set.
        val rules = port.rules ?: IOPortRules()
        // Each null argument keeps the current value, so callers pass only the field they edit; no
        // field can be cleared to null this way.
        return port.copy(
            name = name ?: port.name,
            enabled = enabled ?: port.enabled,
            idleCircuitState = state ?: port.idleCircuitState,
            rules = rules.copy(
                iconEnabled = usage ?: rules.iconEnabled,
                recordOnActive = recording ?: rules.recordOnActive,
                icon = icon ?: rules.icon,
            ),
        )
    }
}
