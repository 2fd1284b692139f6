/*
 * Supplies location data to the shared resource-access logic. It passes the LOCATION grant type,
 * the update use case and the session manager to ResourceAccessViewModel, and implements only
 * fetchItems. The constructor defaults build fresh use cases and use the SessionManager object, so
 * the class can be created without any arguments.
 */
package com.lornelix.core.ui.users.details.locations

import androidx.paging.PagingData
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.Sort
import com.lornelix.core.model.users.Location
import com.lornelix.core.model.users.resource.ItemToResourceGrant
import com.lornelix.core.model.users.resource.ResourceGrant
import com.lornelix.core.ui.users.ResourceAccessViewModel
import com.lornelix.core.use_case.api.users.resource.LocationGrantsUseCase
import com.lornelix.core.use_case.api.users.resource.UpdateResourceGrantsUseCase
import kotlinx.coroutines.flow.Flow

class UserAddLocationsViewModel(
    private val getLocations: LocationGrantsUseCase = LocationGrantsUseCase(),
    updateResourceGrants: UpdateResourceGrantsUseCase = UpdateResourceGrantsUseCase(),
    sessionManager: SessionManager = SessionManager
) : ResourceAccessViewModel<Location>(
    type = ResourceGrant.Type.LOCATION,
    updateResourceGrants = updateResourceGrants,
    sessionManager = sessionManager
) {
    /**
     * Name and filter go to the paged location-grants query; sort is not forwarded, so order comes
     * from the use case.
     */
    override fun fetchItems(
        name: String?,
        filter: String?,
        sort: Sort?
    ): Flow<PagingData<ItemToResourceGrant<Location>>> {
        return getLocations.pagedLocationGrants(name, filter)
    }
}
