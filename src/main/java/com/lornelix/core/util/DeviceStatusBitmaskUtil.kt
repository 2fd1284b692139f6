package com.lornelix.core.util

/**
 * Reads the legacy API's device status bitmask (camera_info.status): which of the bits below are set.
 * -1 or 0 means the service sent no status (nothing to change on screen).
 */
object DeviceStatusBitmaskUtil {
    const val ON = 1L shl 0
    const val CONNECTED = 1L shl 1
    const val STREAMING = 1L shl 2
    const val PASSWORD_NEEDED = 1L shl 3
    const val BRIDGE_INTERNET_OFFLINE = 1L shl 4

    enum class CameraStatus { ONLINE, OFFLINE, OFF, PASSWORD_NEEDED, INTERNET_OFFLINE, DISCONNECTED, NO_CHANGE }

    fun getCameraStatus(status: Long): CameraStatus = when {
        status <= 0L -> CameraStatus.NO_CHANGE
        status and BRIDGE_INTERNET_OFFLINE != 0L -> CameraStatus.INTERNET_OFFLINE
        status and ON == 0L -> CameraStatus.OFF
        status and PASSWORD_NEEDED != 0L -> CameraStatus.PASSWORD_NEEDED
        status and CONNECTED == 0L -> CameraStatus.DISCONNECTED
        status and STREAMING != 0L -> CameraStatus.ONLINE
        else -> CameraStatus.OFFLINE
    }
}
