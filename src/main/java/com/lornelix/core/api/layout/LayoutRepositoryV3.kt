/*
 * Adapts the layout API to the LayoutsApi interface, turning include lists into a joined string
 * and applying query and sort defaults before each request. Paged reads go through a Pager whose
 * factory builds a new LayoutPagingSource with the same filters, which needs the optional
 * database; other calls work without it.
 */
package com.lornelix.core.api.layout

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import com.lornelix.core.db.VMSDatabase
import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.Sort
import com.lornelix.core.model.layout.LayoutUpdate
import com.lornelix.core.model.layout.LayoutV3
import com.lornelix.core.model.layout.LayoutV3.Include
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import retrofit2.Response

internal class LayoutRepositoryV3(
    private val database: VMSDatabase? = null,
    private val api: LayoutApi,
) : LayoutsApi {

    override suspend fun getLayoutsAsync(
        pageSize: Int?,
        token: String?,
        sort: String?,
        query: String?,
        includes: List<Include>?
    ): PagedResponse<LayoutV3> {
        // Values are joined with the default ", " separator, so two includes become one string;
        // null includes stay null.
        val includesStr = includes?.joinToString { it.value }
        // A blank query is sent as null, a missing sort falls back to rotation order, and the
        // third argument is always null.
        return api.getLayouts(pageSize, token, null, query?.takeIf { it.isNotBlank() }, includesStr, sort ?: Sort.ROTATION_ORDER.value)!!
    }

    override fun getLayoutsPaginated(
        query: String?,
        sort: String?,
        includes: List<Include>?,
    ): Flow<PagingData<LayoutV3>> = Pager(
        PagingConfig(PAGE_SIZE),
        pagingSourceFactory = { createPagingSource(this@LayoutRepositoryV3, query, sort, includes) }
    ).flow

    private fun createPagingSource(
        repository: LayoutsApi,
        query: String?,
        sort: String?,
        includes: List<Include>?,
    ): PagingSource<String, LayoutV3> {
        // A missing database only fails here, when paging starts, not when the repository is
        // built.
        val localDatabase = database ?: throw NullPointerException("You need to pass database object into LayoutRepositoryV3 if you want to use getLayoutsPaginated method")
        return LayoutPagingSource(localDatabase, localDatabase.getZoomCacheDao(), repository = repository, pageSize = PAGE_SIZE, query = query, sort = sort, includes = includes)
    }

    override suspend fun getLayoutAsync(id: String, includes: List<Include>?): LayoutV3 {
        return api.getLayout(id, includes?.joinToString { it.value })!!
    }

    override suspend fun createLayoutAsync(update: LayoutUpdate): LayoutV3 {
        return api.createLayout(update)!!
    }

    override suspend fun updateLayoutAsync(id: String, update: LayoutUpdate): Response<ResponseBody> {
        return api.updateLayout(id, update)!!
    }

    override suspend fun deleteLayoutAsync(id: String): Response<ResponseBody> {
        return api.deleteLayout(id)!!
    }

    companion object {
        /**
         * Used both as the Pager's page size and as the size passed to each paging source.
         */
        const val PAGE_SIZE = 30
    }
}
