/*
 * Exposes tags from TagApi either as one page per call or as a Paging flow of 30-item pages. Each
 * TagPagingSource built here calls back into getTags.
 */
package com.lornelix.core.api.tag

import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.lornelix.core.db.VMSDatabase
import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.device.Tag

class TagRepositoryImpl(
    private val database: VMSDatabase,
    private val api: TagApi,
) : TagRepository {

    override suspend fun getTags(
        pageSize: Int?,
        token: String?,
        filter: String?,
    ): PagedResponse<Tag> = api.getTags(pageSize, token, filter)!!

    /**
     * Paging makes a new source with the same filter after each invalidation. PAGE_SIZE sets both
     * the config and the size of each request.
     */
    override fun getTagsPaginated(
        filter: String?,
    ) = Pager(
        config = PagingConfig(PAGE_SIZE),
        pagingSourceFactory = {
            TagPagingSource(
                database = database,
                repository = this,
                pageSize = PAGE_SIZE,
                filter = filter,
            )
        },
    ).flow

    private companion object {
        private const val PAGE_SIZE = 30
    }
}
