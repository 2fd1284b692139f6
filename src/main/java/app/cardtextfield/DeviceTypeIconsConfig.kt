/*
 * Bundles four boolean flags, each false unless the caller sets it.
 */
package app.cardtextfield

data class DeviceTypeIconsConfig(
    val isMultiCamera: Boolean = false,
    val isFisheye: Boolean = false,
    val isShared: Boolean = false,
    val isCameraDirect: Boolean = false
)
