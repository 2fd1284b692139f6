/*
 * Fetches tag pages from the repository and fills each tag's pane column count from the Room zoom
 * cache. It then returns the page to the shared paging base class.
 */
package com.lornelix.core.api.tag

import androidx.room.withTransaction
import com.lornelix.core.api.EenPagingSource
import com.lornelix.core.db.VMSDatabase
import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.device.Tag
import dao.ZoomCacheDao

class TagPagingSource(
    private val database: VMSDatabase,
    private val zoomCacheDao: ZoomCacheDao = database.getZoomCacheDao(),
    private val repository: TagRepository,
    pageSize: Int,
    private val filter: String? = null,
) : EenPagingSource<Tag>(pageSize) {

    override suspend fun fetchPage(
        token: String,
        pageSize: Int,
    ): PagedResponse<Tag> {
        val response = repository.getTags(pageSize, token, filter)!!
        // Attach each tag's cached zoom level as its pane column count
        return database.withTransaction {
            // The lookups run in one transaction so the whole page reads the same cache state.
            // Only the first cached entry for a tag name counts, and with none, null is passed.
            val results = response.results.map { tag ->
                tag.apply {
                    val zoomCache = zoomCacheDao.getZoomCaches(tag.name).firstOrNull()
                    setPaneColumns(zoomCache?.zoomLevel)
                }
            }
            response.copy(results = results)
        }
    }
}
