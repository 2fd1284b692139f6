/*
 * Reads a camera through VMSLiveVideoAPIClient, and turns output switches into device updates with
 * the help of CameraIoDtoMapper.
 */
package com.lornelix.core.live_video.repository

import com.lornelix.core.live_video.network.VMSLiveVideoAPIClient
import com.lornelix.core.live_video.network.model.CameraIoDtoMapper
import com.lornelix.core.model.camera.Camera
import io.reactivex.Completable
import io.reactivex.Single

/** The historical video screen's camera data: the camera's settings and its output switching. */
class VMSLiveVideoRepositoryImpl(
    private val apiClient: VMSLiveVideoAPIClient,
    private val mapper: CameraIoDtoMapper
) {
    fun getCamera(cameraId: String): Single<Camera> = apiClient.getCamera(cameraId)

    /**
     * The mapper builds the JSON body from the output name, the wanted state and the camera id,
     * and updateCamera posts it.
     */
    fun switchOutputState(cameraId: String, outputName: String, state: Boolean): Completable =
        apiClient.updateCamera(mapper.mapStateSwitchToJson(outputName, state, cameraId))
}
