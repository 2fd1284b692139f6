/*
 * Loads pages of layouts for the paging base class and replaces each layout's pane column count
 * with a locally cached zoom level when one exists. The network fetch runs first; the cache
 * lookups for the whole page then run inside one database transaction.
 */
package com.lornelix.core.api.layout

import androidx.room.withTransaction
import com.lornelix.core.api.EenPagingSource
import com.lornelix.core.db.VMSDatabase
import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.layout.LayoutV3
import com.lornelix.core.model.layout.LayoutV3.Include
import dao.ZoomCacheDao

class LayoutPagingSource(
    private val database: VMSDatabase,
    private val zoomCacheDao: ZoomCacheDao = database.getZoomCacheDao(),
    private val repository: LayoutsApi,
    pageSize: Int,
    private val query: String? = null,
    private val sort: String? = null,
    private val includes: List<Include>? = null
) : EenPagingSource<LayoutV3>(pageSize) {

    override suspend fun fetchPage(
        token: String,
        pageSize: Int,
    ): PagedResponse<LayoutV3> {
        // The request finishes before the transaction opens, so no database transaction is held
        // while waiting on the network.
        val result = repository.getLayoutsAsync(pageSize, token, sort, query, includes)!!
        return database.withTransaction {
            // Only the first cached entry per layout id is used, and layouts without one keep the
            // server's paneColumns; layouts are changed in place and then put into a copied
            // response.
            result.copy(results = result.results.map { layout ->
                zoomCacheDao.getZoomCaches(layout.id).firstOrNull()?.let {
                    // Use the cached paneColumns from cache db
                    layout.settings.paneColumns = it.zoomLevel
                }
                layout
            })
        }
    }
}
