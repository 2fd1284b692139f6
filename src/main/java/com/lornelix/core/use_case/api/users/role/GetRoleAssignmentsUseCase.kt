/*
 * Fetches one page of role assignments, optionally narrowed by role and user ids, on the injected
 * dispatcher. The count use case calls it with pageSize 1 and reads only totalSize.
 */
package com.lornelix.core.use_case.api.users.role

import com.lornelix.core.api.users.role.RoleApi
import com.lornelix.core.api.users.role.RoleAssignmentApi
import com.lornelix.core.api.users.role.RoleAssignmentRemoteDataSource
import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.users.role.RoleAssignment
import com.lornelix.core.network.v3.ApiClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Use case for getting role assignments from the API
 */
class GetRoleAssignmentsUseCase(
    api: RoleApi = ApiClient.retrofit.create(RoleApi::class.java),
    private val repository: RoleAssignmentApi = RoleAssignmentRemoteDataSource(api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Fetch a page of role assignments, optionally filtered by roles and users
     */
    suspend fun fetchRoleAssignments(roleIds: List<String>? = null, userIds: List<String>? = null, pageToken: String? = null, pageSize: Int? = null): PagedResponse<RoleAssignment> = withContext(dispatcher) {
        // The arguments are forwarded in the repository's order, pageSize, pageToken, userIds,
        // roleIds, which differs from this method's parameter order. Nulls pass through unchanged,
        // and !! throws if the repository returns null.
        repository.getRoleAssignments(
            pageSize,
            pageToken,
            userIds,
            roleIds,
        )!!
    }
}
