package com.lornelix.core.model.device

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so a switch, with its optional status and ports, can pass between Android components;
 * status and ports may be null when not requested.
 */
@Parcelize
data class Switch(
    /**
     * The ID of the switch.
     */
    val id: String,
    /**
     * The ID of the account linked to the switch.
     */
    val accountId: String,
    /**
     * The name of the switch.
     */
    val name: String,
    /**
     * The ID of the bridge linked to the switch.
     */
    val bridgeId: String?,
    val portCount: String?,
    val status: SwitchStatus?,
    val ports: List<SwitchPort>?

) : Parcelable {
    /**
     * Values that can be asked to include status or ports; value holds the lowercase form.
     */
    enum class Include(val value: String) {
        STATUS("status"),
        PORTS("ports"),
    }
}
