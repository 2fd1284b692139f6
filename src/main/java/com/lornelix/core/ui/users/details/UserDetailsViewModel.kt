/*
 * Loads one user and the counts shown on their details screen, and keeps them in a single state
 * flow that the screen observes. load must run first: it stores the id that every later action
 * reads, fetches the user, then starts the grant counts and the role lookup. Access period,
 * permission and role changes call load again after they succeed, so the whole state is rebuilt
 * rather than patched. Only the login switch and the role toggle edit the state in place.
 */
package com.lornelix.core.ui.users.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.api.users.UsersApi
import com.lornelix.core.api.users.UsersRepositoryV3
import com.lornelix.core.model.users.LoginSchedule
import com.lornelix.core.model.users.LoginStatus
import com.lornelix.core.model.users.Permissions
import com.lornelix.core.model.users.User
import com.lornelix.core.model.users.resource.ResourceGrant
import com.lornelix.core.ui.users.PermissionsResourceMessage
import com.lornelix.core.ui.users.ResourceInfo
import com.lornelix.core.ui.users.access_period.AccessPeriodViewModel
import com.lornelix.core.use_case.api.users.resource.GetResourceGrantsTotalSizeUseCase
import com.lornelix.core.use_case.api.users.role.GetAllRolesUseCase
import com.lornelix.core.use_case.api.users.role.GetRoleAssignmentsUseCase
import com.lornelix.core.use_case.api.users.role.GetUserRoleSettingsUseCase
import com.lornelix.core.use_case.users.DeleteUserUseCase
import com.lornelix.core.use_case.users.UpdateUserAccessPeriodUseCase
import com.lornelix.core.use_case.users.UpdateUserPermissionsUseCase
import com.lornelix.core.util.Result2
import com.lornelix.core.util.Result3
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * One user's details: the user, how many cameras, layouts, locations and accounts they may reach,
 * their login switch and schedule, and deleting them. Written from UserDetailsFragment's calls.
 */
class UserDetailsViewModel(
    private val repository: UsersRepositoryV3 = UsersRepositoryV3(ApiClient.retrofit.create(UsersApi::class.java)),
    private val grantsTotal: GetResourceGrantsTotalSizeUseCase = GetResourceGrantsTotalSizeUseCase(),
    private val deleteUserUseCase: DeleteUserUseCase = DeleteUserUseCase(),
    private val updateAccessPeriod: UpdateUserAccessPeriodUseCase = UpdateUserAccessPeriodUseCase(),
    private val updatePermissions: UpdateUserPermissionsUseCase = UpdateUserPermissionsUseCase(),
    private val roleSettings: GetUserRoleSettingsUseCase = GetUserRoleSettingsUseCase(),
    private val roleAssignments: GetRoleAssignmentsUseCase = GetRoleAssignmentsUseCase(),
    private val allRoles: GetAllRolesUseCase = GetAllRolesUseCase(),
    private val sessionManager: SessionManager = SessionManager,
) : ViewModel() {

    /**
     * Says which of the permissions and roles rows the screen shows and lets the user edit;
     * loadRoles sets every flag except canEditPermissions, which keeps its default.
     */
    data class Flags(
        val noRolesAssigned: Boolean = false,
        val showPermissions: Boolean = true,
        val showRoles: Boolean = false,
        val canEditRoles: Boolean = false,
        val canEditPermissions: Boolean = true,
    )

    data class UiState(
        val user: User? = null,
        val cameras: ResourceInfo? = null,
        val layouts: ResourceInfo? = null,
        val locations: ResourceInfo? = null,
        val accounts: ResourceInfo? = null,
        val permissions: ResourceInfo? = null,
        val rolesInfo: com.lornelix.core.ui.users.role.RolesInfo? = null,
        val flags: Flags = Flags(),
        val hideRows: Boolean? = null,
        val showLocations: Boolean = true,
        val accessPeriodText: String? = null,
    )

    private val mutableState = MutableStateFlow(UiState())
    val state: StateFlow<UiState> = mutableState.asStateFlow()

    /**
     * The one extra buffer slot lets emit go on without waiting while a collector is still
     * handling the previous event.
     */
    private val deleteEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val deleteUserEvents: SharedFlow<Boolean> = deleteEvents.asSharedFlow()

    /**
     * Set only by load; until then every action that needs an id returns without doing anything.
     */
    private var userId: String? = null

    fun load(userId: String?) {
        // A null id returns here, leaving the previous id and state untouched.
        this.userId = userId ?: return
        viewModelScope.launch {
            // A failed call or an empty body ends the load here, so the state keeps whatever it
            // held before.
            val user = repository.getUser(userId, User.Include.entries).getOrNull()?.body() ?: return@launch
            val admin = user.permissions?.administrator == true
            mutableState.update {
                it.copy(
                    user = user,
                    // A reseller master's users get accounts in place of cameras, layouts and locations.
                    hideRows = sessionManager.user?.isMaster == 1,
                    permissions = ResourceInfo(PermissionsResourceMessage.Permissions, user.permissions?.let(::grantedCount), admin),
                )
            }
            // reloadGrants starts its own coroutine, so the grant counts and the role lookup below
            // run side by side; count reads the user stored just above to decide the administrator
            // flag.
            reloadGrants()
            loadRoles(userId)
        }
    }

    /** A user whose role settings are on gets roles (their count of all assignable roles) in place of permissions. */
    private suspend fun loadRoles(userId: String) {
        // Roles count as enabled only on a successful response whose data says enabled; an error
        // or null data leaves permissions showing.
        val enabled = (roleSettings(userId) as? Result2.Success)?.data?.enabled == true
        val rolesInfo = if (enabled) {
            // A page size of one is enough because only totalSize is read; any exception counts as
            // zero assignments.
            val assigned = runCatching { roleAssignments.fetchRoleAssignments(userIds = listOf(userId), pageSize = 1).totalSize }.getOrDefault(0)
            // The total is null when fetching all roles fails.
            com.lornelix.core.ui.users.role.RolesInfo((allRoles.fetchAllRoles() as? Result2.Success)?.data?.size, assigned)
        } else null
        mutableState.update {
            it.copy(
                rolesInfo = rolesInfo,
                flags = it.flags.copy(
                    showRoles = enabled, showPermissions = !enabled, canEditRoles = enabled,
                    noRolesAssigned = rolesInfo?.effectiveCount == 0,
                ),
            )
        }
    }

    /**
     * Counts the fields of boxed Boolean type that hold true, found by reflection. For example,
     * three such fields set to true, one false and one null give 3. Primitive boolean fields do
     * not match the type check.
     */
    private fun grantedCount(permissions: Permissions): Int =
        Permissions::class.java.declaredFields.count { f ->
            f.type == Boolean::class.javaObjectType && f.apply { isAccessible = true }.get(permissions) == true
        }

    private suspend fun count(type: ResourceGrant.Type, message: PermissionsResourceMessage): ResourceInfo {
        // The administrator flag is read from the user in state at call time, and the total is
        // null while no id is stored.
        val admin = state.value.user?.permissions?.administrator == true
        return ResourceInfo(message, userId?.let { grantsTotal(type, it) }, admin)
    }

    /**
     * The four totals are fetched one after another and then written in one update, so the screen
     * sees them change together.
     */
    private fun reloadGrants() = viewModelScope.launch {
        val cameras = count(ResourceGrant.Type.CAMERA, PermissionsResourceMessage.Cameras)
        val layouts = count(ResourceGrant.Type.LAYOUT, PermissionsResourceMessage.Layouts)
        val locations = count(ResourceGrant.Type.LOCATION, PermissionsResourceMessage.Locations)
        val accounts = count(ResourceGrant.Type.ACCOUNT, PermissionsResourceMessage.Accounts)
        mutableState.update { it.copy(cameras = cameras, layouts = layouts, locations = locations, accounts = accounts) }
    }

    /**
     * Created on first use and used only to classify a schedule with getAccessHours.
     */
    private val periodRules by lazy { AccessPeriodViewModel() }

    /** The schedule's kind as the access period screen names it; null (always) when there is none. */
    fun accessHoursFor(schedule: LoginSchedule?): AccessPeriodViewModel.AccessHours? =
        schedule?.takeIf { it != LoginSchedule() }?.let(periodRules::getAccessHours)

    fun setAccessPeriodText(text: String) = mutableState.update { it.copy(accessPeriodText = text) }

    fun setAccessPeriod(schedule: LoginSchedule?) {
        val id = userId ?: return
        // Clears the shown text at once; the reload after a successful save brings the new
        // schedule back.
        mutableState.update { it.copy(accessPeriodText = null) }
        viewModelScope.launch {
            if (updateAccessPeriod(id, schedule) is Result3.Success) load(id)
        }
    }

    /** The details' switch reads "Login disabled" (checked while the login is not active): on turns the login off. */
    fun setLoginEnabled(disabled: Boolean) {
        val id = userId ?: return
        // The switch's checked value maps to blocked, and unchecked maps to active.
        val loginStatus = if (disabled) LoginStatus.BLOCKED else LoginStatus.ACTIVE
        viewModelScope.launch {
            // The local user is updated only when the call returns without throwing; otherwise the
            // state keeps the old status.
            runCatching { repository.setLoginStatus(id, loginStatus) }.onSuccess {
                mutableState.update { s ->
                    val status = s.user?.status?.copy(loginStatus = loginStatus)
                    s.copy(user = s.user?.copy(status = status))
                }
            }
        }
    }

    fun setPermissions(permissions: Permissions) {
        val id = userId ?: return
        viewModelScope.launch {
            if (updatePermissions(id, permissions) is Result3.Success) load(id)
        }
    }

    fun deleteUser(userId: String?) {
        viewModelScope.launch {
            // A null id emits false without calling the use case.
            deleteEvents.emit(userId != null && deleteUserUseCase(userId) is Result3.Success)
        }
    }

    fun onCamerasAdded() = reloadGrants()
    fun onLocationsAdded() = reloadGrants()
    fun onLayoutsAdded() = reloadGrants()
    fun onAccountsAdded() = reloadGrants()

    /**
     * Changes only which row is visible; canEditRoles and the role counts stay as they were until
     * the next load.
     */
    fun setRolesEnabled(enabled: Boolean) =
        mutableState.update { it.copy(flags = it.flags.copy(showRoles = enabled, showPermissions = !enabled)) }

    /**
     * Both reload the user, so the flags come back from the server's role settings.
     */
    fun onRolesEnabled() = userId?.let(::load)
    fun onRolesDisabled() = userId?.let(::load)
}
