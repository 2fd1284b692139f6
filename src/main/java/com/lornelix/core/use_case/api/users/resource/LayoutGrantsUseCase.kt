/*
 * Builds a paged stream of layouts, each paired with its resource grant, by handing the layout
 * fetcher and the LAYOUT grant type to the shared grant-paging API. A selector reading each
 * layout's id goes along with them. Both collaborators are constructor parameters with defaults,
 * so another paging source or layout fetcher can be injected in their place.
 */
package com.lornelix.core.use_case.api.users.resource

import androidx.paging.PagingData
import com.lornelix.core.api.users.resource.ResourceGrantConstants
import com.lornelix.core.api.users.resource.ResourceGrantPagerFactory
import com.lornelix.core.api.users.resource.ResourceGrantPagingApi
import com.lornelix.core.model.layout.LayoutV3
import com.lornelix.core.model.users.resource.ItemToResourceGrant
import com.lornelix.core.model.users.resource.ResourceGrant
import com.lornelix.core.use_case.api.layout.GetLayoutsUseCase
import kotlinx.coroutines.flow.Flow

/**
 * Use case to page layouts together with their resource grants
 */
class LayoutGrantsUseCase(
    private val getLayouts: GetLayoutsUseCase = GetLayoutsUseCase(),
    private val repository: ResourceGrantPagingApi = ResourceGrantPagerFactory()
) {
    /**
     * Page size is always DEFAULT_PAGE_SIZE. Filter and pageToken are forwarded as given, null
     * included, and the last argument is always null. The type argument is spelled out here, while
     * the location variant infers it from the declared return type.
     */
    fun pagedLayoutGrants(
        filter: String? = null,
        pageToken: String? = null
    ): Flow<PagingData<ItemToResourceGrant<LayoutV3>>> =
        repository.getItemToResourceGrantPaging<LayoutV3>(
            ResourceGrant.Type.LAYOUT,
            getLayouts,
            { it.id },
            ResourceGrantConstants.DEFAULT_PAGE_SIZE,
            filter,
            pageToken,
            null,
        )
}
