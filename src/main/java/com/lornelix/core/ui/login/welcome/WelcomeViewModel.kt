/*
 * Drives the welcome screen through a State flow and a one-shot event flow. The initial state
 * comes from the session manager. refresh runs the session refresh in viewModelScope and either
 * marks the state as refreshed or logs out and emits on refreshEvents. resetState marks biometrics
 * as passed, and getActionLabelResId picks a resource id from the stored user.
 */
package com.lornelix.core.ui.login.welcome

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornelix.core.R
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.use_case.api.login.RefreshSessionUseCase
import com.lornelix.core.use_case.network.LogoutUseCase
import com.lornelix.core.util.Tracker
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class WelcomeViewModel(
    private val refreshSession: RefreshSessionUseCase = RefreshSessionUseCase(),
    private val logoutUseCase: LogoutUseCase = LogoutUseCase(),
    private val sessionManager: SessionManager = SessionManager,
    private val buildConfigUtils: Tracker = Tracker
) : ViewModel() {
    // Emits after a failed session refresh has logged the user out.
    private val refreshRequests = MutableSharedFlow<Boolean>()

    /**
     * Has no replay, so only collectors that are active when refresh emits receive the event.
     */
    val refreshEvents = refreshRequests.asSharedFlow()

    /**
     * Both flags are read once, when the view model is built, so later changes to those session
     * values are not picked up.
     */
    private val mutableState = MutableStateFlow(
        State(
            sessionManager.isLoggedIn,
            biometricPassed = !sessionManager.isBiometricEnabled,
        )
    )
    val state = mutableState.asStateFlow()

    /**
     * Returns null when there is no user. A user with isMaster above zero (null counts as 0), or
     * one from a master account, gets the admin-portal id if permissions are null or the reseller
     * check returns true, and otherwise the show-me-around id. Any other user gets the get-started
     * id.
     */
    fun getActionLabelResId(): Int? {
        val user = sessionManager.user ?: return null
        return if ((user.isMaster ?: 0) > 0 || user.fromMasterAccount) {
            var stringResource = R.id.action_show_me_around_resource
            val permissions = sessionManager.currentUser?.permissions
            if (permissions == null) {
                stringResource = R.id.action_go_to_admin_portal
            } else if (sessionManager.currentUser?.permissions?.checkIfResellerHaveOnlyAccessToBusinessPortal() == true) {
                stringResource = R.id.action_go_to_admin_portal
            }
            stringResource
        } else {
            R.id.getting_started_get_started
        }
    }

    fun resetState() {
        mutableState.update { it.copy(biometricPassed = true) }
    }

    /**
     * Returns the launched Job. On failure the logout finishes before the event is emitted.
     */
    fun refresh() = viewModelScope.launch {
        if (refreshSession()) {
            mutableState.update { it.copy(isSessionRefreshed = true) }
        } else {
            logoutUseCase()
            refreshRequests.emit(true)
        }
    }

    data class State(
        val isUserLoggedIn: Boolean,
        val isSessionRefreshed: Boolean = false,
        /**
         * Starts as true when biometric authentication is not enabled.
         */
        val biometricPassed: Boolean = false
    )
}
