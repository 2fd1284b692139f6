package com.lornelix.core.api.users.role;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.lornelix.core.model.PagedResponse;
import com.lornelix.core.model.users.role.Role;
import com.lornelix.core.model.users.role.RoleAssignment;
import com.lornelix.core.model.users.role.RoleAssignmentUpdate;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Response;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Remote endpoints for roles and role assignments; paged calls use a page size and a cursor token.
 */
public interface RoleApi {
    /**
     * GET roles
     * @param pageSize The number of items to return
     * @param pageToken The cursor for obtaining the next page
     * @param include Properties of the role to include
     */
    @GET("/api/v3.0/roles")
    Object getRoles(
            @Query("pageSize") @Nullable final Integer pageSize,
            @Query("pageToken") @Nullable final String pageToken,
            @Query("include") @Nullable final String include,
            @NotNull final Continuation<? super PagedResponse<Role>> continuation
    );

    /**
     * Returns the raw response, so callers must check its status themselves; the path is lowercase
     * "bulkdelete", unlike the resource grant paths.
     */
    @POST("/api/v3.0/roleAssignments:bulkdelete")
    Object bulkDeleteRoleAssignments(@Body @NotNull final List<RoleAssignmentUpdate> roles, @NotNull final Continuation<? super Response<ResponseBody>> continuation);

    /**
     * Returns the raw response as well, so a failed status must be checked by the caller.
     */
    @POST("/api/v3.0/roleAssignments:bulkcreate")
    Object bulkCreateRoleAssignments(@Body @NotNull final List<RoleAssignmentUpdate> roles, @NotNull final Continuation<? super Response<ResponseBody>> continuation);

    /**
     * Get a page of role assignments
     * GET /roleAssignments
     *
     * @param userIds Optional list of user IDs to filter by
     * @param roleIds Optional list of role IDs to filter by
     * @param pageSize Optional page size
     * @param pageToken Optional pagination token
     *
     * @return PagedResponse<RoleAssignment> containing role assignments and next page token
     */
    @GET("/api/v3.0/roleAssignments")
    Object getRoleAssignmentsPage(
            @Query("userId__in") @Nullable final List<String> userIds,
            @Query("roleId__in") @Nullable final List<String> roleIds,
            @Query("pageSize") @Nullable final Integer pageSize,
            @Query("pageToken") @Nullable final String pageToken,
            @NotNull final Continuation<? super PagedResponse<RoleAssignment>> continuation
    );

    /**
     * Fills in defaulted arguments for the role calls from bit masks.
     */
    public static final class RoleApiDefaults {
        /**
         * Bits in mask: 0x1 page size, 0x2 page token, 0x4 include; each set bit passes null.
         */
        public static Object getRolesWithDefaults(final RoleApi roleApi, final Integer pageSize, final String pageToken, final String include, final Continuation continuation, final int mask, final Object unusedMarker) {
            // Any non-null marker throws.
            if (unusedMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: get");
            }
            return roleApi.getRoles((mask & 0x1) != 0x0 ? null : pageSize, (mask & 0x2) != 0x0 ? null : pageToken, (mask & 0x4) != 0x0 ? null : include, continuation);
        }

        /**
         * Bits in mask: 0x1 user ids, 0x2 role ids, 0x4 page size, 0x8 page token; each set bit
         * passes null.
         */
        public static Object getRoleAssignmentsPageWithDefaults(final RoleApi roleApi, final List userIds, final List roleIds, final Integer pageSize, final String pageToken, final Continuation continuation, final int mask, final Object unusedMarker) {
            // Any non-null marker throws.
            if (unusedMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRoleAssignments");
            }
            // With mask = 0xF no filter is sent, so the request is unfiltered and uses the server's
            // own page size.
            return roleApi.getRoleAssignmentsPage((mask & 0x1) != 0x0 ? null : userIds, (mask & 0x2) != 0x0 ? null : roleIds, (mask & 0x4) != 0x0 ? null : pageSize, (mask & 0x8) != 0x0 ? null : pageToken, continuation);
        }
    }
}
