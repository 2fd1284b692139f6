/*
 * Maps camera connection states to their wire string and to UI color and label resources, and
 * converts a raw numeric status bitmask into one of these states. Each entry's value matches its
 * JSON name.
 */
package com.lornelix.core.model.device

import com.lornelix.core.R
import serialization.JsonFieldName
import androidx.annotation.ColorRes
import androidx.annotation.StringRes

@Suppress("MagicNumber")
enum class CameraConnectionStatus(
    val value: String,
    @ColorRes val colorRes: Int,
    @StringRes val nameRes: Int,
    @ColorRes val textColorRes: Int = colorRes,
) {
    /**
     * Only ONLINE and UNKNOWN give a text color; the others reuse colorRes.
     */
    @JsonFieldName("online")
    ONLINE("online", R.color.text_success, R.string.een_text_Online, R.color.een_icon_dark),

    @JsonFieldName("deviceOffline")
    DEVICE_OFFLINE("deviceOffline", R.color.text_error, R.string.een_text_Offline),

    @JsonFieldName("invalidCredentials")
    INVALID_CREDENTIALS("invalidCredentials", R.color.text_error, R.string.een_text_camera_bridge_pairing_error),

    @JsonFieldName("bridgeOffline")
    BRIDGE_OFFLINE("bridgeOffline", R.color.status_bridge_offline, R.string.een_text_connected_bridge_offline),

    @JsonFieldName("off")
    OFF("off", R.color.een_grey, R.string.een_text_off),

    @JsonFieldName("error")
    ERROR("error", R.color.text_error, R.string.een_fw_general_error_without_code),

    @JsonFieldName("unknown")
    UNKNOWN("unknown", R.color.een_grey, R.string.een_text_undefined, R.color.een_icon_dark),
    ;

    companion object {
        // Bitmask values for the raw connection status
        private const val OFF_STATUS = 1L shl 17 // 131072
        private const val ONLINE_STATUS = 1L shl 18 // 262144
        private const val INVALID_CREDENTIALS_STATUS = 0x100L // 256
        private const val BRIDGE_OFFLINE_STATUS = 1L shl 20 // 1048576

        /**
         * Bits are tested in order, so the first match wins. Example: 131072 + 262144 = 393216
         * lacks the bridge bit 1048576 and yields BRIDGE_OFFLINE; adding it gives 1441792, which
         * yields ONLINE.
         */
        fun convertRawStatus(rawStatus: Long, currentStatus: CameraConnectionStatus): CameraConnectionStatus = when {
            // A zero status keeps the caller's current state unchanged.
            rawStatus == 0L -> currentStatus
            // OFF and BRIDGE_OFFLINE fire when their bit is cleared, not set.
            rawStatus and OFF_STATUS == 0L -> OFF
            rawStatus and BRIDGE_OFFLINE_STATUS == 0L -> BRIDGE_OFFLINE
            rawStatus and ONLINE_STATUS == ONLINE_STATUS -> ONLINE
            rawStatus and INVALID_CREDENTIALS_STATUS == INVALID_CREDENTIALS_STATUS -> INVALID_CREDENTIALS
            else -> DEVICE_OFFLINE
        }
    }
}
