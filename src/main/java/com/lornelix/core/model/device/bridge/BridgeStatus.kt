package com.lornelix.core.model.device.bridge

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The status of the bridge.
 *
 * @property connectionStatus The current connectionStatus of the bridge.
 */
@Parcelize
data class BridgeStatus(
    var connectionStatus: BridgeConnectionStatus,
) : Parcelable {
    companion object {
        private const val BRIDGE_ONLINE = 0x00100000L
        private const val BRIDGE_OFF = 0x00020000L
    }

    /**
     * Updates the connection status from the given status flags.
     * A flag of 0 keeps the current status.
     *
     * @return true if the connection status changed.
     */
    fun updateStatus(flag: Long): Boolean {
        // Order matters: a nonzero flag without the BRIDGE_OFF bit yields OFF even with
        // BRIDGE_ONLINE set, so 0x00100000 alone gives OFF.
        val newStatus = when {
            // Zero carries no status bits, so the current status is kept and false returned.
            flag == 0L -> connectionStatus
            (flag and BRIDGE_OFF) == 0L -> BridgeConnectionStatus.OFF
            (flag and BRIDGE_ONLINE) != 0L -> BridgeConnectionStatus.ONLINE
            else -> BridgeConnectionStatus.DEVICE_OFFLINE
        }

        // Computed before the assignment, which overwrites the old status.
        val changed = connectionStatus.ordinal != newStatus.ordinal
        connectionStatus = newStatus
        return changed
    }
}
