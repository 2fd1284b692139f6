package com.lornelix.core.api.users.resource

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.lornelix.core.model.Sort
import com.lornelix.core.model.users.resource.ItemToResourceGrant
import com.lornelix.core.model.users.resource.ResourceGrant
import com.lornelix.core.use_case.api.PagedUseCase
import kotlinx.coroutines.flow.Flow

/**
 * Creates Pagers of combinations of items of the [ResourceGrant.Type] and ResourceGrants.
 * The items are fetched from [getItems].
 * [getItemId] is used to get the identity of an item.
 */
class ResourceGrantPagerFactory : ResourceGrantPagingApi {

    /**
     * The same pageSize feeds both PagingConfig and the paging source, so the requested page size
     * and the fetched page size stay in step.
     */
    override fun <T> getItemToResourceGrantPaging(
        type: ResourceGrant.Type,
        getItems: PagedUseCase<T>,
        getItemId: (T) -> String,
        pageSize: Int,
        resourceId: String?,
        userId: String?,
        sort: Sort?,
    ): Flow<PagingData<ItemToResourceGrant<T>>> {

        // The factory lambda builds a new paging source each time the Pager asks for one, such as
        // after invalidation, since a paging source cannot be reused once invalidated.
        return Pager(
            config = PagingConfig(pageSize = pageSize),
            pagingSourceFactory = {
                ItemToResourceGrantPagingSource(
                    resourceId = resourceId, userId = userId, pageSize = pageSize, type = type, getItems = getItems, getItemId = getItemId, sort = sort,
                )
            },
        ).flow
    }
}
