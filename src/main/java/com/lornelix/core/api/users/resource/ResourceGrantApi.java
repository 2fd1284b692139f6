package com.lornelix.core.api.users.resource;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.lornelix.core.model.PagedResponse;
import com.lornelix.core.model.users.resource.ResourceGrant;
import com.lornelix.core.model.users.resource.ResourceGrantBulkUpdateBody;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * REST API interface for resource grant operations.
 *
 * This interface defines API calls for resource grants with:
 * - API: RESTful endpoints for resource grants operations
 * - Paging: Page token based pagination support
 * - Bulk operations: Multiple grants creation and removal
 */
public interface ResourceGrantApi {

    // Bulk operations
    /**
     * Create multiple resource grants in bulk
     * POST /resourceGrants:bulkCreate
     *
     * @param grants List of resource grants to create
     * @return Unit on success
     */
    @POST("/api/v3.0/resourceGrants:bulkCreate")
    Object bulkCreateResourceGrants(@Body @NotNull final List<ResourceGrant> grants, @NotNull final Continuation<? super Unit> continuation);

    /**
     * Delete multiple resource grants in bulk
     * POST /resourceGrants:bulkDelete
     *
     * @param body ResourceGrantBulkUpdateBody containing the resource grants to delete
     * @return Unit on success
     */
    @POST("/api/v3.0/resourceGrants:bulkDelete")
    Object bulkDeleteResourceGrants(@Body @NotNull final ResourceGrantBulkUpdateBody body, @NotNull final Continuation<? super Unit> continuation);

    /**
     * get resource grants for given resource ids.
     * API: GET /resourceGrants
     *
     * @param resourceType The type of resources to get grants for
     * @param userIds Optional user IDs to filter by
     * @param resourceIds Optional resource IDs to filter by
     * @param pageSize Optional page size
     * @param pageToken Optional pagination token
     * @return PagedResponse<ResourceGrant> containing resource grants and next page token
     */
    @GET("/api/v3.0/resourceGrants")
    Object getResourceGrants(
            @Query("resourceType") @NotNull final String resourceType,
            @Query("userId__in") @Nullable final String userIds,
            @Query("resourceId__in") @Nullable final String resourceIds,
            @Query("pageSize") @Nullable final Integer pageSize,
            @Query("pageToken") @Nullable final String pageToken,
            @NotNull final Continuation<? super PagedResponse<ResourceGrant>> continuation
    );

    /**
     * Fills in defaulted query arguments for getResourceGrants from a bit mask.
     */
    public static final class ResourceGrantApiDefaults {
        /**
         * Bits in mask: 0x2 user ids, 0x4 resource ids, 0x8 page size, 0x10 page token; a set bit
         * passes null. The resource type and continuation always pass through.
         */
        public static Object getResourceGrantsWithDefaults(final ResourceGrantApi resourceGrantApi, final String resourceType, final String userIds, final String resourceIds, final Integer pageSize, final String pageToken, final Continuation continuation, final int mask, final Object unusedMarker) {
            // Any non-null marker throws before any request is made.
            if (unusedMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: get");
            }
            // A null query value leaves that filter out of the request, so mask = 0x1E asks only by
            // resource type with the server's own page size.
            return resourceGrantApi.getResourceGrants(resourceType, (mask & 0x2) != 0x0 ? null : userIds, (mask & 0x4) != 0x0 ? null : resourceIds, (mask & 0x8) != 0x0 ? null : pageSize, (mask & 0x10) != 0x0 ? null : pageToken, continuation);
        }
    }
}
