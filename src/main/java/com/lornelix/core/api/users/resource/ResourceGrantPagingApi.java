package com.lornelix.core.api.users.resource;

import androidx.paging.PagingData;

import com.lornelix.core.model.Sort;
import com.lornelix.core.model.users.resource.ItemToResourceGrant;
import com.lornelix.core.model.users.resource.ResourceGrant;
import com.lornelix.core.use_case.api.PagedUseCase;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Paged view of resource grants, each paired with an item from an external paged source; the id
 * selector links item to grant.
 */
public interface ResourceGrantPagingApi {
    /**
     * Retrieves paginated resource grants with associated items.
     *
     * @param resourceType      The type of resource
     * @param itemsUseCase      External data source for paginated items
     * @param idSelector        Function to extract ID from item
     * @param pageSize          Number of items per page (defaults to DEFAULT_PAGE_SIZE)
     * @param userIds           Optional user ID filter
     * @param resourceIds       Optional resource ID filter
     * @param sort              Optional sorting parameters
     * @return Flow of PagingData with ItemToResourceGrant items
     */
    @NotNull
    <T> Flow<PagingData<ItemToResourceGrant<T>>>  getItemToResourceGrantPaging(
            @NotNull
            ResourceGrant.Type resourceType,
            @NotNull
            PagedUseCase<T> itemsUseCase,
            @NotNull
            Function1<? super T, String> idSelector,
            int pageSize ,
            @Nullable
            String userIds,
            @Nullable
            String resourceIds,
            @Nullable
            Sort sort
    );

    /**
     * Helper that fills in defaulted arguments from a bit mask before calling the interface
     * method.
     */
    public static final class ResourceGrantPagingApiDefaults {
        /**
         * Bits in mask mark omitted arguments: 0x8 page size, 0x10 user ids, 0x20 resource ids, 0x40
         * sort. The first three arguments have no default and are always passed through.
         */
        public static Flow getItemToResourceGrantPagingWithDefaults(final ResourceGrantPagingApi resourceGrantPagingApi, final ResourceGrant.Type type, final PagedUseCase useCase, final Function1 idSelector, final int pageSize, final String userIds, final String resourceIds, final Sort sort, final int mask, final Object unusedMarker) {
            // A non-null marker means a super call, which this helper rejects.
            if (unusedMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getItemToResourceGrantPaging");
            }
            // For example, mask = 0x18 uses page size 30 and passes null user ids, keeping the given
            // resource ids and sort.
            return resourceGrantPagingApi.getItemToResourceGrantPaging(type, useCase, idSelector, (mask & 0x8) != 0x0 ? ResourceGrantConstants.DEFAULT_PAGE_SIZE : pageSize, (mask & 0x10) != 0x0 ? null : userIds, (mask & 0x20) != 0x0 ? null : resourceIds, (mask & 0x40) != 0x0 ? null : sort);
        }
    }
}
