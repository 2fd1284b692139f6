/*
 * Adapts CameraApi to the CameraRepository interface: each method turns typed filters, include
 * lists and Sort into the string or nullable parameters the API takes, calls it, and wraps raw
 * results in Camera. Paged listing comes in three forms: a single page from getCameras, a
 * CameraPagingSource that is handed this repository, and Pager flows whose factories build a fresh
 * source whenever paging needs one. Writes go through single or bulk API calls. Wherever an API
 * result is returned or mapped, it is taken with !!, so a null from the API throws
 * NullPointerException.
 */
package com.lornelix.core.api.device.camera

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.lornelix.core.api.EenPagingSource
import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.Sort
import com.lornelix.core.model.copy
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.device.CameraBulkUpdate
import com.lornelix.core.model.device.CameraCreateBody
import com.lornelix.core.model.device.CameraDirectAdd
import com.lornelix.core.model.device.CameraUpdateFields
import com.lornelix.core.model.device.Tag
import com.lornelix.core.model.device.camera.CameraFieldValues
import com.lornelix.core.model.device.camera.CameraImageTuningRequest
import com.lornelix.core.model.device.camera.CameraRequest
import com.lornelix.core.model.layout.LayoutV3
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import retrofit2.Response

internal class CameraRepositoryV3(private val api: CameraApi) : CameraRepository {

    override suspend fun getCamera(
        cameraId: String,
        includes: List<Camera.Include>?
    ): Camera {
        // A null includes list stays null here, so no include value is built; otherwise each
        // Include is turned into its value string.
        val includesToString = includes?.joinToString(transform = Camera.Include::value)
        // The API result is asserted non-null with !! and then wrapped in the Camera model.
        return Camera(api.getCamera(cameraId, includesToString)!!)
    }

    override suspend fun getCameras(
        includes: List<Camera.Include>?,
        limit: Int?,
        query: String?,
        nameFilter: String?,
        layoutId: String?,
        ids: List<String>?,
        pageToken: String?,
        tagIds: List<String>?,
        enabled: Boolean?,
        serial: String?,
        archived: Boolean?,
        sort: Sort?
    ): PagedResponse<Camera> {
        val includesToString = includes?.joinToString(transform = Camera.Include::value)
        // A blank layout id such as "" or "  " becomes null, so a blank id is never passed to the
        // API as a layout filter.
        val layoutIdToApi: String? = layoutId?.takeIf { it.isNotBlank() }
        // Ids are joined with a bare comma, so ["a", "b"] becomes "a,b".
        val idsToString: String? = ids?.joinToString(",")
        val tagIdsToString: String? = tagIds?.joinToString(",")
        // This shadows the sort parameter with its string value, and that string is what goes to
        // the API below.
        val sort: String? = sort?.value
        // The API takes these filters by position, with nulls for the filters this method does not
        // expose, so the argument order must match CameraApi.getCameras exactly.
        val response = api.getCameras(limit, pageToken, includesToString, null, query, sort, null, idsToString, layoutIdToApi,
            tagIdsToString, null, null, null, nameFilter, enabled, serial, archived)!!
        // Each raw result is wrapped in Camera, and the copy extension builds the returned page
        // from the mapped list.
        return response.copy(response.results.map { Camera(it) })
    }

    override fun getCamerasPagingSource(
        includes: List<Camera.Include>?,
        pageSize: Int,
        query: String?,
        nameFilter: String?,
        layout: LayoutV3?,
        tag: Tag?,
        enabled: Boolean?,
        archived: Boolean?,
        sort: Sort?
    ): CameraPagingSource {
        // A single source is built here, captured with the given filters; the caller must create a
        // new one through this method after each invalidation.
        return CameraPagingSource(
            repository = this,
            includes = includes,
            query = query,
            nameFilter = nameFilter,
            layout = layout,
            tag = tag,
            enabledFilter = enabled,
            archivedFilter = archived,
            sort = sort
        )
    }

    override fun getCamerasPaging(
        includes: List<Camera.Include>?,
        pageSize: Int,
        query: String?,
        nameFilter: String?,
        layout: LayoutV3?,
        tag: Tag?,
        enabled: Boolean?,
        archived: Boolean?,
        sort: Sort?
    ): Flow<PagingData<Camera>> {
        // Pager calls pagingSourceFactory each time it needs a source, such as after a refresh,
        // and each new CameraPagingSource gets the same captured filters.
        return Pager(
            config = PagingConfig(pageSize = pageSize),
            pagingSourceFactory = {
                CameraPagingSource(
                    repository = this@CameraRepositoryV3,
                    includes = includes,
                    query = query,
                    nameFilter = nameFilter,
                    layout = layout,
                    tag = tag,
                    enabledFilter = enabled,
                    archivedFilter = archived,
                    sort = sort
                )
            }
        ).flow
    }

    /** The dashboard's list: the cameras of one bridge (all when null), matching a search text. */
    override fun getCamerasPaging(
        include: List<Camera.Include>?,
        bridgeId: String?,
        search: String?,
        directToCloud: Boolean?,
        sort: Sort?
    ): Flow<PagingData<Camera>> = Pager(PagingConfig(pageSize = 20)) {
        // Only fetchPage is supplied; EenPagingSource decides the page token and page size it is
        // called with.
        object : EenPagingSource<Camera>() {
            override suspend fun fetchPage(pageToken: String, pageSize: Int): PagedResponse<Camera> {
                // A blank search such as "  " becomes null, so it is not sent as a filter;
                // bridgeId and directToCloud go into their own positional slots.
                val response = api.getCameras(pageSize, pageToken, include?.joinToString(transform = Camera.Include::value),
                    bridgeId, search?.ifBlank { null }, sort?.value, null, null, null, null, null, null, directToCloud,
                    null, null, null, null)!!
                return response.copy(response.results.map { Camera(it) })
            }
        }
    }.flow

    override suspend fun getFieldValues(
        hidden: Boolean?,
        includes: List<CameraFieldValues.Include>?
    ): CameraFieldValues {
        // Includes are joined with a bare comma, so two includes are sent as "a,b".
        val includesStr = includes?.joinToString(",") { it.value }
        return api.getFieldValues(hidden, includesStr)!!
    }

    override suspend fun createCamera(body: CameraCreateBody) {
        api.createCamera(body)
    }

    override suspend fun deleteCamera(serial: String, macAddress: String) {
        // The API expects colon-separated MAC addresses
        val macFormatted = if (macAddress.contains("-")) {
            // A MAC like "AA-BB-CC-DD-EE-FF" becomes "AA:BB:CC:DD:EE:FF"; addresses without a dash
            // are passed through unchanged.
            macAddress.replace("-", ":")
        } else {
            macAddress
        }

        api.addDirectCamera(CameraDirectAdd(serial, macFormatted))
    }

    override suspend fun sendCameraCommand(
        cameraId: String,
        body: CameraRequest
    ): Response<ResponseBody> {
        return api.updateCamera(cameraId, body)!!
    }

    override suspend fun updateCamera(
        cameraId: String,
        update: CameraUpdateFields
    ) {
        // A single-camera update goes through the bulk endpoint as a one-element id list, so both
        // update methods share one request shape.
        api.bulkUpdateCameras(CameraBulkUpdate(listOf(cameraId), update))
    }

    override suspend fun updateCameras(ids: List<String>, update: CameraUpdateFields) {
        api.bulkUpdateCameras(CameraBulkUpdate(ids, update))
    }

    override suspend fun getCameraSnapshot(
        cameraId: String
    ): Response<ResponseBody> {
        return api.getCameraSnapshot(cameraId)!!
    }

    override suspend fun updateCameraImageTuning(
        cameraId: String,
        request: CameraImageTuningRequest
    ): Response<ResponseBody> {
        return api.updateImageTuning(cameraId, request)!!
    }
}
