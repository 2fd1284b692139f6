/*
 * Serves cameras hits from HitsApi to Paging, one page per load call, for a fixed time window,
 * page size and filter list, using the string tokens each response returns as the keys of
 * neighbouring pages.
 */
package com.lornelix.core.api.video_search.paging_source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.lornelix.core.api.video_search.repository.HitsApi
import com.lornelix.core.model.video_search.request.attributes.Attributes
import com.lornelix.core.model.video_search.response.CamerasHitsResultsItem
import org.joda.time.DateTime

class CamerasHitsPagingSource(
    private val hitsRepository: HitsApi,
    private val from: DateTime,
    private val to: DateTime,
    private val pageSize: Int,
    private val filters: List<Attributes>
) : PagingSource<String, CamerasHitsResultsItem>() {

    companion object {
        private const val EMPTY_TOKEN = ""
    }

    /**
     * Refresh restarts at the prevKey of the page nearest the anchor, which is the page before it;
     * with no anchor or no such page it returns null and loading starts from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, CamerasHitsResultsItem>): String? =
        state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey
        }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, CamerasHitsResultsItem> =
        try {
            // A null key marks the first load, and the empty token that replaces it later keeps
            // prevKey null.
            val pageToken = params.key ?: EMPTY_TOKEN
            val response = hitsRepository.getCamerasHitsBetween(pageToken, pageSize, from, to, filters)!!
            // Missing results count as a full page
            val hasNextPage =
                response.results.let { it == null || it.size >= pageSize } && !response.nextPageToken.isNullOrEmpty()
            LoadResult.Page(
                data = response.results.orEmpty(),
                prevKey = if (pageToken == EMPTY_TOKEN) null else response.prevPageToken,
                nextKey = if (hasNextPage) response.nextPageToken else null
            )


        } catch (e: Exception) {
            LoadResult.Error(e)
        }
}
