package com.lornelix.core.use_case.api.users.role

import androidx.paging.PagingData
import com.lornelix.core.api.users.role.RoleAssignmentApi
import com.lornelix.core.api.users.role.RoleAssignmentRemoteDataSource
import com.lornelix.core.api.users.role.RoleApi
import com.lornelix.core.model.users.role.RoleToAssignment
import com.lornelix.core.network.v3.ApiClient
import kotlinx.coroutines.flow.Flow

/**
 * Use case to get a paginated list of role assignments.
 *
 * @param api The API client to use for the repository.
 * @param repository The repository to use for the use case.
 */
class PagedRoleAssignmentsUseCase(
    api: RoleApi = ApiClient.retrofit.create(RoleApi::class.java),
    private val repository: RoleAssignmentApi = RoleAssignmentRemoteDataSource(api),
) {

    /**
     * Get a paginated list of role assignments.
     *
     * @param roleId The ID of the role to get assignments for.
     */
    operator fun invoke(
        roleId: String? = null,
    ): Flow<PagingData<RoleToAssignment>> = repository.getRoleToAssignments(
        PAGE_SIZE,
        roleId,
    )

    /**
     * No dispatcher is injected here, because the call only builds a Flow. Paging does the loading
     * when the Flow is collected.
     */
    private companion object {
        // Each page request asks for 20 items. A null roleId is passed through to the repository
        // unchanged.
        private const val PAGE_SIZE = 20
    }
}
