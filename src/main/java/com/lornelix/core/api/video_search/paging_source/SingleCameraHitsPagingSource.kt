/*
 * Serves one camera's hits from HitsApi to Paging for a fixed time window, page size, filter list
 * and sort order, and wraps each raw result with the response's camera details and total count.
 * Pages link through the tokens each response returns, and a null key starts from the first page.
 */
package com.lornelix.core.api.video_search.paging_source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.lornelix.core.api.video_search.repository.HitsApi
import com.lornelix.core.model.video_search.request.attributes.Attributes
import com.lornelix.core.model.video_search.response.SingleCameraHitsResultItem
import com.lornelix.core.model.video_search.response.SortType
import org.joda.time.DateTime

class SingleCameraHitsPagingSource(
    private val hitsRepository: HitsApi,
    private val cameraId: String,
    private val from: DateTime,
    private val to: DateTime,
    private val pageSize: Int,
    private val filters: List<Attributes>,
    private val sortType: SortType
) : PagingSource<String, SingleCameraHitsResultItem>() {

    companion object {
        private const val EMPTY_TOKEN = ""
    }

    /**
     * Lets Paging drop loaded pages and jump to a far position, which it then reloads through
     * getRefreshKey.
     */
    override val jumpingSupported: Boolean
        get() = true

    override fun getRefreshKey(state: PagingState<String, SingleCameraHitsResultItem>): String? =
        state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey
        }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, SingleCameraHitsResultItem> =
        try {
            val pageToken = params.key ?: EMPTY_TOKEN
            val response = hitsRepository.getSingleCameraHits(
                pageToken,
                pageSize,
                cameraId,
                from,
                to,
                filters,
                sortType
            )!!


            val nextPageToken = response.nextPageToken
            // Paging continues while a next token is present, even when a page is shorter than
            // pageSize.
            val hasNextPage = !nextPageToken.isNullOrEmpty()
            // Every item on a page carries the same cameraDetails and total, so callers can read
            // them from any row, and a missing total becomes 0.
            val list = response.results.map {
                SingleCameraHitsResultItem(
                    it,
                    response.cameraDetails,
                    response.totalSize ?: 0
                )
            }
            // A page is returned even when it is empty, so 0 results with a next token still give
            // a next key and paging goes on.
            LoadResult.Page(
                data = list,
                prevKey = if (pageToken == EMPTY_TOKEN) null else response.prevPageToken,
                nextKey = if (hasNextPage) response.nextPageToken else null
            )


        } catch (e: Exception) {
            LoadResult.Error(e)
        }
}
