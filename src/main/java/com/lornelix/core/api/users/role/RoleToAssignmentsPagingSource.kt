package com.lornelix.core.api.users.role

import com.lornelix.core.api.EenPagingSource
import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.copy
import com.lornelix.core.model.users.role.RoleToAssignment
import com.lornelix.core.use_case.api.users.role.GetRoleAssignmentsUseCase
import com.lornelix.core.use_case.api.users.role.GetRolesUseCase

/**
 * Paging source that fetches Roles along with information of its RoleAssignment.
 *
 * It fetches all Roles with pagination and populates information about the RoleAssignment if present.
 *
 *  @param assigneeId represents the assignee. Used to fetch RoleAssignment
 *  @param pageSize Number of items fetched per page.
 */
class RoleToAssignmentsPagingSource(
    private val assigneeId: String? = null,
    pageSize: Int,
    private val getRoles: GetRolesUseCase = GetRolesUseCase(),
    private val getAssignments: GetRoleAssignmentsUseCase = GetRoleAssignmentsUseCase(),
) : EenPagingSource<RoleToAssignment>(pageSize) {
    /**
     * Roles drive the paging here; the token and pageSize apply only to the roles request.
     */
    override suspend fun fetchPage(pageToken: String, pageSize: Int): PagedResponse<RoleToAssignment> {
        val rolesPage = getRoles(cursor = pageToken, limit = pageSize)!!
        // Assignments are fetched only when an assigneeId is given, limited to the roles on this
        // page, so their count is bounded by the page size.
        val assignmentsPage = assigneeId?.let {
            getAssignments.fetchRoleAssignments(
                userIds = listOf(it),
                roleIds = rolesPage.results.map { role -> role.id },
            )
        }

        // Each role takes the first assignment with its roleId, or null when none exists;
        // totalSize is repeated from the roles page on every element.
        return rolesPage.copy(
            results = rolesPage.results.map { role ->
                RoleToAssignment(
                    role = role,
                    assignment = assignmentsPage?.results?.find { it.roleId == role.id },
                    totalSize = rolesPage.totalSize,
                )
            },
        )
    }
}
