/*
 * Holds one bridge and its settings as a nullable details flow, plus a loading mode and a buffered
 * stream of one-off UI events. Loads fetch the bridge and its settings in parallel, after any
 * pending settings update has finished, and replace the details only when both succeed. Actions
 * that send to the server read the bridge id from the loaded details and return early while none
 * is loaded. updateSettings marks the bridge restartable after a successful RTSP change.
 * restartBridge refuses until then and clears the mark once the restart succeeds.
 */
package com.lornelix.core.ui.settings.bridge

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornelix.core.R
import com.lornelix.core.model.bridge.Bandwidth
import com.lornelix.core.model.bridge.BridgeDetails
import com.lornelix.core.model.bridge.LocalDisplay
import com.lornelix.core.model.device.bridge.ActionsBridgeRequest
import com.lornelix.core.model.device.bridge.Bridge
import com.lornelix.core.use_case.api.bridge.BridgeActionUseCase
import com.lornelix.core.use_case.api.bridge.DeleteBridgeUseCase
import com.lornelix.core.use_case.api.bridge.GetBridgeUseCase
import com.lornelix.core.use_case.api.bridge.UpdateBridgeUseCase
import com.lornelix.core.use_case.api.bridge_settings.GetBridgeSettingsUseCase
import com.lornelix.core.use_case.api.bridge_settings.UpdateBridgeSettingsUseCase
import com.lornelix.core.use_case.device.bridge.TurnOnOffAllCamerasUseCase
import com.lornelix.core.util.Result2
import com.lornelix.core.util.Result3
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** State of one bridge's settings screens (shared by the bridge settings graph): its details and the edits sent to the server. */
class BridgeSettingsViewModel : ViewModel() {

    /**
     * SHIMMER is the first load, PROGRESS covers reloads and edits, NONE is idle.
     */
    enum class LoadingState { NONE, SHIMMER, PROGRESS }

    sealed class UiEvent {
        data class ShowSnackbarResource(@StringRes val messageResId: Int) : UiEvent()
        data class ShowMessageResource(@StringRes val messageResId: Int) : UiEvent()
        data class ShowError(val message: Throwable) : UiEvent()
        object NavigateBack : UiEvent()
        object ShowDialog : UiEvent()
        object ShowSnackbar : UiEvent()
        data class ShowRtspConfirm(val enable: Boolean) : UiEvent()
        object ReloadDetails : UiEvent()
        data class ShowMessageFallback(@StringRes val messageResId: Int) : UiEvent()
    }

    /**
     * Null until both requests of a load succeed; later failures keep the last value.
     */
    private val details = MutableStateFlow<BridgeDetails?>(null)
    val bridgeDetails: StateFlow<BridgeDetails?> = details
    /**
     * load, updateBridge, updateSettings and deleteBridge set it and reset it to NONE when done.
     */
    val loadingState = MutableStateFlow(LoadingState.NONE)
    /**
     * Four buffer slots let the non-suspending tryEmit calls succeed while a collector is busy;
     * events with no collector are dropped.
     */
    private val uiEvents = MutableSharedFlow<UiEvent>(extraBufferCapacity = 4)
    val events: SharedFlow<UiEvent> = uiEvents

    /** True while a sent RTSP change waits for the bridge's restart (the screen then offers Restart and locks the RTSP switches). */
    var isRestartable = false
        private set

    private val bridgeId get() = details.value?.bridge?.id

    /** The last settings update; a reload started after it reads the settings once it is through. */
    private var settingsUpdate: Job? = null

    fun loadBridgeDetails(id: String) = load(id, LoadingState.SHIMMER)

    fun reloadBridgeDetails(id: String) = load(id, LoadingState.PROGRESS)

    private fun load(id: String, state: LoadingState) = viewModelScope.launch {
        // Joining a finished job returns at once, so this waits only while an update is still
        // running.
        settingsUpdate?.join()
        loadingState.value = state
        // Both requests run concurrently, so the load takes as long as the slower of the two.
        val bridge = async { GetBridgeUseCase()(id, INCLUDES) }
        val settings = async { GetBridgeSettingsUseCase()(id) }
        val b = bridge.await()
        val s = settings.await()
        // A bridge error wins over a settings error, so only one message shows when both fail, and
        // the details keep their old value.
        when {
            b is Result2.Success && s is Result2.Success -> details.value = BridgeDetails(b.data, s.data)
            b is Result2.Error -> uiEvents.emit(UiEvent.ShowError(b.error))
            s is Result2.Error -> uiEvents.emit(UiEvent.ShowError(s.error))
        }
        loadingState.value = LoadingState.NONE
    }

    /** Sends name and/or notes; on success the cached bridge shows the new values. */
    fun updateBridge(name: String? = null, notes: String? = null) = viewModelScope.launch {
        val id = bridgeId ?: return@launch
        loadingState.value = LoadingState.PROGRESS
        when (val result = UpdateBridgeUseCase()(id, name, notes)) {
            is Result3.Success -> details.value?.let {
                // A null argument keeps the old value: updateBridge(name = "Lobby") leaves the
                // notes as they were.
                details.value = it.copy(bridge = it.bridge.copy(name = name ?: it.bridge.name, notes = notes ?: it.bridge.notes))
            }
            is Result3.Failure -> {
                uiEvents.emit(UiEvent.ShowError(result.throwable))
                // After a failure the screen is asked to reload so its fields match the server
                // again.
                uiEvents.emit(UiEvent.ReloadDetails)
            }
        }
        loadingState.value = LoadingState.NONE
    }

    /** Sends the given settings; the settings are read back from the server afterwards. */
    fun updateSettings(
        timeZone: String? = null,
        localDisplay: LocalDisplay? = null,
        rtspEnabled: Boolean? = null,
        rtspAuth: Boolean? = null,
        bandwidth: Bandwidth? = null,
    ) = viewModelScope.launch {
        // The launched job is stored in settingsUpdate by the also at the end. A later call
        // replaces it, so loads wait only for the latest update.
        val id = bridgeId ?: return@launch
        loadingState.value = LoadingState.PROGRESS
        val result = UpdateBridgeSettingsUseCase()(id, bandwidth, rtspEnabled, rtspAuth, localDisplay, timeZone)
        if (result is Result3.Failure) uiEvents.emit(UiEvent.ShowError(result.throwable))
        else if (rtspEnabled != null || rtspAuth != null) isRestartable = true
        // Read back whether or not the update succeeded; a read error leaves the current settings.
        when (val settings = GetBridgeSettingsUseCase()(id)) {
            is Result2.Success -> details.value = details.value?.copy(settings = settings.data)
            is Result2.Error -> Unit
        }
        uiEvents.emit(UiEvent.ReloadDetails)
        loadingState.value = LoadingState.NONE
    }.also { settingsUpdate = it }

    fun setRtspEnabled(enable: Boolean, @StringRes message: Int) {
        // The message goes out before the update starts, and both RTSP flags are sent with the
        // same value.
        uiEvents.tryEmit(UiEvent.ShowMessageResource(message))
        updateSettings(rtspEnabled = enable, rtspAuth = enable)
    }

    /**
     * No loading mode here; success emits nothing beyond the first message.
     */
    fun setAllCamerasEnabled(enable: Boolean, @StringRes message: Int) = viewModelScope.launch {
        val id = bridgeId ?: return@launch
        uiEvents.emit(UiEvent.ShowMessageResource(message))
        if (TurnOnOffAllCamerasUseCase()(id, enable) is Result2.Error) {
            uiEvents.emit(UiEvent.ShowMessageFallback(R.string.bridge_settings_action_failed))
        }
    }

    fun restartBridge() = viewModelScope.launch {
        val id = bridgeId ?: return@launch
        // Without a pending RTSP change the restart is not sent, and the screen just shows its
        // snackbar.
        if (!isRestartable) {
            uiEvents.emit(UiEvent.ShowSnackbar)
            return@launch
        }
        when (BridgeActionUseCase()(id, ActionsBridgeRequest.Action.RESTART)) {
            is Result3.Success -> {
                isRestartable = false
                uiEvents.emit(UiEvent.ShowSnackbarResource(R.string.bridge_actions_restart_bridge_msg))
                uiEvents.emit(UiEvent.ReloadDetails)
            }
            is Result3.Failure -> uiEvents.emit(UiEvent.ShowMessageFallback(R.string.bridge_settings_action_failed))
        }
    }

    /** Asks the screen to confirm before deleting. */
    fun requestDeleteBridge() {
        uiEvents.tryEmit(UiEvent.ShowDialog)
    }

    fun deleteBridge() = viewModelScope.launch {
        val id = bridgeId ?: return@launch
        loadingState.value = LoadingState.PROGRESS
        // On success the screen leaves; loading is reset either way.
        when (val result = DeleteBridgeUseCase()(id)) {
            is Result3.Success -> uiEvents.emit(UiEvent.NavigateBack)
            is Result3.Failure -> uiEvents.emit(UiEvent.ShowError(result.throwable))
        }
        loadingState.value = LoadingState.NONE
    }

    private companion object {
        val INCLUDES = listOf(Bridge.Include.NOTES, Bridge.Include.STATUS, Bridge.Include.NETWORK_INFO,
            Bridge.Include.DEVICE_INFO, Bridge.Include.EFFECTIVE_PERMISSIONS)
    }
}
