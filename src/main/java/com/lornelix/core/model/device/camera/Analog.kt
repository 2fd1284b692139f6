/*
 * Analog camera video settings; each field defaults to null when absent.
 */
package com.lornelix.core.model.device.camera

data class Analog(
    val badSignalDetected: Boolean? = null,
    val badSignalProtection: Boolean? = null,
    val videoStandard: String? = null
)
