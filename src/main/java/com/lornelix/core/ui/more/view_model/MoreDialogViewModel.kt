/*
 * Backs the more dialog with the signed-in user's details, a loading and switched-account state,
 * and one-off session-revoke events. Logging out and switching account each run in viewModelScope,
 * and the screen collects state and revokeSessionFlow to react.
 */
package com.lornelix.core.ui.more.view_model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.users.User
import com.lornelix.core.ui.login.view.RevokeSessionArgs
import com.lornelix.core.use_case.api.auth.SwitchAccountUseCase
import com.lornelix.core.use_case.users.LogOutUseCase
import com.lornelix.core.util.Result3
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MoreDialogViewModel(
    private val sessionManager: SessionManager = SessionManager,
    private val switchAccountUseCase: SwitchAccountUseCase = SwitchAccountUseCase(),
    private val logOutUseCase: LogOutUseCase = LogOutUseCase(),
): ViewModel() {
    /**
     * Read once at construction from currentUser, while userFullName and isFromMasterAccount query
     * sessionManager.user on each call.
     */
    val user: User? = sessionManager.currentUser

    data class State(
        val switchedAccount: Boolean = false,
        val loading: Boolean = false,
    )

    private val mutableState: MutableStateFlow<State> = MutableStateFlow(State())
    val state = mutableState.asStateFlow()

    private val revokeSessionEvents = MutableSharedFlow<RevokeSessionArgs>()
    /**
     * Built with no replay or buffer, so an event emitted while nothing collects is dropped.
     */
    val revokeSessionFlow: SharedFlow<RevokeSessionArgs> = revokeSessionEvents

    /**
     * Examples: first name Ann and last name Lee give Ann Lee, only Ann gives Ann, only Lee gives
     * Lee, both null give an empty string, and no user gives null.
     */
    val userFullName: String?
        get() = sessionManager.user?.let { user ->
            buildString {
                user.firstName?.let {
                    append(it)
                    if (user.lastName != null) append(" ")
                }
                append(user.lastName ?: "")
            }
        }

    // True only for a non-master user that was reached from a master account.
    fun isFromMasterAccount(): Boolean = (sessionManager.user?.isMaster ?: 0) <= 0 && sessionManager.user?.fromMasterAccount == true

    fun logout() {
        viewModelScope.launch {
            revokeSessionEvents.emit(logOutUseCase())
        }
    }

    /**
     * Loading is set to true before the use case runs and cleared in the same update that records
     * whether it returned Result3.Success; any other result leaves switchedAccount false.
     */
    fun switchAccount() = viewModelScope.launch {
        mutableState.update { it.copy(loading = true) }
        mutableState.update { it.copy(
            loading = false,
            switchedAccount = switchAccountUseCase(null) == Result3.Success
        ) }
    }
}
