/*
 * Bundles colors, images and app config; all three are required, non-null.
 */
package com.lornelix.core.whitelabel

data class WLSettings(
    val wlColors: WLColors,
    val wlImages: WLImages,
    val wlAppConfig: WLAppConfig
)
