package locations

import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.users.Location

interface LocationsRepository {
    /** One page of the account's locations; search matches the name, filter is the page token to read. */
    suspend fun getLocations(size: Int, search: String? = null, filter: String? = null): PagedResponse<Location>
}
