/*
 * Backs a code-entry screen: each edit goes to onCodeChanged, which enables confirming once the
 * code has the expected length, and applySecurityCode sends the code to VerifyAuthCodeUseCase.
 * Progress is exposed through state, and the outcome is emitted once on events as Success or
 * Error.
 */
package com.lornelix.core.ui.profile.view.code_verification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornelix.core.use_case.api.users.auth.VerifyAuthCodeUseCase
import com.lornelix.core.util.Result3 as Result
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CodeVerificationViewModel(
    private val verifyAuthCode: VerifyAuthCodeUseCase = VerifyAuthCodeUseCase(),
) : ViewModel() {

    sealed class VerificationResult {
        data object Success : VerificationResult()
        data class Error(val throwable: Throwable) : VerificationResult()
    }

    data class State(
        val isLoading: Boolean = false,
        val isConfirmButtonEnabled: Boolean = false,
    )

    private val mutableState = MutableStateFlow(State())
    val state: StateFlow<State> = mutableState.asStateFlow()

    /**
     * With no replay or buffer, a result emitted while no collector is active is dropped and not
     * delivered later.
     */
    private val mutableEvents = MutableSharedFlow<VerificationResult>()
    val events: SharedFlow<VerificationResult> = mutableEvents.asSharedFlow()

    /**
     * The length must match exactly. For example, with length 6, "12345" and "1234567" both
     * disable confirming, and only "123456" enables it.
     */
    fun onCodeChanged(code: String, length: Int) {
        mutableState.update {
            it.copy(
                isConfirmButtonEnabled = code.length == length,
            )
        }
    }

    /**
     * Returns the launched Job, and calls are not deduplicated, so each call starts its own
     * verification.
     */
    fun applySecurityCode(code: String) = viewModelScope.launch {
        mutableState.update { it.copy(isLoading = true) }
        when (val result = verifyAuthCode.verifyCode(code = code)) {
            is Result.Failure -> mutableEvents.emit(VerificationResult.Error(throwable = result.throwable))
            is Result.Success -> mutableEvents.emit(VerificationResult.Success)
        }
        // isLoading is cleared only after the event has been emitted, so the flag covers both the
        // verification call and the event delivery.
        mutableState.update { it.copy(isLoading = false) }
    }
}
