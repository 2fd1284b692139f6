/*
 * Drives the change-email screen. enableNextButton and updateUserEmail write loading and button
 * flags to a StateFlow, while the outcome of the login patch is sent once as a UiEvent on a
 * SharedFlow. updateUserEmail raises isLoading, calls patchLogin, waits for an event collector,
 * emits Success or Error, then clears isLoading.
 */
package com.lornelix.core.ui.profile.view.email

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornelix.core.use_case.api.users.auth.PatchUserLoginUseCase
import com.lornelix.core.util.Result3
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ProfileChangeEmailViewModel(
    private val patchUserLoginUseCase: PatchUserLoginUseCase = PatchUserLoginUseCase()
) : ViewModel() {

    // the UI state
    private val mutableState = MutableStateFlow(State())
    val uiState = mutableState.asStateFlow()

    // the UI events
    private val mutableEvents = MutableSharedFlow<UiEvent>()
    /**
     * No replay buffer, so an event is emitted only once a collector is subscribed.
     */
    val events = mutableEvents.asSharedFlow()


    fun enableNextButton(email: String, password: String) = viewModelScope.launch {
        // Both fields must be non-blank, so email "a@b" with password "   " leaves the button
        // disabled.
        mutableState.update { it.copy(isNextButtonEnabled = email.isNotBlank() && password.isNotBlank()) }
    }

    data class State(
        val isLoading: Boolean = false,
        val isNextButtonEnabled: Boolean = false
    )

    fun updateUserEmail(email: String, password: String) = viewModelScope.launch {
        mutableState.update { it.copy(isLoading = true) }
        val result = patchUserLoginUseCase.patchLogin(email, password)
        /**
         * Suspends until at least one collector exists, so the event is not dropped while nothing
         * is collecting. isLoading stays true for the whole wait.
         */
        mutableEvents.subscriptionCount.first { it > 0 }
        when (result) {
            is Result3.Success -> mutableEvents.emit(UiEvent.Success)
            is Result3.Failure -> mutableEvents.emit(UiEvent.Error(result.throwable))
        }
        mutableState.update { it.copy(isLoading = false) }
    }

    sealed class  UiEvent {
        data object Success: UiEvent()

        data class Error(val throwable: Throwable): UiEvent()
    }
}
