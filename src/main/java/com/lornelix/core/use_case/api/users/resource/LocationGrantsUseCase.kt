/*
 * Builds a paged stream of locations, each paired with its resource grant, mirroring the layout
 * version. It passes the location fetcher, the LOCATION grant type and an id selector to the
 * shared grant-paging API.
 */
package com.lornelix.core.use_case.api.users.resource

import androidx.paging.PagingData
import com.lornelix.core.api.users.resource.ResourceGrantConstants
import com.lornelix.core.api.users.resource.ResourceGrantPagerFactory
import com.lornelix.core.api.users.resource.ResourceGrantPagingApi
import com.lornelix.core.model.users.Location
import com.lornelix.core.model.users.resource.ItemToResourceGrant
import com.lornelix.core.model.users.resource.ResourceGrant
import com.lornelix.core.use_case.location.GetLocationsUseCase
import kotlinx.coroutines.flow.Flow

class LocationGrantsUseCase(
    private val getLocations: GetLocationsUseCase = GetLocationsUseCase(),
    private val repository: ResourceGrantPagingApi = ResourceGrantPagerFactory()
) {
    /**
     * LocationGrantsUseCase infers the paging call's type argument from the declared return type.
     * Page size is fixed at DEFAULT_PAGE_SIZE, filter and pageToken pass through unchanged, and
     * the trailing argument is always null.
     */
    fun pagedLocationGrants(
        filter :String? = null,
        pageToken: String? = null
    ) : Flow<PagingData<ItemToResourceGrant<Location>>> =
        repository.getItemToResourceGrantPaging(
            ResourceGrant.Type.LOCATION,
            getLocations,
            { it.id },
            ResourceGrantConstants.DEFAULT_PAGE_SIZE,
            filter,
            pageToken,
            null,
        )
}
