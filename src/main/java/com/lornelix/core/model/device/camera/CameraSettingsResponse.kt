/*
 * Pairs camera settings with optional proposed values; the enum gives PROPOSED_VALUES its string
 * form.
 */
package com.lornelix.core.model.device.camera

data class CameraSettingsResponse(
    val data: CameraSettings,
    val proposedValues: ProposedValues? = null,
) {
    enum class Include(val value: String) {
        PROPOSED_VALUES("proposedValues")
    }
}
