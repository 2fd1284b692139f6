package com.lornelix.core.model.device

/**
 * Both fields default to null, so callers set only what they change.
 */
class SwitchRequest (
    /**
     * The name of the switch.
     */
    val name: String? = null,
    /**
     * The ID of the bridge linked to the switch.
     */
    val bridgeId: String? = null )
