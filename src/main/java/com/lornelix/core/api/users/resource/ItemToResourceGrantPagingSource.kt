package com.lornelix.core.api.users.resource

import com.lornelix.core.api.EenPagingSource
import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.copy
import com.lornelix.core.model.Sort
import com.lornelix.core.model.users.resource.ItemToResourceGrant
import com.lornelix.core.model.users.resource.ResourceGrant
import com.lornelix.core.use_case.api.PagedUseCase
import com.lornelix.core.use_case.api.users.resource.GetResourceGrantsUseCase

/**
 * Paging source that fetches items from [getItems] and combines them with ResourceGrants of the given [resourceId] (if any).
 *
 * If there is no [resourceId], the given [getItemId] is ignored and the ResourceGrants are not fetched.
 *
 * @param resourceId optional, id of the Resource for which the ResourceGrants are fetched.
 * @param userId optional, id of the User passed to [getItems].
 * @param pageSize amount of items fetched per page.
 * @param type type of item.
 * @param getItems use case that fetches items.
 * @param getItemId function that gets the id of an item referenced in a ResourceGrant.
 * @param getResourceGrants use case that fetches ResourceGrants.
 * @param sort sort of the items.
 */
class ItemToResourceGrantPagingSource<T>(
    private val resourceId: String? = null,
    private val userId: String? = null,
    pageSize: Int,
    private val type: ResourceGrant.Type,
    private val getItems: PagedUseCase<T>,
    private val getItemId: (T) -> String,
    private val getResourceGrants: GetResourceGrantsUseCase = GetResourceGrantsUseCase(),
    private val sort: Sort? = null,
) : EenPagingSource<ItemToResourceGrant<T>>(pageSize) {

    override suspend fun fetchPage(
        pageToken: String,
        pageSize: Int,
    ): PagedResponse<ItemToResourceGrant<T>> {
        // Items are fetched first because their ids, read through getItemId, scope the grant
        // request to only the grants that can match this page.
        val itemPage = getItems.invoke(userId, pageToken, pageSize, sort)
        // Without a resourceId no grant request is made and every result carries a null grant;
        // getOrThrow turns a failed grant fetch into a failure of the whole page.
        val grantPage = resourceId?.let { resourceId ->
            getResourceGrants(
                type = type,
                ids = listOf(resourceId),
                otherIds = itemPage.results.map { resource -> getItemId(resource) },
            ).getOrThrow()
        }

        // copy keeps the item page's paging fields and replaces only the results, so paging
        // follows the item source, not the grant response.
        return itemPage.copy(
            results = itemPage.results.map { item ->
                val resourceGrant =
                    grantPage?.results?.find {
                        // A grant is matched when its resourceId equals the item's id; the first
                        // match wins, and an item with no match gets a null grant.
                        it.resourceId == getItemId(item)
                    }
                // Every element repeats the page's totalSize, so consumers can read the overall
                // count from any single element.
                ItemToResourceGrant(item, resourceGrant, itemPage.totalSize)
            },
        )
    }
}
