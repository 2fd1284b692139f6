package com.lornelix.camera_settings.coordinator

import com.lornelix.core.model.camera.Camera
import com.lornelix.core.model.camera.Snapshot
import com.lornelix.core.model.camera.request.CameraSettingValue
import io.reactivex.Completable
import io.reactivex.Single

/** Where CameraSettingsCoordinator gets and changes a camera. */
interface CameraDataCoordinator {
    fun getCamera(cameraId: String): Single<Camera>
    fun getSnapshot(cameraId: String): Single<Snapshot>
    /** The account's users, each as [id, first name, last name, email]. */
    fun getAllUsers(): Single<ArrayList<ArrayList<Any>>>
    fun updateCameraSettings(cameraId: String, settingValue: CameraSettingValue): Completable
    fun deleteCamera(cameraId: String): Completable
}
