/*
 * Loads available devices by string page token, passing the type, state and filter fixed at
 * construction to getAvailableDevices and turning each response into a Paging page.
 */
package com.lornelix.core.api.device

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.lornelix.core.model.device.AvailableDevice
import com.lornelix.core.model.device.AvailableDeviceState
import com.lornelix.core.model.device.AvailableDeviceType

/**
 * Paging source for available devices.
 */
class AvailableDevicePagingSource(
    private val repository: AvailableDeviceQueries,
    private val pageSize: Int,
    private val type: AvailableDeviceType?,
    private val state: AvailableDeviceState?,
    private val filter: String?,
) : PagingSource<String, AvailableDevice>() {

    override val keyReuseSupported: Boolean = true

    override suspend fun load(params: LoadParams<String>): LoadResult<String, AvailableDevice> =
        try {
            val pageToken = params.key ?: emptyToken
            val response = repository.getAvailableDevices(
                type, state, pageSize, filter, pageToken
            )!!

            // With pageSize 20, 20 results plus a non-empty nextPageToken give a next key, while
            // 15 results end paging even if a token came back.
            val hasNextPage = response.results.size >= pageSize &&
                    !response.nextPageToken.isNullOrEmpty()

            LoadResult.Page(
                data = response.results,
                prevKey = if (pageToken == emptyToken) null else response.prevPageToken,
                nextKey = if (hasNextPage) response.nextPageToken else null
            )
        } catch (e: Exception) {
            // A null query result makes !! throw, and that exception ends up here as a load error.
            LoadResult.Error(e)
        }

    override fun getRefreshKey(state: PagingState<String, AvailableDevice>): String? {
        // Refresh restarts at the key before the anchor's page; a null key reloads from the start.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey
        }
    }

    companion object {
        const val emptyToken: String = ""
    }
}
