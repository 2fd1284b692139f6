/*
 * With no arguments, this describes a disabled, unnamed port with an OPEN idle circuit and no
 * rules.
 */
package com.lornelix.core.model.io

data class IOPortRequest(
    val enabled: Boolean = false,
    val name: String? = null,
    val idleCircuitState: IOPort.IdleCircuitState? = IOPort.IdleCircuitState.OPEN,
    val rules: IOPortRules? = null
)
