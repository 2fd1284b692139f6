/*
 * Pairs an on flag with a schedule string; both are required.
 */
package com.lornelix.core.model.device.camera

data class ScheduledOverride(
    val on: Boolean,
    val schedule: String
)
