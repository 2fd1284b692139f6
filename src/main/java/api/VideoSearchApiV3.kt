/*
 * Declares the video search calls. Each one is a POST whose body is the current Filters, or a
 * free-text FiltersQuery for one call. Paging and sort values travel as query parameters. Hits
 * come back per camera, per group or for one camera. The other calls return group aggregates, the
 * filter values found across cameras, and the filters a text query maps to.
 */
package api

import com.lornelix.core.model.video_search.request.Filters
import com.lornelix.core.model.video_search.request.FiltersQuery
import com.lornelix.core.model.video_search.response.CamerasFilterValuesResponse
import com.lornelix.core.model.video_search.response.CamerasHitsResponse
import com.lornelix.core.model.video_search.response.FiltersFromQueryResponse
import com.lornelix.core.model.video_search.response.GroupsAggregatesResponse
import com.lornelix.core.model.video_search.response.GroupsHitsResponse
import com.lornelix.core.model.video_search.response.SingleCameraHitsResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Video search service; its host is the API host without "api." (ApiPrefixStripInterceptor). */
interface VideoSearchApiV3 {
    /**
     * pageToken defaults to an empty string; unlike a null, an empty value is still sent, as
     * pageToken= with nothing after it.
     */
    @POST("/api/v3/videosearch/cameras:hits")
    suspend fun getCamerasHits(
        @Query("pageToken") pageToken: String = "",
        @Query("pageSize") pageSize: Int,
        @Body filters: Filters,
    ): CamerasHitsResponse

    /**
     * Here pageToken and sort have no defaults, so every caller passes both.
     */
    @POST("/api/v3/videosearch/groups:hits")
    suspend fun getGroupsHits(
        @Query("pageToken") pageToken: String,
        @Query("pageSize") pageSize: Int,
        @Query("sort") sort: String,
        @Body filters: Filters,
    ): GroupsHitsResponse

    /**
     * Only the braced part of the path is replaced by the camera id; the ":hits" after it stays
     * literal.
     */
    @POST("/api/v3/videosearch/cameras/{cameraId}:hits")
    suspend fun getSingleCameraHits(
        @Path("cameraId") cameraId: String,
        @Query("pageToken") pageToken: String,
        @Query("pageSize") pageSize: Int,
        @Query("sort") sort: String,
        @Body filters: Filters,
    ): SingleCameraHitsResponse

    /**
     * Takes only the filters, with no paging or sort values.
     */
    @POST("/api/v3/videosearch/groups:aggregates")
    suspend fun getGroupsAggregates(@Body filters: Filters): GroupsAggregatesResponse

    /**
     * This call sends a FiltersQuery instead of Filters; its response holds the filters that the
     * query maps to.
     */
    @POST("/api/v3/videosearch/filters:fromQuery")
    suspend fun fetchFiltersFromQuery(@Body query: FiltersQuery): FiltersFromQueryResponse

    /**
     * Takes the same Filters body as the hit searches.
     */
    @POST("/api/v3/videosearch/cameras:filterValues")
    suspend fun fetchCamerasFilterValues(@Body filters: Filters): CamerasFilterValuesResponse
}
