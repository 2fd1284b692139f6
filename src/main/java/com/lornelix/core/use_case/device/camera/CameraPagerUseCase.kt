/*
 * Exposes a paged camera list as a Flow of PagingData by passing filter, sort and page-size
 * options straight through to a CameraRepository. By default the repository wraps a Retrofit
 * CameraApi built from the shared ApiClient, and no state is kept between calls.
 */
package com.lornelix.core.use_case.device.camera

import androidx.paging.PagingData
import com.lornelix.core.api.device.camera.CameraApi
import com.lornelix.core.api.device.camera.CameraRepository
import com.lornelix.core.api.device.camera.CameraRepositoryV3
import com.lornelix.core.model.Sort
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.device.Tag
import com.lornelix.core.model.layout.LayoutV3
import com.lornelix.core.network.v3.ApiClient
import kotlinx.coroutines.flow.Flow

/**
 * The api parameter is not stored; it only feeds the default repository, so it goes unused when a
 * repository is passed in.
 */
class CameraPagerUseCase(
    api: CameraApi = ApiClient.retrofit.create(CameraApi::class.java),
    private val repository: CameraRepository = CameraRepositoryV3(api),
) {


    fun listCameras(
        embed: List<Camera.Include>? = null,
        size: Int = pageSize,
        filter: String? = null,
        location: String? = null,
        layout: LayoutV3? = null,
        tag: Tag? = null,
        isOnline: Boolean? = null,
        isFavorite: Boolean? = null,
        sort: Sort? = null,
    ): Flow<PagingData<Camera>> {
        return repository.getCamerasPaging(embed, size, filter, location, layout, tag, isOnline, isFavorite,sort)
    }

    companion object {
        const val pageSize = 20
    }
}
