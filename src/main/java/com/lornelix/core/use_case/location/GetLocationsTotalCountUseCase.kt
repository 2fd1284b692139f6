/*
 * Counts all locations by fetching one page through the repository on the given dispatcher, which
 * defaults to IO, and returning its totalSize.
 */
package com.lornelix.core.use_case.location

import com.lornelix.core.network.v3.ApiClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import locations.LocationsApi
import locations.LocationsRepository
import locations.LocationsRepositoryImpl

/**
 * api is not stored. It only serves to build the default repository when none is passed.
 */
class GetLocationsTotalCountUseCase(
    api: LocationsApi = ApiClient.retrofit.create(LocationsApi::class.java),
    private val repository: LocationsRepository = LocationsRepositoryImpl(api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    suspend operator fun invoke() = withContext(dispatcher) {
        // A single item is enough to read the total size; failures count as zero
        try {
            repository.getLocations(size = 1).totalSize
        } catch (e: Exception) {
            0
        }
    }

}
