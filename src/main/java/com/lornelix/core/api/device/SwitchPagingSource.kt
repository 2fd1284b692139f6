/*
 * Loads switch pages for Jetpack Paging through SwitchQueries.getSwitches, passing the stored page
 * size, includes and filter and using each response's tokens as page keys.
 */
package com.lornelix.core.api.device

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.lornelix.core.model.device.Switch

class SwitchPagingSource(
    private val repository: SwitchQueries,
    private val pageSize: Int,
    private val includes: List<Switch.Include>?,
    private val filter: String?
) : PagingSource<String, Switch>() {

    private val hasMore = true

    private companion object {
        const val emptyToken = ""
    }

    /**
     * Refresh restarts from the previous key of the page nearest the anchor; with no anchor this
     * is null, and load then falls back to the first-page token.
     */
    override fun getRefreshKey(state: PagingState<String, Switch>) =
        state.anchorPosition?.let { state.closestPageToPosition(it)?.prevKey }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Switch> =
        try {
            val pageToken = params.key ?: emptyToken
            val response = repository.getSwitches(includes, pageSize, pageToken, filter)!!

            // Paging stops on a missing next token or a short page: with pageSize 20, a page of 12
            // results ends the list even if a next token came back.
            val hasNoMore = response.nextPageToken.isNullOrEmpty() || response.results.size < pageSize
            val hasMore = !hasNoMore

            LoadResult.Page(
                data = response.results,
                prevKey = if (pageToken == emptyToken) null else response.prevPageToken,
                nextKey = if (hasMore) response.nextPageToken else null
            )
        } catch (exception: Exception) {
            // Any exception, including the failed non-null assertion on a null response, becomes
            // an error result instead of escaping load.
            LoadResult.Error(exception)
        }

    override val jumpingSupported: Boolean
        get() = hasMore
}
