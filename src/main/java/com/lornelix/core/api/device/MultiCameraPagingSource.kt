/*
 * Pages through multi-cameras by string token, calling getMultiCameras with the includes, filter
 * and query set at construction and the fixed pageSize, not the loader's requested size.
 */
package com.lornelix.core.api.device

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.lornelix.core.api.EenPagingSource
import com.lornelix.core.model.device.MultiCamera

class MultiCameraPagingSource(
    private val repository: MultiCameraQueries,
    private val pageSize: Int,
    private val includes: List<MultiCamera.Include>?,
    private val filter: String? = null,
    private val query: String? = null,
) : PagingSource<String, MultiCamera>() {

    override val keyReuseSupported: Boolean = true

    override suspend fun load(params: LoadParams<String>): LoadResult<String, MultiCamera> =
        try {
            // The first load has no key and sends the empty token shared with EenPagingSource, and
            // the same comparison keeps prevKey null on that page.
            val pageToken = params.key ?: emptyToken
            val response = repository.getMultiCameras(
                includes, pageSize, pageToken, filter, query)!!

            val hasNextPage = response.results.size >= pageSize &&
                    !response.nextPageToken.isNullOrEmpty()

            LoadResult.Page(
                data = response.results,
                prevKey = if (pageToken == emptyToken) null else response.prevPageToken,
                nextKey = if (hasNextPage) response.nextPageToken else null
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }

    override fun getRefreshKey(state: PagingState<String, MultiCamera>): String? {
        // Refresh reloads from the page before the one nearest the anchor; on the first page
        // prevKey is null, so refresh starts from the beginning.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey
        }
    }

    companion object {
        const val emptyToken: String = EenPagingSource.emptyToken
    }
}
