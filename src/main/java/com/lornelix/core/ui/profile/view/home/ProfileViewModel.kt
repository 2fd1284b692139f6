/*
 * Holds the profile home's screen state in one StateFlow and reports failures as bare signals on a
 * separate shared flow. Construction launches a full refresh, which fetches the profile details
 * and then, unless told not to, the notification settings. The two fetches run one after the
 * other, with isLoading raised only around the whole sequence. Each fetch writes its result into
 * the state on success and calls showError on failure, leaving the earlier value in place. The
 * public setters launch their update in viewModelScope and return the Job, so the work stops when
 * the ViewModel is cleared.
 */
package com.lornelix.core.ui.profile.view.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornelix.core.model.profile.ProfileDetails
import com.lornelix.core.model.users.TimeSettings
import com.lornelix.core.model.users.UserNotificationSettings
import com.lornelix.core.use_case.api.accounts.UpdateAccountUseCase
import com.lornelix.core.use_case.api.users.UpdateSessionUserUseCase
import com.lornelix.core.use_case.api.users.notification.GetUserNotificationSettingsUseCase
import com.lornelix.core.use_case.api.users.notification.UpdateUserNotificationSettingsUseCase
import com.lornelix.core.use_case.profile.GetProfileDetailsUseCase
import com.lornelix.core.util.Result2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The profile home: the session user with its account and the user's notification settings. Each
 * change is applied to the state first, then sent (the update functions beside this file); a
 * success reloads quietly, a failure shows an error.
 */
class ProfileViewModel(
    private val getProfileDetailsUseCase: GetProfileDetailsUseCase = GetProfileDetailsUseCase(),
    internal val updateSessionUserUseCase: UpdateSessionUserUseCase = UpdateSessionUserUseCase(),
    internal val updateAccountUseCase: UpdateAccountUseCase = UpdateAccountUseCase(),
    private val getUserNotificationSettingsUseCase: GetUserNotificationSettingsUseCase = GetUserNotificationSettingsUseCase(),
    internal val updateUserNotificationSettingsUseCase: UpdateUserNotificationSettingsUseCase = UpdateUserNotificationSettingsUseCase(),
) : ViewModel() {

    /**
     * details stays null until the first successful fetch; notificationSettings holds its defaults
     * until then.
     */
    data class State(
        val details: ProfileDetails? = null,
        val notificationSettings: UserNotificationSettings = UserNotificationSettings(),
        val isLoading: Boolean = false,
    )

    /**
     * Internal rather than private so module code outside the class can write the state; screens
     * read it through state.
     */
    internal val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    /**
     * One buffer slot lets the non-suspending tryEmit in showError hand off a signal while a
     * collector is busy. With no collector the signal is dropped, and a second one is dropped too
     * while the slot is full.
     */
    private val _errors = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val errors: SharedFlow<Unit> = _errors.asSharedFlow()

    init {
        viewModelScope.launch { refresh() }
    }

    fun showError() {
        _errors.tryEmit(Unit)
    }

    /**
     * isLoading is cleared at the end even when showLoading is false; for example refresh(false,
     * false) fetches only the details, with no spinner.
     */
    suspend fun refresh(showLoading: Boolean = true, withNotificationSettings: Boolean = true) {
        if (showLoading) _state.update { it.copy(isLoading = true) }
        fetchProfileDetails()
        if (withNotificationSettings) fetchNotificationSettings()
        _state.update { it.copy(isLoading = false) }
    }

    suspend fun fetchProfileDetails() {
        when (val result = getProfileDetailsUseCase()) {
            is Result2.Success -> _state.update { it.copy(details = result.data) }
            is Result2.Error -> showError()
        }
    }

    suspend fun fetchNotificationSettings() {
        when (val result = getUserNotificationSettingsUseCase.fetchSettings()) {
            is Result2.Success -> _state.update { it.copy(notificationSettings = result.data) }
            is Result2.Error -> showError()
        }
    }

    /** The first-responder switch reads the account, which the details already carry. */
    suspend fun fetchShowFirstResponder() = fetchProfileDetails()

    fun reload() = viewModelScope.launch { refresh() }

    fun setTimeZone(id: String) = viewModelScope.launch { updateTimeZone(id) }

    fun setTimeFormat(format: TimeSettings.Format) = viewModelScope.launch { updateTimeFormat(format) }

    fun setShowMilliseconds(show: Boolean) = viewModelScope.launch { setMillisecondsTimeFormat(show) }

    fun setSupportPin(pin: String) = viewModelScope.launch { updateSupportPin(pin) }

    fun setNotifications(email: Boolean? = null, push: Boolean? = null) =
        viewModelScope.launch { updateNotificationSettings(email, push) }

    fun setFirstResponders(show: Boolean) = viewModelScope.launch { updateFirstResponders(show) }

    fun setPublicRoles(use: Boolean) = viewModelScope.launch { updateRolesSetting(use) }
}
