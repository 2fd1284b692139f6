package com.lornelix.core.api.users.role;

import androidx.paging.PagingData;

import com.lornelix.core.api.BatchApi;
import com.lornelix.core.model.PagedResponse;
import com.lornelix.core.model.users.role.Role;
import com.lornelix.core.model.users.role.RoleAssignment;
import com.lornelix.core.model.users.role.RoleAssignmentUpdate;
import com.lornelix.core.model.users.role.RoleToAssignment;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Role assignment access built on the batch API; it combines paged roles with their assignments.
 */
public interface RoleAssignmentApi extends BatchApi<RoleAssignmentUpdate> {
    /**
     * GET a page of roles
     * @param pageSize The number of items to return
     * @param pageToken The cursor for obtaining the next page
     * @param includes List Role include properties to include in the response
     * @return PagedResponse<Role> containing roles and next page token
     */
    Object getRolesPage(
            @Nullable final Integer pageSize,
            @Nullable final String pageToken,
            @Nullable final List<? extends Role.Include> includes,
            @NotNull final Continuation<? super PagedResponse<Role>> continuation
    );

    /**
     * Retrieves paginated role assignments with role details.
     *
     * @param pageSize Number of roles per page
     * @param include Role include properties to include in the response
     * @return Flow of PagingData with RoleToAssignment items
     */
    @NotNull
    Flow<PagingData<RoleToAssignment>> getRoleToAssignments(
            final int pageSize,
            @Nullable final String include
    );

    /**
     * Get role assignments for given user ids and/or role ids.
     *
     * @param userIds List of user IDs to filter by
     * @param roleIds List of role IDs to filter by
     * @param pageSize Optional page size
     * @param pageToken Optional pagination token
     * @return PagedResponse<RoleAssignment> containing role assignments and next page token
     */
    Object getRoleAssignments(
            @Nullable final Integer pageSize,
            @Nullable final String pageToken,
            @Nullable final List<String> userIds,
            @Nullable final List<String> roleIds,
            @NotNull final Continuation<? super PagedResponse<RoleAssignment>> continuation
    );

    /**
     * Fills in defaulted arguments for the role assignment calls from bit masks.
     */
    public static final class RoleAssignmentApiDefaults {
        /**
         * Bits in mask: 0x1 page size, 0x2 page token, 0x4 includes; each set bit passes null.
         */
        public static Object getRolesPageWithDefaults(final RoleAssignmentApi roleAssignmentApi, final Integer pageSize, final String pageToken, final List includes, final Continuation continuation, final int mask, final Object unusedMarker) {
            // Any non-null marker throws.
            if (unusedMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: get");
            }
            return roleAssignmentApi.getRolesPage((mask & 0x1) != 0x0 ? null : pageSize, (mask & 0x2) != 0x0 ? null : pageToken, (mask & 0x4) != 0x0 ? null : includes, continuation);
        }

        /**
         * Bits in mask: 0x1 page size, 0x2 page token, 0x4 user ids, 0x8 role ids. Here page size
         * comes first, unlike the order in RoleApi.
         */
        public static Object getRoleAssignmentsWithDefaults(final RoleAssignmentApi roleAssignmentApi, final Integer pageSize, final String pageToken, final List userIds, final List roleIds, final Continuation continuation, final int mask, final Object unusedMarker) {
            // Any non-null marker throws.
            if (unusedMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRoleAssignments");
            }
            return roleAssignmentApi.getRoleAssignments((mask & 0x1) != 0x0 ? null : pageSize, (mask & 0x2) != 0x0 ? null : pageToken, (mask & 0x4) != 0x0 ? null : userIds, (mask & 0x8) != 0x0 ? null : roleIds, continuation);
        }

        /**
         * Only bit 0x2, for include, is read; the page size has no default and always passes
         * through.
         */
        public static Flow getRoleToAssignmentsWithDefaults(final RoleAssignmentApi roleAssignmentApi, final int pageSize, final String include, final int mask, final Object unusedMarker) {
            // Any non-null marker throws.
            if (unusedMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRoleToAssignments");
            }
            return roleAssignmentApi.getRoleToAssignments(pageSize, (mask & 0x2) != 0x0 ? null : include);
        }
    }
}
