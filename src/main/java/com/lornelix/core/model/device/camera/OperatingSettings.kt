/*
 * Holds a camera's optional on flag and scheduled override.
 */
package com.lornelix.core.model.device.camera

data class OperatingSettings(
    val on: Boolean? = null,
    val scheduledOverride: ScheduledOverride? = null,
) {
    /**
     * Returns this when either field is non-null, otherwise null, so fully empty settings collapse
     * to null.
     */
    fun takeIfNotEmpty(): OperatingSettings? {
        return when {
            on != null -> this
            scheduledOverride != null -> this
            else -> null
        }
    }
}
