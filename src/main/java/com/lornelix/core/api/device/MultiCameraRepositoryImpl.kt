/*
 * Serves multi-camera listings from MultiCameraApi: getMultiCameras fetches one page for a token,
 * and getMultiCamerasPaging builds a Pager whose MultiCameraPagingSource is handed this
 * repository, the page size and the filters.
 */
package com.lornelix.core.api.device

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.device.MultiCamera
import kotlinx.coroutines.flow.Flow

class MultiCameraRepositoryImpl(private val api: MultiCameraApi) : MultiCameraQueries {

    override suspend fun getMultiCameras(
        includes: List<MultiCamera.Include>?,
        pageSize: Int,
        pageToken: String?,
        organizationFilter: String?,
        searchTerm: String?
    ): PagedResponse<MultiCamera> {
        // Include values are joined with the default comma-and-space separator, so includes with
        // values a and b become "a, b"; a null list stays null.
        val mappedIncludes = includes?.joinToString(transform = MultiCamera.Include::value)
        return api.getMultiCameras(pageSize, pageToken, mappedIncludes, organizationFilter, searchTerm)!!
    }

    override fun getMultiCamerasPaging(
        includes: List<MultiCamera.Include>?,
        pageSize: Int,
        organizationId: String?,
        name: String?
    ): Flow<PagingData<MultiCamera>> {
        return Pager(
            config = PagingConfig(pageSize),
            pagingSourceFactory = { MultiCameraPagingSource(this@MultiCameraRepositoryImpl, pageSize, includes, organizationId, name) },
        ).flow
    }
}
