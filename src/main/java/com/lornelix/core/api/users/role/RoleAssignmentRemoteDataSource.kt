/*
 * Backs RoleAssignmentApi with RoleApi: bulk create and delete forward the update lists unchanged,
 * role and assignment page queries pass their filters through and assert a non-null reply, and
 * getRoleToAssignments builds a Pager whose factory makes a fresh RoleToAssignmentsPagingSource
 * whenever paging needs a new source.
 */
package com.lornelix.core.api.users.role

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.lornelix.core.model.users.role.Role
import com.lornelix.core.model.users.role.RoleAssignmentUpdate
import com.lornelix.core.model.users.role.RoleToAssignment
import kotlinx.coroutines.flow.Flow

class RoleAssignmentRemoteDataSource(
    private val api: RoleApi,
) : RoleAssignmentApi {

    override suspend fun uploadItems(items: List<RoleAssignmentUpdate>) {
        api.bulkCreateRoleAssignments(items)
    }

    override suspend fun deleteItems(items: List<RoleAssignmentUpdate>) {
        api.bulkDeleteRoleAssignments(items)
    }

    /**
     * Includes are sent as their value strings joined by commas, so two includes become "a,b"; a
     * null list sends null.
     */
    override suspend fun getRolesPage(pageSize: Int?, pageToken: String?, includes: List<Role.Include>?) =
        api.getRoles(pageSize, pageToken, includes?.joinToString(separator = ",") { it.value })!!

    override fun getRoleToAssignments(
        pageSize: Int,
        assigneeId: String?,
    ): Flow<PagingData<RoleToAssignment>> = Pager(
        config = PagingConfig(pageSize = pageSize),
        pagingSourceFactory = { RoleToAssignmentsPagingSource(assigneeId = assigneeId, pageSize = pageSize) },
    ).flow

    /**
     * Unlike getRolesPage, the id lists go to the API as lists rather than joined into one string.
     */
    override suspend fun getRoleAssignments(
        pageSize: Int?,
        pageToken: String?,
        assigneeIds: List<String>?,
        roleIds: List<String>?,
    ) = api.getRoleAssignmentsPage(
        assigneeIds,
        roleIds,
        pageSize,
        pageToken,
    )!!

    companion object {
        /** The include query value of a role section. */
        @JvmStatic fun includeValue(include: Role.Include): String = include.value
    }
}
