/*
 * Holds a camera's optional retention values, and lets callers turn a retention with no value set
 * into null.
 */
package com.lornelix.core.model.device.camera

data class CameraRetention(
    val alwaysRecordingDays: Int? = null,
    val cloudDays: Int? = null,
    val cloudPreviewOnly: Boolean? = null,
    val maximumOnPremiseDays: Int? = null,
    val minimumOnPremiseDays: Int? = null,
) {
    // Returns null when no retention value is set.
    fun takeIfNotEmpty(): CameraRetention? {
        // All five fields must be null to return null, so one set value, even false or 0, keeps
        // this instance.
        return if (alwaysRecordingDays == null && cloudDays == null && cloudPreviewOnly == null && maximumOnPremiseDays == null && minimumOnPremiseDays == null) {
            null
        } else {
            this
        }
    }
}
