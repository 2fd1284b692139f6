/*
 * Serves grouped or ungrouped hits from HitsApi to Paging in ascending timestamp order, for a
 * fixed time window, page size and attribute list, using the string tokens each response returns
 * as the keys of neighbouring pages.
 */
package com.lornelix.core.api.video_search.paging_source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.lornelix.core.api.video_search.repository.HitsApi
import com.lornelix.core.model.video_search.request.attributes.Attributes
import com.lornelix.core.model.video_search.response.HitsItem
import com.lornelix.core.model.video_search.response.SortType
import org.joda.time.DateTime

class GroupsHitsPagingSource(
    private val hitsRepository: HitsApi,
    private val from: DateTime,
    private val to: DateTime,
    private val pageSize: Int,
    private val attributes: List<Attributes>,
    private val grouped: Boolean
) : PagingSource<String, HitsItem>() {

    companion object {
        private const val EMPTY_TOKEN = ""
    }


    override fun getRefreshKey(state: PagingState<String, HitsItem>): String? =
        state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey
        }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, HitsItem> =
        try {
            val pageToken = params.key ?: EMPTY_TOKEN
            // A null response fails the non-null assertion, and that exception, like any other,
            // becomes a LoadResult.Error below.
            val response = hitsRepository.getGroupsHits(pageToken, pageSize, to, from, SortType.TimestampAscending, attributes, grouped)!!

            // Missing results count as a full page
            val hasNextPage =
                response.results.let { it == null || it.size >= pageSize } && !response.nextPageToken.isNullOrEmpty()
            LoadResult.Page(
                data = response.results.orEmpty(),
                prevKey = if (pageToken == EMPTY_TOKEN) null else response.prevPageToken,
                nextKey = if (hasNextPage) response.nextPageToken else null
            )


        } catch (e: Exception) {
            // Returning the error instead of throwing lets Paging show a failed load state and
            // retry.
            LoadResult.Error(e)
        }
}
