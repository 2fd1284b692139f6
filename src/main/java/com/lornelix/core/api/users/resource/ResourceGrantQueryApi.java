package com.lornelix.core.api.users.resource;

import com.lornelix.core.api.BatchApi;
import com.lornelix.core.model.PagedResponse;
import com.lornelix.core.model.users.resource.ResourceGrant;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Paged batch get API of {@link ResourceGrant}
 */
public interface ResourceGrantQueryApi extends BatchApi<ResourceGrant> {

    /**
     * Gets a page of resource grants
     */
    Object getResourceGrantPage(
            @Nullable final Integer pageSize,
            @Nullable final String pageToken,
            @NotNull final ResourceGrant.Type resourceType,
            @Nullable final List<String> userIds,
            @Nullable final List<String> resourceIds,
            @NotNull final Continuation<? super PagedResponse<ResourceGrant>> continuation
    );

    /**
     * Fills in defaulted arguments for getResourceGrantPage from a bit mask.
     */
    public static final class ResourceGrantQueryApiDefaults {
        /**
         * Bits in mask: 0x1 page size, 0x2 page token, 0x8 user ids, 0x10 resource ids; a set bit
         * passes null. The resource type has no default.
         */
        public static Object getResourceGrantPageWithDefaults(final ResourceGrantQueryApi resourceGrantQueryApi, final Integer pageSize, final String pageToken, final ResourceGrant.Type type, final List userIds, final List resourceIds, final Continuation continuation, final int mask, final Object unusedMarker) {
            // Any non-null marker throws.
            if (unusedMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: get");
            }
            // Bit 0x4 belongs to the resource type and is never read here.
            return resourceGrantQueryApi.getResourceGrantPage((mask & 0x1) != 0x0 ? null : pageSize, (mask & 0x2) != 0x0 ? null : pageToken, type, (mask & 0x8) != 0x0 ? null : userIds, (mask & 0x10) != 0x0 ? null : resourceIds, continuation);
        }
    }
}
