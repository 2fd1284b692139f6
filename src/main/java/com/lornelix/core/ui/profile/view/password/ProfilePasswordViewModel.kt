/*
 * Holds the password-change screen's state and its one-shot results. The state carries a user name
 * taken from the session user's email and a loading flag. changePassword sets the flag, calls the
 * patch use case, turns its Success or Failure into an event, and then clears the flag. Each event
 * waits for a collector before it is sent.
 */
package com.lornelix.core.ui.profile.view.password

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.use_case.api.users.auth.PatchUserPasswordUseCase
import com.lornelix.core.util.Result3 as Result
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ProfilePasswordViewModel(
    private val sessionManager: SessionManager = SessionManager,
    private val patchUserPasswordUseCase: PatchUserPasswordUseCase = PatchUserPasswordUseCase(),
) : ViewModel() {

    /**
     * userName is the text before the first "@" of the current user's email, and the whole string
     * if there is no "@". A missing user or email gives null. It is read once, when the view model
     * is created.
     */
    private val mutableState = MutableStateFlow(
        State(
            userName = sessionManager.currentUser?.email?.split("@")
                ?.getOrNull(0),
            isLoading = false,
        )
    )
    val state: StateFlow<State> = mutableState.asStateFlow()

    /**
     * With no replay or buffer, emit suspends until a collector receives it, and an event sent
     * while nobody collects is not kept for later, so events are emitted only once a collector
     * is subscribed.
     */
    private val mutableEvents = MutableSharedFlow<PasswordEvent>()
    val events: SharedFlow<PasswordEvent> = mutableEvents.asSharedFlow()

    /**
     * Returns the launched Job, so a caller can wait for or cancel the whole change.
     */
    fun changePassword(
        oldPassword: String,
        newPassword: String,
    ) = viewModelScope.launch {
        mutableState.update {
            it.copy(isLoading = true)
        }

        when (
            val result = patchUserPasswordUseCase.patchPassword(
                oldPassword,
                newPassword,
            )
        ) {
            is Result.Success -> emitEvent(PasswordEvent.Success)
            is Result.Failure -> emitEvent(PasswordEvent.Error(result.throwable))
        }

        // Loading is cleared only after emitEvent returns, which may wait for a collector, so the
        // flag stays true until the result is handed over.
        mutableState.update {
            it.copy(isLoading = false)
        }
    }

    private suspend fun emitEvent(event: PasswordEvent) {
        // Suspends until at least one subscriber exists, so an event produced while the screen is
        // not collecting waits instead of being dropped.
        mutableEvents.subscriptionCount.first { it > 0 }
        mutableEvents.emit(event)
    }

    data class State(
        val userName: String? = null,
        val isLoading: Boolean = false,
    )

    sealed class PasswordEvent {
        data class Error(
            val throwable: Throwable,
        ) : PasswordEvent()

        data object Success : PasswordEvent()
    }
}
