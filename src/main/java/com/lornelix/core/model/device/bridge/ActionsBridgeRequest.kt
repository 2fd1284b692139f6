/*
 * Holds a bridge action as a plain string; Action lists one known value.
 */
package com.lornelix.core.model.device.bridge

data class ActionsBridgeRequest(
    val action: String
) {

    enum class Action(val value: String) {
        /**
         * RESTART's wire value is "reboot", not its enum name.
         */
        RESTART("reboot")
    }
}
