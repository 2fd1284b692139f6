package com.lornelix.core.use_case.api.users.role

import com.lornelix.core.api.users.role.RoleAssignmentApi
import com.lornelix.core.api.users.role.RoleAssignmentRemoteDataSource
import com.lornelix.core.api.users.role.RoleApi
import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.users.role.Role
import com.lornelix.core.network.v3.ApiClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Use case to get a list of roles.
 *
 * Every request includes [Role.Include.ASSIGNABLE] and [Role.Include.NOTES].
 *
 * @param api The [RoleApi] to use for fetching the roles.
 * @param repository The [RoleAssignmentApi] to use for fetching the roles.
 */
class GetRolesUseCase(
    api: RoleApi = ApiClient.retrofit.create(RoleApi::class.java),
    private val repository: RoleAssignmentApi = RoleAssignmentRemoteDataSource(api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Use case to get a list of roles.
     *
     * @param cursor The cursor to use for [repository] page retrieval.
     * @param limit The page size to use for [repository] page retrieval.
     */
    suspend operator fun invoke(
        cursor: String? = null,
        limit: Int = PAGE_SIZE,
    ): PagedResponse<Role>? = withContext(dispatcher) {
        // The repository call runs on the injected dispatcher, so callers on the main thread don't
        // block. A null result is passed straight through, not turned into an error here.
        repository.getRolesPage(
            limit,
            cursor,
            DEFAULT_INCLUDES,
        )
    }

    private companion object {
        /**
         * Fixed includes, so every caller gets assignable and notes data on each role and cannot
         * ask for less.
         */
        private val DEFAULT_INCLUDES =
            listOf(Role.Include.ASSIGNABLE, Role.Include.NOTES)

        /**
         * Default page size when the caller passes no limit. Callers may still pass any other
         * value.
         */
        private const val PAGE_SIZE = 20
    }
}
