package com.lornelix.core.use_case.api.users.role

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * UseCase to get the amount of role assignments for a specific role
 */
class GetRoleAssignmentsCountUseCase(
    private val getRoleAssignments: GetRoleAssignmentsUseCase = GetRoleAssignmentsUseCase(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
    ) {

    /**
     * Count the amount of role assignments for a specific role ID.
     */
    suspend fun countRoleAssignments(roleId: String): Int = withContext(dispatcher) {
        // A page size of 1 keeps the transfer small, since only the total size is read. Any
        // exception is swallowed and reported as 0, so a failed request looks the same as a role
        // with no assignments.
        try {
            // request a single-item page and read the total size from it
            val response = getRoleAssignments.fetchRoleAssignments(
                roleIds = listOf(roleId),
                pageSize = 1
            )
            // return total size
            response.totalSize
        } catch (e: Exception) {
            0
        }
    }
}
