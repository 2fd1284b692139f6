/*
 * Declares the display calls the settings coordinator makes, one per screen state, plus the single
 * stream of user actions that flows back to it.
 */
package com.lornelix.camera_settings.base_settings_ui

import com.lornelix.camera_settings.base_settings_ui.dispatcher.UserActionEvent
import com.lornelix.core.model.VMSError
import com.lornelix.core.model.camera.Camera
import com.lornelix.core.model.camera.Snapshot
import com.lornelix.core.model.metric.ChartMetrics
import io.reactivex.Flowable

/** What CameraSettingsCoordinator shows, and the user actions it listens to. */
interface ICameraSettingsUI {
    fun displayLoading(cameraName: String)
    /**
     * The permission strings and the bridge serial number may each be null, so an implementation
     * must render without them.
     */
    fun displayGeneralSettings(camera: Camera, accountPermissions: String?, userPermissions: String?, bridgeSerialNumber: String?)
    fun displayGeneralSettingsUnavailable(error: VMSError)
    fun displaySnapshot(snapshot: Snapshot?)
    fun displayMetrics(metrics: ChartMetrics)
    fun getUserActionEventObservable(): Flowable<UserActionEvent>
}
