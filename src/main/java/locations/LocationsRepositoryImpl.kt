/*
 * Adapts LocationsRepository onto LocationsApi: filter is sent as the page token and search as the
 * query.
 */
package locations

import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.users.Location

class LocationsRepositoryImpl(private val api: LocationsApi) : LocationsRepository {

    /**
     * A blank search becomes null so that q is omitted; for example, "  " lists all locations
     * unfiltered.
     */
    override suspend fun getLocations(size: Int, search: String?, filter: String?): PagedResponse<Location> =
        api.getLocations(pageSize = size, pageToken = filter, query = search?.takeIf { it.isNotBlank() })
}
