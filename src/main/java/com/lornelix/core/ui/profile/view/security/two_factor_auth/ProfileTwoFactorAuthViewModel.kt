/*
 * Loads the user's two-factor authentication settings when the view model is created and again on
 * each later fetchAuthSettings call. Settings go out through the state StateFlow and failures
 * through the separate errors SharedFlow. A fetch sets isLoading, asks the use case, then either
 * maps the multi-factor section into four Booleans or emits the error, and clears isLoading in
 * both cases.
 */
package com.lornelix.core.ui.profile.view.security.two_factor_auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornelix.core.use_case.api.users.auth.GetUserAuthSettingsUseCase
import com.lornelix.core.util.Result2 as Result
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ProfileTwoFactorAuthViewModel(
    private val getAuthSettings: GetUserAuthSettingsUseCase = GetUserAuthSettingsUseCase(),
) : ViewModel() {

    private val mutableState: MutableStateFlow<State> = MutableStateFlow(State())
    val state: StateFlow<State> = mutableState.asStateFlow()
    /**
     * Has no replay or buffer, so an error emitted while nothing collects is lost, and emit
     * suspends until current collectors take it.
     */
    private val mutableErrors: MutableSharedFlow<Throwable> = MutableSharedFlow()
    val errors: SharedFlow<Throwable> = mutableErrors.asSharedFlow()

    data class State(
        val isLoading: Boolean = true,
        val isTwoFactorSmsEnabled: Boolean? = null,
        val isTwoFactorEmailEnabled: Boolean? = null,
        val isTwoFactorForced: Boolean? = null,
        val isTwoFactorEnabled: Boolean? = null
    )

    init {
        fetchAuthSettings()
    }

    /**
     * Returns the launched Job so callers can wait for or cancel a refresh.
     */
    fun fetchAuthSettings(): Job = viewModelScope.launch {
        mutableState.update { it.copy(isLoading = true) }
        when (val result = getAuthSettings.fetchAuthSettings()) {
            is Result.Success -> {
                mutableState.update {
                    // A missing multi-factor section counts as every option disabled
                    val mfaSettings = result.data.multiFactorAuthentication
                    it.copy(
                        isTwoFactorSmsEnabled = mfaSettings?.sms?.enabled == true,
                        isTwoFactorEmailEnabled = mfaSettings?.email?.enabled == true,
                        isTwoFactorForced = mfaSettings?.forced == true,
                        isTwoFactorEnabled = mfaSettings?.enabled == true,
                    )
                }
            }

            is Result.Error -> {
                mutableErrors.emit(result.error)
            }
        }
        // Runs after both branches, so loading ends on failure too; an error leaves the four flags
        // at their previous values.
        mutableState.update { it.copy(isLoading = false) }
    }
}
