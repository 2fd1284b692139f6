package com.lornelix.core.use_case.device.camera

import com.lornelix.core.api.device.camera.CameraApi
import com.lornelix.core.api.device.camera.CameraRepository
import com.lornelix.core.api.device.camera.CameraRepositoryV3
import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.copy
import com.lornelix.core.model.Sort
import com.lornelix.core.model.device.Camera
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.use_case.api.PagedUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Paged camera lookup; the default repository is built over a camera API taken from the shared
 * Retrofit client, and both invoke overloads run the repository call on the given dispatcher, IO
 * by default.
 */
class GetCamerasUseCase(
    private val api: CameraApi = ApiClient.retrofit.create(CameraApi::class.java),
    private val repository: CameraRepository = CameraRepositoryV3(api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : PagedUseCase<Camera>() {
    /**
     * Full filter overload: every null argument is passed through to the repository unchanged.
     */
    suspend operator fun invoke(
        include: List<Camera.Include>? = null,
        limit: Int? = null,
        siteId: String? = null,
        parentId: String? = null,
        search: String? = null,
        tags: List<String>? = null,
        layoutId: String? = null,
        fieldIds: List<String>? = null,
        online: Boolean? = null,
        cameraType: String? = null,
        enabled: Boolean? = null,
        sort: Sort? = null,
        hostAccountId: String? = null,
        pageToken: String? = null
    ): PagedResponse<Camera> = withContext(dispatcher) {
        // The cameras another account shares with this one (first responder) are asked for by that account's id.
        if (hostAccountId != null) return@withContext api.getCameras(limit, pageToken, include?.joinToString(transform = Camera.Include::value),
            null, search, null, null, null, null, null, hostAccountId, null, null, null, null, null, null)!!.let { it.copy(it.results.map(::Camera)) }
        // Sent as: include, pageSize, q, name, layoutId, id__in, pageToken, tagIds, enabled, serial,
        // archived, sort (site, parent, online and type filters have no v3 parameter here).
        repository.getCameras(include, limit, search, null, layoutId, fieldIds, pageToken, tags, enabled, null, null, sort)!!
    }

    /**
     * Paged overload: the page argument is sent as the limit and the cursor as the page token, and
     * the remaining filters are left at the repository defaults.
     */
    override suspend operator fun invoke(
        search: String?,
        cursor: String?,
        page: Int,
        sort: Sort?
    ): PagedResponse<Camera> = withContext(dispatcher) {
        repository.getCameras(null, page, search, null, null, null, cursor, null, null, null, null, sort)!!
    }
}
