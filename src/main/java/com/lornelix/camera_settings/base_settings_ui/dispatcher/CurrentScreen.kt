/*
 * Models each screen the root activity can show as a subclass: those that carry data to display
 * are classes, and those with no data are singletons.
 */
package com.lornelix.camera_settings.base_settings_ui.dispatcher

import com.lornelix.core.model.camera.Camera
import com.lornelix.core.model.camera.Snapshot
import com.lornelix.core.model.metric.ChartMetrics

/** The screen the camera settings coordinator asks the root activity to show. */
sealed class CurrentScreen {
    /**
     * Returns the runtime subclass's simple name, so MetricsScreen(...) gives "MetricsScreen" and
     * SnapshotFailed gives "SnapshotFailed".
     */
    fun name(): String = this::class.java.simpleName

    class LoadingSettingsScreen(val cameraName: String) : CurrentScreen()
    class CameraSettingsScreen(val camera: Camera, val accountPermission: String?, val bridgeSerialNumber: String?) : CurrentScreen()
    object SuccessOperationSettingsScreen : CurrentScreen()
    class MetricsScreen(val metrics: ChartMetrics) : CurrentScreen()
    class SnapshotRetrieved(val snapshot: Snapshot) : CurrentScreen()
    object SnapshotFailed : CurrentScreen()
}
