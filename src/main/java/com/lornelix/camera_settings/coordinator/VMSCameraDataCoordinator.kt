/*
 * Forwards every CameraDataCoordinator call unchanged to the API client with the same arguments,
 * adding no caching, retry or threading. Each returned Single or Completable is the client's own,
 * so its errors reach the coordinator as they are.
 */
package com.lornelix.camera_settings.coordinator

import com.lornelix.camera_settings.api.VMSCameraAPIClient
import com.lornelix.core.model.camera.Camera
import com.lornelix.core.model.camera.Snapshot
import com.lornelix.core.model.camera.request.CameraSettingValue
import io.reactivex.Completable
import io.reactivex.Single

/** CameraDataCoordinator on the service's legacy device API. */
class VMSCameraDataCoordinator(private val apiClient: VMSCameraAPIClient) : CameraDataCoordinator {
    override fun getCamera(cameraId: String): Single<Camera> = apiClient.getCamera(cameraId)
    /**
     * RxJava Singles cannot emit null, so a missing snapshot must surface as an error.
     */
    override fun getSnapshot(cameraId: String): Single<Snapshot> = apiClient.getSnapshot(cameraId)
    override fun getAllUsers(): Single<ArrayList<ArrayList<Any>>> = apiClient.getAllUsers()
    override fun updateCameraSettings(cameraId: String, settingValue: CameraSettingValue): Completable =
        apiClient.updateCameraSettings(cameraId, settingValue)
    override fun deleteCamera(cameraId: String): Completable = apiClient.deleteCamera(cameraId)
}
