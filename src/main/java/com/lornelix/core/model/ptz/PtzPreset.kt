/*
 * Preset with an optional name, timeAtPreset and Vector3 position, each defaulting to null.
 */
package com.lornelix.core.model.ptz

import com.lornelix.core.model.camera.dewarp.Vector3

data class PtzPreset(
    val name: String? = null,
    val timeAtPreset: Int? = null,
    val position: Vector3? = null
)
