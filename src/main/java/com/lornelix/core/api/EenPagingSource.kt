package com.lornelix.core.api

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.lornelix.core.model.PagedResponse

/**
 * Paging source using token-based pagination (nextPageToken / prevPageToken).
 *
 * Subclasses provide [fetchPage] implementation specific to their API endpoint.
 * Uses empty string as the first page token.
 *
 * @param pageSize Override the default page size; falls back to [LoadParams.loadSize].
 */
abstract class EenPagingSource<T : Any>(
    private val pageSize: Int? = null,
) : PagingSource<String, T>() {

    /**
     * The empty string stands for the first page, so a null key from Paging and this value both
     * load from the start.
     */
    companion object {

        /**
         * Empty string key = start fetching from the beginning.
         */
        const val emptyToken = ""
    }

    /**
     * Token keys may repeat across loads, so Paging must not reject a key it has already seen.
     */
    override val keyReuseSupported: Boolean = true

    /**
     * Loads a page from [fetchPage], determines next/prev keys,
     * and wraps exceptions in LoadResult.Error.
     */
    override suspend fun load(params: LoadParams<String>): LoadResult<String, T> {
        return try {
            val pageToken = params.key ?: emptyToken
            // Example: pageSize 20 requests 20 items even when Paging asks for 60 on the initial
            // load.
            val effectivePageSize = pageSize ?: params.loadSize
            val response = fetchPage(pageToken, effectivePageSize)

            // A next page exists only when this page is full and the server returned a next token.
            val hasNextPage = response.results.size >= effectivePageSize &&
                    !response.nextPageToken.isNullOrEmpty()

            // No prevKey is offered for the first page, which stops Paging from loading backwards
            // past it.
            LoadResult.Page(
                data = response.results,
                prevKey = if (pageToken == emptyToken) null else response.prevPageToken,
                nextKey = if (hasNextPage) response.nextPageToken else null,
            )
        } catch (e: Exception) {
            // Any exception, including network failures, becomes an error result so Paging can
            // surface it and retry instead of crashing.
            LoadResult.Error(e)
        }
    }

    /**
     * Fetch a single page from the API.
     *
     * @param pageToken token for the desired page (emptyToken = first page).
     * @param pageSize number of items to request.
     */
    abstract suspend fun fetchPage(pageToken: String, pageSize: Int): PagedResponse<T>

    /**
     * Refresh restarts from the previous token of the page nearest the anchor; null when that is
     * the first page, so refresh reloads from the start.
     */
    override fun getRefreshKey(state: PagingState<String, T>): String? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey
        }
    }
}
