package com.lornelix.core.model.bridge

import androidx.compose.runtime.internal.StabilityInferred

/**
 * A data class representing a media shortcut.
 *
 * @property enabled Indicates whether the media shortcut is enabled.
 * @property ipOverrides The list of IP overrides.
 */
@StabilityInferred(parameters = 0)
data class MediaShortcut(
    val enabled: Boolean? = null,
    val ipOverrides: List<String?>? = null,
)
