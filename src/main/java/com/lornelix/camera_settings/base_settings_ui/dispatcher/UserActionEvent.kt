package com.lornelix.camera_settings.base_settings_ui.dispatcher

import com.lornelix.core.model.camera.request.CameraSettingValue

/** What the user asked for on a legacy camera settings screen. */
sealed class UserActionEvent {
    class CameraUpdated(val settingValue: CameraSettingValue) : UserActionEvent()
    object CameraDeleted : UserActionEvent()
    class MetricsRequested(val cameraId: String) : UserActionEvent()
    class SnapshotRequested(val cameraId: String) : UserActionEvent()
    /** state: the output's state before the test (true = active); the coordinator sends the other one. */
    class OutputTestRequested(val cameraID: String, val outputName: String, val state: Boolean) : UserActionEvent()
}
