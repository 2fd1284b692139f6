/*
 * Carries one port action string, with Action giving the enable and disable values.
 */
package com.lornelix.core.model.device

class SwitchPortAction(
    val action: String){
    enum class Action(val value: String) {
        ENABLE("enable"),
        DISABLE("disable")
    }
}
