/*
 * Serves notification history to the Paging library one page at a time, keyed by server page
 * tokens. A null key on the first load is sent as an empty token. Each page is fetched for the
 * given category and filters and for the session user.
 */
package com.lornelix.core.api.notification_history

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.lornelix.core.model.notification_history.Notification
import com.lornelix.core.model.notification_history.NotificationCategory
import com.lornelix.core.model.notification_history.NotificationFilters
import com.lornelix.core.data_manager.SessionManager

class NotificationPagingSource(
    private val repository: NotificationsRepository,
    private val category: NotificationCategory?,
    private val filters: NotificationFilters,
    private val pageSize: Int,
) : PagingSource<String, Notification>() {

    override val jumpingSupported = true

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Notification> = try {
        val pageToken = params.key ?: EMPTY_PAGE_TOKEN
        val response = repository.getNotifications(
            category,
            filters,
            SessionManager.currentUser?.id,
            pageSize,
            pageToken,
        )!!
        val nextPageToken = response.nextPageToken
        // The first page gets no previous key. A next key is kept only for a full page with a
        // non-empty token, so with pageSize 20 a page of 12 items ends the list.
        LoadResult.Page(
            data = response.results,
            prevKey = if (pageToken.isEmpty()) null else response.prevPageToken,
            nextKey = if (response.results.size >= pageSize && !nextPageToken.isNullOrEmpty()) {
                nextPageToken
            } else null,
        )
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    /**
     * A refresh restarts from the previous key of the page nearest the anchor. With no anchor it
     * returns null and loads from the start.
     */
    override fun getRefreshKey(state: PagingState<String, Notification>): String? = state.anchorPosition?.let { anchorPosition ->
        state.closestPageToPosition(anchorPosition)?.prevKey
    }

    private companion object {
        const val EMPTY_PAGE_TOKEN = ""
    }
}
