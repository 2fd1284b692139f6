/*
 * Gathers the fields for a new user in one immutable UiState held in a state flow, and sends them
 * through the add-user use case. The starting state comes from the session user and the account's
 * role settings. Construction then starts loading roles, which pre-selects the default roles as
 * grant changes. Callers edit the state through updateState and setAccessPeriod, read it back
 * through uiState and the check helpers, then call addUser, whose result is emitted on errors.
 */
package com.lornelix.core.ui.users.new_user

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.accounts.Account
import com.lornelix.core.model.users.AccessPeriodItem
import com.lornelix.core.model.users.LoginSchedule
import com.lornelix.core.model.users.Permissions
import com.lornelix.core.ui.users.PermissionsResourceMessage
import com.lornelix.core.ui.users.ResourceInfo
import com.lornelix.core.ui.users.ResourceGrantChange
import com.lornelix.core.ui.users.access_period.AccessPeriodFragment
import com.lornelix.core.ui.users.role.RolesInfo
import com.lornelix.core.use_case.api.users.role.GetAllRolesUseCase
import com.lornelix.core.use_case.users.AccountRolesUseCase
import com.lornelix.core.use_case.users.AddUserUseCase
import com.lornelix.core.util.Result2 as Result
import com.lornelix.core.util.Result3
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import permissions.PermissionsCounter

class AddNewUserViewModel(
    private val addUserUseCase: AddUserUseCase = AddUserUseCase(),
    private val getPermissionsCount: PermissionsCounter = PermissionsCounter(),
    private val getAllRoles: GetAllRolesUseCase = GetAllRolesUseCase(),
    areRolesEnabledForAccount: AccountRolesUseCase = AccountRolesUseCase(),
    sessionManager: SessionManager = SessionManager,
) : ViewModel() {

    /**
     * Has no replay, so a result emitted while nothing is collecting errors is not delivered
     * later.
     */
    private val errorEvents = MutableSharedFlow<Result3<Exception>>()
    val errors = errorEvents.asSharedFlow()

    data class UiState(
        val loading: Boolean = false,
        val email: String? = null,
        val isMaster: Boolean? = null,
        val isLocationGroupEnabled: Boolean = false,
        val accounts: Account? = null,
        val permissions: Permissions = Permissions(),
        val rolesInfo: RolesInfo = RolesInfo(),
        val permissionsInfo: ResourceInfo = ResourceInfo(PermissionsResourceMessage.Permissions, 0),
        val camerasInfo: ResourceInfo = ResourceInfo(PermissionsResourceMessage.Cameras),
        val layoutsInfo: ResourceInfo = ResourceInfo(PermissionsResourceMessage.Layouts),
        val locationsInfo: ResourceInfo = ResourceInfo(PermissionsResourceMessage.Locations),
        val accountsInfo: ResourceInfo = ResourceInfo(PermissionsResourceMessage.Accounts),
        val firstName: String? = null,
        val lastName: String? = null,
        val isAccountSuperUser: Int = 0,
        val userSelectedAccess: String? = null,
        val loginSchedule: LoginSchedule? = null,
        val customAccessPeriodList: List<AccessPeriodItem>? = null,
        val areRolesEnabled: Boolean = false
    ) {
        // Null and empty both count as missing, so a first name of "A" with a null last name gives
        // true.
        fun hasAnyName(): Boolean = !firstName.isNullOrEmpty() || !lastName.isNullOrEmpty()
    }

    /**
     * isMaster and isLocationGroupEnabled are true only when the session user's field equals 1, so
     * a null user gives false. Roles are enabled only when the account has role settings and the
     * session is not a master account.
     */
    private val state = MutableStateFlow(
        UiState(
            isMaster = sessionManager.user?.isMaster == 1,
            isLocationGroupEnabled = sessionManager.user?.editLocationGroup == 1,
            areRolesEnabled = areRolesEnabledForAccount.hasEnabledRoleSettings() && !sessionManager.isMasterAccount
        )
    )

    val uiState = state.asStateFlow() // holds the data for display

    init {
        fetchRoles()
    }

    /**
     * Each argument is read from the state at call time, so edits made after this point are not
     * sent. The result goes to errors whether it succeeded or failed, and loading is cleared only
     * after that emit returns.
     */
    fun addUser() = viewModelScope.launch {
        updateState { it.copy(loading = true) }

        val result = addUserUseCase(
            uiState.value.firstName,
            uiState.value.lastName,
            uiState.value.email,
            uiState.value.permissions,
            uiState.value.loginSchedule,
            uiState.value.camerasInfo.changes,
            uiState.value.layoutsInfo.changes,
            uiState.value.locationsInfo.changes,
            uiState.value.accountsInfo.changes,
            uiState.value.rolesInfo.changes
        )
        errorEvents.emit(result)

        updateState { it.copy(loading = false) }
    }

    fun fetchRoles() = viewModelScope.launch {
        // Returning here leaves rolesInfo at its default and never sets loading.
        if (!uiState.value.areRolesEnabled) return@launch

        state.update { it.copy(loading = true) }

        val rolesResult = getAllRoles.fetchAllRoles()
        // On failure nothing is emitted and rolesInfo keeps its earlier changes, so only the
        // loading flag changes.
        if (rolesResult is Result.Success) {
            // Roles marked as default are granted to the new user up front
            val defaultRoles = rolesResult.data.filter { it.default }.map {
                ResourceGrantChange(id = it.id, grant = true)
            }
            // Replaces any earlier role changes. For example, roles A (default) and B give changes
            // of [A granted].
            state.update { it.copy(rolesInfo = it.rolesInfo.copy(changes = defaultRoles)) }
        }

        state.update { it.copy(loading = false) }
    }

    fun countPermissions(permissions: Permissions): Int {
        return getPermissionsCount.count(permissions)
    }

    fun isEmailEmpty(): Boolean = uiState.value.email.isNullOrEmpty()
    fun isFirstNameEmpty(): Boolean = uiState.value.firstName.isNullOrEmpty()
    fun isLastNameEmpty(): Boolean = uiState.value.lastName.isNullOrEmpty()
    /**
     * Needs at least two characters, so an email of "a" passes isEmailEmpty as non-empty but fails
     * hasEmail.
     */
    fun hasEmail(): Boolean = (uiState.value.email?.length ?: 0) > 1
    fun hasFirstName(): Boolean = (uiState.value.firstName?.length ?: 0) > 1
    fun hasLastName(): Boolean = (uiState.value.lastName?.length ?: 0) > 1
    fun isAdministrator(): Boolean = state.value.permissions.administrator == true

    /**
     * Sets only the access type and the schedule, and leaves customAccessPeriodList as it was.
     */
    fun setAccessPeriod(result: AccessPeriodFragment.Result) = updateState { state ->
        state.copy(
            userSelectedAccess = result.selectedAccessType,
            loginSchedule = result.loginSchedule
        )
    }

    companion object

    /**
     * Applies action to the current value and stores the returned copy. Fields the action does not
     * copy over keep their old values.
     */
    fun updateState(action:(UiState)->UiState) {
        state.value = action(state.value)
    }

}
