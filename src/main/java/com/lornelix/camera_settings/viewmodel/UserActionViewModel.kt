package com.lornelix.camera_settings.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lornelix.camera_settings.base_settings_ui.CameraSettingsItem
import com.lornelix.camera_settings.base_settings_ui.dispatcher.UserActionEvent
import com.lornelix.core.model.camera.Camera
import com.lornelix.core.model.camera.Snapshot
import com.lornelix.core.model.metric.ChartMetrics

/**
 * Shared by CameraSettingsRootActivity and its legacy screens: the camera and what belongs to it, and the
 * rows picked on each screen (toX(item) is what screen X's caller hands on; the activity observes fromY).
 */
class UserActionViewModel : ViewModel() {
    val userActionEvent = MutableLiveData<UserActionEvent>()
    val camera = MutableLiveData<Camera?>()
    val snapshot = MutableLiveData<Snapshot?>()
    val cameraMetrics = MutableLiveData<ChartMetrics>()
    val bridgeSerialNumber = MutableLiveData<String?>()
    val accountPermissions = MutableLiveData<String?>()
    val userPermissions = MutableLiveData<String?>()
    var addDeleteDisabled = false
        private set

    /** A row picked on the settings screen. */
    val fromSettings = MutableLiveData<CameraSettingsItem>()
    /** A value picked on an options or text screen, to send. */
    val fromOptions = MutableLiveData<CameraSettingsItem>()
    /** A composite picked on the viewports screen. */
    val fromViewports = MutableLiveData<CameraSettingsItem>()
    /** A row picked on the viewport edit screen. */
    val fromViewportEdit = MutableLiveData<CameraSettingsItem>()

    fun toOptions(item: CameraSettingsItem) = fromSettings.setValue(item)
    fun toSettings(item: CameraSettingsItem) = fromOptions.setValue(item)
    fun toViewportEdit(item: CameraSettingsItem) = fromViewports.setValue(item)

    fun onCameraUpdate(camera: Camera?) = this.camera.setValue(camera)
    fun onSnapshotReceived(snapshot: Snapshot) = this.snapshot.setValue(snapshot)
    fun onSnapshotFailed() = snapshot.setValue(null)
    fun onMetricsRetrieved(metrics: ChartMetrics) = cameraMetrics.setValue(metrics)
    fun onBridgeSerialNumberUpdate(serialNumber: String) = bridgeSerialNumber.setValue(serialNumber)
    fun onAddDeletegDisabled(disabled: Boolean) {
        addDeleteDisabled = disabled
    }
}
