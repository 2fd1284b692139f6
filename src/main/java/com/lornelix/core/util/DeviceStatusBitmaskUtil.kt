package com.lornelix.core.util

import com.lornelix.core.model.device.CameraConnectionStatus

/**
 * Reads the legacy API's device status bitmask (camera_info.status) by the app's own bit rule
 * (CameraConnectionStatus.convertRawStatus). -1 or 0 means the service sent no status (nothing to change on screen).
 */
object DeviceStatusBitmaskUtil {
    enum class CameraStatus { ONLINE, OFFLINE, OFF, PASSWORD_NEEDED, INTERNET_OFFLINE, DISCONNECTED, NO_CHANGE }

    fun getCameraStatus(status: Long): CameraStatus =
        if (status <= 0L) CameraStatus.NO_CHANGE
        else when (CameraConnectionStatus.convertRawStatus(status, CameraConnectionStatus.UNKNOWN)) {
            CameraConnectionStatus.OFF -> CameraStatus.OFF
            CameraConnectionStatus.BRIDGE_OFFLINE -> CameraStatus.INTERNET_OFFLINE
            CameraConnectionStatus.ONLINE -> CameraStatus.ONLINE
            CameraConnectionStatus.INVALID_CREDENTIALS -> CameraStatus.PASSWORD_NEEDED
            else -> CameraStatus.OFFLINE
        }
}
