/*
 * Pages through speakers by string token, calling getSpeakers with includes, filter, query and
 * sort fixed at construction, so changing any of them needs a new source instance.
 */
package com.lornelix.core.api.device

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.lornelix.core.api.EenPagingSource
import com.lornelix.core.model.Sort
import com.lornelix.core.model.device.Speaker

class SpeakerPagingSource(
    private val repository: SpeakerQueries,
    private val pageSize: Int,
    private val includes: List<Speaker.Include>?,
    private val filter: String? = null,
    private val query: String? = null,
    private val sort: Sort? = null,
) : PagingSource<String, Speaker>() {

    override val keyReuseSupported: Boolean = true

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Speaker> =
        try {
            val pageToken = params.key ?: emptyToken
            val response = repository.getSpeakers(
                includes, pageSize, pageToken, filter, query, sort)!!

            // A next key is set only for a full page with a non-empty token: pageSize 10 with 10
            // results and a token continues, 9 results stops.
            val hasNextPage = response.results.size >= pageSize &&
                    !response.nextPageToken.isNullOrEmpty()

            LoadResult.Page(
                data = response.results,
                prevKey = if (pageToken == emptyToken) null else response.prevPageToken,
                nextKey = if (hasNextPage) response.nextPageToken else null
            )
        } catch (e: Exception) {
            // Errors from the query, and the exception !! throws when it returns null, are
            // returned as LoadResult.Error rather than thrown.
            LoadResult.Error(e)
        }

    override fun getRefreshKey(state: PagingState<String, Speaker>): String? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey
        }
    }

    companion object {
        const val emptyToken: String = EenPagingSource.emptyToken
    }
}
