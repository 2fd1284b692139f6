/*
 * Builds a command aimed at one switch, named by switch_guid, with an optional port list.
 */
package com.lornelix.core.model.managedswitch

import com.google.gson.annotations.SerializedName

class ManagedSwitchPortRequest(
    @SerializedName("switch_guid")
    var switchGuid: String,

    var ports: Array<String>? = null,

    var command: CommandType? = null

) {

    /**
     * Each constant carries its lowercase command string in value.
     */
    enum class CommandType(val value: String) {
        ENABLE("enable"),
        DISABLE("disable"),
        REBOOT("reboot")
    }
}
