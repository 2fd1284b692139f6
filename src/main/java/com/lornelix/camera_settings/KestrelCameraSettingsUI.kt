/*
 * Implements ICameraSettingsUI by turning each display call into a CurrentScreen and handing it to
 * the DisplayScreenDispatcher object. User actions are read from the UserActionDispatcher object.
 * The calls go through these dispatcher objects rather than this instance, so whatever listens to
 * DisplayScreenDispatcher receives the screens.
 */
package com.lornelix.camera_settings

import android.content.Context
import com.lornelix.camera_settings.base_settings_ui.ICameraSettingsUI
import com.lornelix.camera_settings.base_settings_ui.dispatcher.CurrentScreen
import com.lornelix.camera_settings.base_settings_ui.dispatcher.DisplayScreenDispatcher
import com.lornelix.camera_settings.base_settings_ui.dispatcher.UserActionDispatcher
import com.lornelix.camera_settings.base_settings_ui.dispatcher.UserActionEvent
import com.lornelix.core.model.VMSError
import com.lornelix.core.model.camera.Camera
import com.lornelix.core.model.camera.Snapshot
import com.lornelix.core.model.metric.ChartMetrics
import com.lornelix.core.whitelabel.WLSettings
import io.reactivex.Flowable

/** Routes the coordinator's display calls to DisplayScreenDispatcher and hands it the user actions. */
class KestrelCameraSettingsUI(private val context: Context, wlSettings: WLSettings) : ICameraSettingsUI {

    /** The nothing-new error: the screen on display stays. */
    override fun displayGeneralSettingsUnavailable(error: VMSError) {}

    override fun displayLoading(cameraName: String) {
        DisplayScreenDispatcher.onDisplayScreen(CurrentScreen.LoadingSettingsScreen(cameraName))
    }

    /**
     * Only the camera, the account permissions and the bridge serial number go into the settings
     * screen.
     */
    override fun displayGeneralSettings(camera: Camera, accountPermissions: String?, userPermissions: String?, bridgeSerialNumber: String?) {
        DisplayScreenDispatcher.onDisplayScreen(CurrentScreen.CameraSettingsScreen(camera, accountPermissions, bridgeSerialNumber))
    }

    override fun displaySnapshot(snapshot: Snapshot?) {
        // A null snapshot becomes SnapshotFailed. Otherwise the snapshot is wrapped in
        // SnapshotRetrieved, so the screen always gets one of the two outcomes.
        DisplayScreenDispatcher.onDisplayScreen(snapshot?.let { CurrentScreen.SnapshotRetrieved(it) } ?: CurrentScreen.SnapshotFailed)
    }

    override fun displayMetrics(metrics: ChartMetrics) {
        DisplayScreenDispatcher.onDisplayScreen(CurrentScreen.MetricsScreen(metrics))
    }

    /**
     * Returns the dispatcher's Flowable as it is, with no filtering or threading applied here.
     */
    override fun getUserActionEventObservable(): Flowable<UserActionEvent> = UserActionDispatcher.getUserActionObservable()
}
