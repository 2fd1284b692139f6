/*
 * Holds a camera's mutable connection and recording state and turns raw numeric statuses into enum
 * values. Each update method returns whether the stored value changed.
 */
package com.lornelix.core.model.device

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CameraStatus(
    var connectionStatus: CameraConnectionStatus = CameraConnectionStatus.UNKNOWN,
    var recordingStatus: CameraRecordingStatus = CameraRecordingStatus.UNKNOWN,
): Parcelable {

    /**
     * Returns true for both ONLINE and UNKNOWN, so a camera whose connection state is not yet
     * resolved still counts as previewable.
     */
    fun isLivePreviewAvailable(): Boolean = connectionStatus in VALID_STATUSES

    /**
     * Convert the rawStatus to the right [CameraRecordingStatus] and update the internal value
     */
    fun updateRecordingStatus(rawStatus: Long): Boolean {
        val newRecordingStatus = CameraRecordingStatus.convertRawStatus(rawStatus, this.recordingStatus)
        // Compared before the assignment below, so the result tells whether this call replaced the
        // previous value. The field is written even when the values are equal.
        val changed = newRecordingStatus != this.recordingStatus
        this.recordingStatus = newRecordingStatus
        return changed
    }

    /**
     * Convert the rawStatus to the right [CameraConnectionStatus] and update the internal value
     */
    fun updateStatus(rawStatus: Long): Boolean {
        val newConnectionStatus = CameraConnectionStatus.convertRawStatus(rawStatus, this.connectionStatus)
        val changed = newConnectionStatus != this.connectionStatus
        this.connectionStatus = newConnectionStatus
        return changed
    }

    companion object {
        private val VALID_STATUSES = listOf(CameraConnectionStatus.ONLINE, CameraConnectionStatus.UNKNOWN)
    }
}
