/*
 * Wraps CameraDewarpApi calls for a camera's dewarp composites and dewarp configuration, returning
 * each raw response. Creating a composite first builds a DataViewportRequest from the viewport,
 * while updating sends the DataViewport unchanged. A null API result throws NullPointerException
 * through !!.
 */
package com.lornelix.core.api.device.camera

import com.lornelix.core.model.device.camera.DataViewportRequest
import com.lornelix.core.model.device.camera.DewarpConfigRequest
import com.lornelix.player_sdk.model.DataViewport
import okhttp3.ResponseBody
import retrofit2.Response

internal class CameraViewportRepository(private val api: CameraDewarpApi) : CameraDewarpRepository {

    override suspend fun createDewarpComposite(
        cameraId: String,
        viewport: DataViewport
    ): Response<ResponseBody> {
        // Only the viewport's name and panes go into the create request.
        val request = DataViewportRequest(
            name = viewport.name,
            panes = viewport.panes,
        )
        return api.createDewarpComposite(cameraId, request)!!
    }

    override suspend fun updateDewarpConfig(
        cameraId: String,
        request: DewarpConfigRequest
    ): Response<ResponseBody> {
        return api.updateDewarpConfig(cameraId, request)!!
    }

    override suspend fun updateDewarpComposite(
        cameraId: String,
        compositeId: String,
        viewport: DataViewport
    ): Response<ResponseBody> {
        // Unlike create, the whole DataViewport is sent as the body.
        return api.updateDewarpComposite(cameraId, compositeId, viewport)!!
    }

    override suspend fun deleteDewarpComposite(
        cameraId: String,
        compositeId: String
    ): Response<ResponseBody> {
        return api.deleteDewarpComposite(cameraId, compositeId)!!
    }
}
