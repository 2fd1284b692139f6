/*
 * Decides which event a bridge long-press dialog gets when all cameras are to be turned on or off.
 * A call to checkIfAllCamerasAlreadyTurnOnOff checks the bridge status, sets isLoading around the
 * use-case call, and emits one UiEvent on events for the outcome.
 */
package com.lornelix.core.ui.dashboard.view

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lornelix.core.model.device.bridge.BridgeConnectionStatus
import com.lornelix.core.use_case.api.camera.CheckIfAnyCameraIsTurnOnOffUseCase
import com.lornelix.core.util.Result2

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LongPressBridgeDialogViewModel(
    private val checkIfAnyCamerasTurnOnOffUseCase: CheckIfAnyCameraIsTurnOnOffUseCase = CheckIfAnyCameraIsTurnOnOffUseCase(),
) : ViewModel() {
    private val mutableState = MutableStateFlow(State())
    val state = mutableState.asStateFlow()

    /**
     * Created with no replay or buffer, so an event emitted while nothing collects is lost, and
     * emit suspends until current collectors take it.
     */
    private val mutableEvents = MutableSharedFlow<UiEvent>()
    val events = mutableEvents.asSharedFlow()

    data class State(
        val isLoading: Boolean = false,
    )

    sealed interface UiEvent {
        // Defaults to the generic error message string resource
        data class Fail(@param:StringRes val id: Int = 2132082940) : UiEvent
        data class IgnoreTurnOnOff(val on: Boolean) : UiEvent
        data class ShowTurnOnOffAllCamerasConfirmDialog(val on: Boolean) : UiEvent
    }

    /**
     * Returns the launched Job; a null or non-ONLINE status emits Fail at once without touching
     * isLoading.
     */
    fun checkIfAllCamerasAlreadyTurnOnOff(id: String, status: BridgeConnectionStatus?, isTurnOnAll: Boolean) = viewModelScope.launch {
        if (status != BridgeConnectionStatus.ONLINE) {
            mutableEvents.emit(UiEvent.Fail())
            return@launch
        }

        mutableState.update { it.copy(isLoading = true) }

        when (val result = checkIfAnyCamerasTurnOnOffUseCase.invoke(id, isTurnOnAll)) {
            is Result2.Success -> {
                // True leads to the confirmation dialog event, false to IgnoreTurnOnOff, and a
                // null payload to Fail, each carrying isTurnOnAll where it applies.
                when (result.data) {
                    true -> {
                        mutableEvents.emit(UiEvent.ShowTurnOnOffAllCamerasConfirmDialog(isTurnOnAll))
                    }
                    false -> {
                        mutableEvents.emit(UiEvent.IgnoreTurnOnOff(isTurnOnAll))
                    }
                    null -> {
                        mutableEvents.emit(UiEvent.Fail())
                    }
                }
            }
            is Result2.Error -> {
                mutableEvents.emit(UiEvent.Fail())
            }
        }
        // Runs after the event emit completes, so isLoading clears only once collectors have
        // received the event.
        mutableState.update { it.copy(isLoading = false) }
    }
}
