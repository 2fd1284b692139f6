/*
 * Supplies one page of locations to the shared paged use-case contract. It runs the repository
 * call on the given dispatcher, which defaults to IO.
 */
package com.lornelix.core.use_case.location

import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.Sort
import com.lornelix.core.model.users.Location
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.use_case.api.PagedUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import locations.LocationsApi
import locations.LocationsRepository
import locations.LocationsRepositoryImpl

class GetLocationsUseCase(
    api: LocationsApi = ApiClient.retrofit.create(LocationsApi::class.java),
    private val repository: LocationsRepository = LocationsRepositoryImpl(api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : PagedUseCase<Location>() {

    /**
     * limit becomes the page size, and search and filter pass through unchanged.
     */
    override suspend operator fun invoke(
        filter: String?,
        search: String?,
        limit: Int,
        sort: Sort?,
    ): PagedResponse<Location> {
        // Unlike the total-count use case, repository exceptions are not caught here and reach the
        // caller.
        return withContext(dispatcher) {
            repository.getLocations(
                size = limit,
                search = search,
                filter = filter,
            )
        }
    }

}
