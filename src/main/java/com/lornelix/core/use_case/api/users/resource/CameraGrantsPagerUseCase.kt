/*
 * Pages every camera joined with whether the user holds a camera resource grant to it. The cameras
 * use case supplies items, keyed by camera id, at the shared default page size. Unlike the account
 * pager, it also forwards a sort.
 */
package com.lornelix.core.use_case.api.users.resource

import androidx.paging.PagingData

import com.lornelix.core.api.users.resource.ResourceGrantConstants
import com.lornelix.core.api.users.resource.ResourceGrantPagerFactory
import com.lornelix.core.api.users.resource.ResourceGrantPagingApi
import com.lornelix.core.model.Sort
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.users.resource.ItemToResourceGrant
import com.lornelix.core.model.users.resource.ResourceGrant
import com.lornelix.core.use_case.device.camera.GetCamerasUseCase

import kotlinx.coroutines.flow.Flow

/**
 * Both dependencies have defaults, so a bare constructor call builds a working instance; tests can
 * pass their own paging source.
 */
class CameraGrantsPagerUseCase(
    private val getCameras: GetCamerasUseCase = GetCamerasUseCase(),
    private val repository: ResourceGrantPagingApi = ResourceGrantPagerFactory(),
) {

    /**
     * Pages cameras, each combined with a flag telling whether the user has a resource grant to that camera.
     */
    fun getCameraGrantsPaged(
        query: String? = null,
        filter: String? = null,
        sort: Sort? = null,
    ): Flow<PagingData<ItemToResourceGrant<Camera>>> =
        repository.getItemToResourceGrantPaging(
            ResourceGrant.Type.CAMERA,
            getCameras,
            { it.id },
            ResourceGrantConstants.DEFAULT_PAGE_SIZE,
            filter,
            query,
            sort,
        )

}
