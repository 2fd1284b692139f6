/*
 * Holds optional camera audio settings.
 */
package com.lornelix.core.model.device.camera

data class Audio(
    val inputSourceId: String? = null,
    val microphoneEnabled: Boolean? = null
) {
    fun takeIfNotEmpty(): Audio? {
        // Audio() yields null; setting either field keeps this instance.
        return takeIf { inputSourceId != null || microphoneEnabled != null }
    }
}
