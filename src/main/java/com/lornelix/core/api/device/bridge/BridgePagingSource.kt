package com.lornelix.core.api.device.bridge

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.lornelix.core.model.Sort
import com.lornelix.core.model.device.bridge.Bridge

/**
 * PagingSource implementation for loading paged bridge data from the repository.
 *
 * This class extends [PagingSource<String, Bridge>] and is responsible for fetching
 * paginated bridge data from the API using token-based pagination. It supports
 * jumping to specific positions in the list and includes filtering capabilities based
 * on includes, query, and sort parameters.
 *
 * @param repository The BridgeService implementation used to make API calls.
 * @param pageSize The maximum number of items to request per page.
 * @param includes Optional list of related resources to include in the response.
 * @param query Optional search query string to filter bridges.
 * @param sort Optional sort criteria for ordering the results.
 *
 * @see PagingSource
 * @see PagingState
 */
class BridgePagingSource(
    private val repository: BridgeService,
    private val pageSize: Int,
    private val includes: List<Bridge.Include>?,
    private val query: String?,
    private val sort: Sort?
) : PagingSource<String, Bridge>() {

    /**
     * Indicates whether jumping to arbitrary pages is supported.
     * This is set to true.
     */
    override val jumpingSupported: Boolean = true

    /**
     * Loads a single page of bridge data from the API.
     *
     * This function is called by the Paging library when new data needs to be fetched.
     * It handles loading a specific page of bridges and calculates the appropriate
     * continuation keys based on the response.
     *
     * @param params The loading parameters containing the key (page token), load size, etc.
     * @return [LoadResult.Page] containing the bridges and continuation keys, or [LoadResult.Error]
     *         if the loading fails.
     *
     * @see LoadParams
     * @see LoadResult
     */
    override suspend fun load(params: LoadParams<String>): LoadResult<String, Bridge> {
        // Any exception from the repository call is caught below and returned as a load error, so
        // a failed page leaves the stream intact.
        return try {
            // The first load has no key, so an empty token stands for the first page; the same
            // value later decides whether a previous key is offered.
            val pageToken = params.key ?: EMPTY
            val response = repository.getBridges(includes, pageSize, pageToken, null, query, sort)!!

            // Only provide a next key if we got a full page and a valid next token
            val nextKey = if (response.results.size >= pageSize && !response.nextPageToken.isNullOrEmpty()) {
                // A short page ends paging even when a token came back, so 40 results with a page
                // size of 50 gives a null next key.
                response.nextPageToken
            } else {
                // The constructor page size is compared here rather than params.loadSize, since
                // that is the size sent to the repository.
                null
            }

            // Only provide a prev key if we have a current page token
            val prevKey = if (pageToken == EMPTY) null else response.prevPageToken

            // Results are passed through unchanged; an empty result list still yields a valid
            // page, with no next key.
            LoadResult.Page(
                data = response.results,
                prevKey = prevKey,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * Gets the refresh key for the paging source.
     *
     * This function is called when the Paging library needs to refresh the data.
     * It attempts to find the appropriate key to restart loading from based on
     * the current anchor position.
     *
     * @param state The current paging state containing loaded pages and anchor position.
     * @return The refresh key to use for reloading, typically the previous key of the
     *         closest page to the current anchor position.
     *
     * @see PagingState
     */
    override fun getRefreshKey(state: PagingState<String, Bridge>): String? {
        // Refresh restarts from the previous token of the page nearest the anchor; on the first
        // page that key is null, so refresh begins at the start.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey
        }
    }

    /**
     * The empty token marks the first page, both when it is requested and when choosing the
     * previous key.
     */
    companion object {
        /** Empty string constant used for first page token */
        const val EMPTY = ""
    }
}
