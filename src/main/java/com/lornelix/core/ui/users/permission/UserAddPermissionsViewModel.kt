/*
 * Holds the permission set being edited in a StateFlow that is seeded once from navigation args.
 * The set is replaced directly, or, for the admin toggle, resolved through the node tree. With a
 * user id, the resolved set goes through the use case and is kept only on success; every result is
 * sent on errorEvents, and isLoading covers the call.
 */
package com.lornelix.core.ui.users.permission

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.users.Permissions
import com.lornelix.core.ui.users.PermissionsResourceMessage
import com.lornelix.core.use_case.users.UpdateUserPermissionsUseCase
import com.lornelix.core.util.Result3
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class UserAddPermissionsViewModel(
    private val updateUserPermissionsUseCase: UpdateUserPermissionsUseCase = UpdateUserPermissionsUseCase(),
    private val permissionsResourceMessage: PermissionsResourceMessage = PermissionsResourceMessage.Permissions,
    private val sessionManager: SessionManager = SessionManager,
) : ViewModel() {

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    private val _errorEvents = MutableSharedFlow<Result3<Exception>>()
    val errorEvents: SharedFlow<Result3<Exception>> = _errorEvents.asSharedFlow()

    private val _permissionsFlow = MutableStateFlow<Permissions?>(null)
    val permissionsFlow: StateFlow<Permissions?> = _permissionsFlow.asStateFlow()

    val rootNode: PermissionNode = PermissionNodeHelper.buildRootNode()

    /**
     * Returns early once a value exists, so a repeat call does not overwrite edits made since.
     */
    fun initFromArgs(args: UserAddPermissionsNavArgs) {
        if (_permissionsFlow.value != null) return
        val initial = args.permissions
        _permissionsFlow.value = initial.copy()
    }

    fun isAdministrator(): Boolean = sessionManager.currentUser?.permissions?.administrator == true

    /**
     * A missing user or isMaster counts as 0, which means not a reseller.
     */
    private fun isResellerUser(): Boolean = (sessionManager.user?.isMaster ?: 0) > 0

    /**
     * Returns without touching any state if nothing was seeded yet or the session lacks a user or
     * permissions. With a null userId, only the local value changes and no loading state is shown.
     */
    fun updateAdminPermission(userId: String?, adminNode: PermissionNode, isAdmin: Boolean): Job = viewModelScope.launch {
        val current = _permissionsFlow.value ?: return@launch
        val isResellerSession = isResellerUser()
        val user = sessionManager.currentUser ?: return@launch
        val sessionPermissions = user.permissions ?: return@launch

        val updated = adminNode.resolvePermissions(isAdmin, isResellerSession, current, sessionPermissions)
        if (userId == null) {
            _permissionsFlow.value = updated
            return@launch
        }

        _isLoading.value = true

        val result = updateUserPermissionsUseCase(userId, updated)
        if (result is Result3.Success) {
            _permissionsFlow.value = updated
        }
        // Success results are emitted as well. With no collectors, emit on this flow without
        // replay drops the value.
        _errorEvents.emit(result)

        _isLoading.value = false
    }

    fun updatePermissions(permissions: Permissions) {
        _permissionsFlow.value = permissions.copy()
    }

    fun isSectionVisible(sectionNode: PermissionNode): Boolean {
        val user = sessionManager.currentUser ?: return false
        val sessionPermissions = user.permissions ?: return false
        // Both arguments come from the current user's permissions, so the section shows when at
        // least one node in it is granted to the session.
        val count = sectionNode.countMatchingNodes(sessionPermissions, userPermissionsOrEmpty())
        return count > 0
    }

    fun userPermissionsOrEmpty(): Permissions = sessionManager.currentUser?.permissions ?: Permissions()

    fun getTitle(resId: Int, getString: (Int) -> String): String =
        permissionsResourceMessage.resolveLabel(false, resId, getString)
}
