/*
 * Retrofit endpoint for paging through the account's locations: each call returns one
 * PagedResponse, and Retrofit leaves any null argument out of the query string.
 */
package locations

import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.users.Location
import retrofit2.http.GET
import retrofit2.http.Query

interface LocationsApi {
    @GET("/api/v3.0/locations")
    suspend fun getLocations(
        @Query("pageSize") pageSize: Int?,
        @Query("pageToken") pageToken: String?,
        @Query("q") query: String?,
    ): PagedResponse<Location>
}
