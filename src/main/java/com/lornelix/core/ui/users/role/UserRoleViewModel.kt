/*
 * Tracks per-role grant toggles for one user and saves them. initialize seeds a map of pending
 * changes once. isRoleEnabled reads that map before falling back to the stored assignment.
 * setRoleEnabled records only toggles that differ from that assignment, then enables saving when
 * the change list differs from the initial one. Results of saving and of switching back to
 * permissions are emitted on errors.
 */
package com.lornelix.core.ui.users.role

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.lornelix.core.model.users.role.RoleAssignment
import com.lornelix.core.model.users.role.RoleToAssignment
import com.lornelix.core.ui.users.ResourceGrantChange
import com.lornelix.core.use_case.api.users.role.PagedRoleAssignmentsUseCase
import com.lornelix.core.use_case.api.users.role.UpdateRoleAssignmentsUseCase
import com.lornelix.core.use_case.api.users.role.UpdateUserRoleSettingsUseCase
import com.lornelix.core.util.Result3
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UserRoleViewModel(
    private val getRoles: PagedRoleAssignmentsUseCase = PagedRoleAssignmentsUseCase(),
    private val updateRoleAssignments: UpdateRoleAssignmentsUseCase = UpdateRoleAssignmentsUseCase(),
    private val updateUserRoleSettings: UpdateUserRoleSettingsUseCase = UpdateUserRoleSettingsUseCase()
) : ViewModel() {

    /**
     * Maps role id to its desired grant state. It stays null until initialize runs, and until then
     * setRoleEnabled records nothing.
     */
    private var pendingChanges: HashMap<String, Boolean>? = null
    private val uiState = MutableStateFlow(State())
    val state: SharedFlow<State> = uiState.asStateFlow()

    private val mutableErrors = MutableSharedFlow<Result3<Exception>>()
    val errors: SharedFlow<Result3<Exception>> = mutableErrors.asSharedFlow()

    private var initialChanges: List<ResourceGrantChange> = emptyList()

    /**
     * Order follows the HashMap's iteration, not the order in which toggles were made.
     */
    val toResourceGrantChanges: List<ResourceGrantChange>
        get() = pendingChanges?.map { ResourceGrantChange(it.key, it.value) } ?: emptyList()

    fun getPagedRoles(userId: String? = null): Flow<PagingData<RoleToAssignment>> {
        return getRoles(userId)
    }

    /**
     * Initializes the pending changes only once; later calls are ignored.
     */
    fun initialize(changes: List<ResourceGrantChange>) {
        // Later calls return here, so toggles already made are not overwritten.
        if (pendingChanges != null) return
        initialChanges = changes
        pendingChanges = hashMapOf<String, Boolean>().apply {
            changes.forEach { change ->
                this[change.id] = change.grant
            }
        }
    }

    fun isRoleEnabled(id: String, assignment: RoleAssignment?): Boolean {
        val changes = pendingChanges
        if (changes != null) {
            // A pending entry wins over the stored assignment; e.g. an entry of true with a null
            // assignment returns true.
            changes[id]?.also { return it }
        }
        return assignment != null
    }

    /**
     * A toggle back to the stored state removes the entry, so the map holds only differences; e.g.
     * enabling an already assigned role drops its id.
     */
    fun setRoleEnabled(id: String, enabled: Boolean, assignment: RoleAssignment?) {
        if (enabled && assignment != null) {
            pendingChanges?.remove(id)
        } else if (!enabled && assignment == null) {
            pendingChanges?.remove(id)
        } else {
            pendingChanges?.put(id, enabled)
        }
        uiState.update {
            // Saving is enabled when the current change list is not equal to the list passed to
            // initialize.
            val hasChanges = toResourceGrantChanges != initialChanges
            it.copy(isSaveButtonEnabled = hasChanges)
        }
    }

    /**
     * Turns role mode off for the user and emits the use case result on errors.
     */
    fun switchBackToPermissions(userId: String) = viewModelScope.launch {
        mutableErrors.emit(updateUserRoleSettings(userId, enabled = false))
    }

    /**
     * Sends the current pending changes and emits the use case result on errors.
     */
    fun updateUserRoles(userId: String) = viewModelScope.launch {
        val resources = toResourceGrantChanges
        mutableErrors.emit(updateRoleAssignments(userId, resources))
    }

    data class State(
        val isSaveButtonEnabled: Boolean = false
    )
}
