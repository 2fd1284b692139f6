package com.lornelix.core.ui.users.permission

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.users.Permissions
import com.lornelix.core.use_case.users.UpdateUserPermissionsUseCase
import com.lornelix.core.util.Result3 as Result
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * A ViewModel that manages the state and interactions for editing user permissions.
 * It handles loading states, permission modifications and updates to the user's permissions.
 *
 * @property updateUserPermissionsUseCase The use case responsible for updating user permissions.
 * @property sessionManager Provides access to current user session information.
 */
class UserAddPermissionGroupViewModel(
    private val updateUserPermissionsUseCase: UpdateUserPermissionsUseCase = UpdateUserPermissionsUseCase(),
    private val sessionManager: SessionManager = SessionManager,
) : ViewModel() {

    private val loading = MutableStateFlow(false)

    private val isLoading = loading.asStateFlow()

    private val updateEvents = MutableSharedFlow<Result<Exception>>()
    private val updateEventsFlow = updateEvents.asSharedFlow()

    private val userPermissions = MutableStateFlow<Permissions?>(null)
    private val userPermissionsFlow = userPermissions.asStateFlow()

    fun getLoadingFlow() = isLoading
    fun getUserPermissionsFlow() = userPermissionsFlow
    fun getUpdateResults() = updateEventsFlow

    // Check if current user is master
    fun isCurrentUserMaster(): Boolean {
        // A missing user or a zero or negative isMaster value counts as not master.
        return (sessionManager.user?.isMaster ?: 0) > 0
    }

    // Check if permission is allowed
    fun isNodeAllowed(node: PermissionNode): Boolean {
        val currentPermissions = getCurrentPermissions() ?: return false
        val selectedPermissions = userPermissionsFlow.value ?: return false
        // Allowed only if the signed-in user holds this permission and matches at least as many
        // ancestors for it as the edited set does.
        return node.isSelected?.invoke(currentPermissions) == true &&
                node.countMatchingAncestors(currentPermissions) >= node.countMatchingAncestors(selectedPermissions)
    }

    // Get access level
    fun getAccessLevel(node: PermissionNode): Int {
        val currentPermissions = getCurrentPermissions() ?: return 0
        // Returns 0 when no session user exists.
        return node.countSelectedAncestors(currentPermissions, isCurrentUserMaster())
    }

    // Get visible permission nodes based on groupTitleRes
    fun getVisiblePermissionNodes(groupTitleRes: Int): List<PermissionNode> {
        val currentPermissions = getCurrentPermissions() ?: return emptyList()

        // Lists only descendants of the group whose title matches, limited to what the signed-in
        // user holds and may grant; an unknown title gives an empty list.
        return PermissionNodeHelper.buildRootNode()
            .findNodeByTitleRes(groupTitleRes)
            ?.getDescendants()
            ?.filter { it.isSelected?.invoke(currentPermissions) == true && it.isAllowedFor(isCurrentUserMaster()) }
            ?: emptyList()
    }

    // Store a copy of the edited permissions
    fun setPermissions(permissions: Permissions) {
        // A copy is stored, so later changes to the caller's object do not reach the stored value.
        userPermissions.value = permissions.copy()
    }

    // Save updated permissions
    fun updateUserPermissions(userId: String): Job = viewModelScope.launch {
        loading.value = true
        // With no permissions set yet, the save is skipped and loading is reset without emitting
        // any result.
        val updatedPermissions = userPermissions.value ?: run {
            loading.value = false
            return@launch
        }

        // The use case result, success or error, goes to collectors of getUpdateResults; emit
        // suspends until subscribers take it.
        updateEvents.emit(
            updateUserPermissionsUseCase(
                userId = userId,
                permissions = updatedPermissions
            )
        )

        // Loading is cleared only after the result has been emitted.
        loading.value = false
    }

    fun getCurrentPermissions(): Permissions? {
        // Permissions come from the signed-in user, not from the user being edited.
        val currentUser = sessionManager.currentUser ?: return null
        return currentUser.permissions
    }
}
