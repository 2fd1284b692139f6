package com.lornelix.core.use_case.api.users.role

import com.lornelix.core.api.users.role.RoleAssignmentApi
import com.lornelix.core.api.users.role.RoleAssignmentRemoteDataSource
import com.lornelix.core.api.users.role.RoleApi
import com.lornelix.core.model.users.role.RoleAssignmentUpdate
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.ui.users.ResourceGrantChange
import com.lornelix.core.use_case.api.BulkUpdateUseCase
import com.lornelix.core.util.Result3
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Use case to update role assignments for a given [roleId] and a list of [changes].
 *
 * @param api The API client to use for the repository.
 * @param repository The repository to use for the use case.
 * @param bulkUpdate The use case to use for bulk update of role assignments.
 * @param dispatcher The [CoroutineDispatcher] to run the use case on.
 */
class UpdateRoleAssignmentsUseCase(
    api: RoleApi = ApiClient.retrofit.create(RoleApi::class.java),
    private val repository: RoleAssignmentApi = RoleAssignmentRemoteDataSource(api),
    private val bulkUpdate: BulkUpdateUseCase<RoleAssignmentUpdate> = BulkUpdateUseCase(
        repository
    ),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Update role assignments for a given [roleId] and a list of [changes].
     *
     * @param roleId The ID of the role to update.
     * @param changes The resource grant changes; granted ones are added, the others deleted.
     */
    suspend operator fun invoke(
        userId: String,
        roleAssignmentChanges: List<ResourceGrantChange>,
    ): Result3<out Exception> = withContext(dispatcher) {
        // The changes are split by granted: granted ones become additions and the rest become
        // deletions. Every change lands in exactly one list. An empty changes list yields two
        // empty lists, and what happens then depends on BulkUpdateUseCase.
        bulkUpdate(
            roleAssignmentChanges.filter { it.grant }.toRoleAssignmentUpdates(userId),
            roleAssignmentChanges.filter { !it.grant }.toRoleAssignmentUpdates(userId),
        )
    }

    /**
     * Each change maps to one update that pairs roleId with the change's resourceId. Duplicate
     * resource IDs are not merged, so duplicates reach bulkUpdate unchanged.
     */
    private fun List<ResourceGrantChange>.toRoleAssignmentUpdates(
        userId: String,
    ) = map { change ->
        RoleAssignmentUpdate(
            userId = userId,
            roleId = change.id
        )
    }
}
