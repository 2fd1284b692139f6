package com.lornelix.core.ui.settings.camera.view

/**
 * Unrecognised strings rank 3, above "high", so they never count as at or below a known quality.
 */
fun String.qualityRank(): Int = when (this) {
    "low" -> 0
    "med" -> 1
    "high" -> 2
    else -> 3
}

/** True when this quality is at or below [defaultQuality]. */
fun String.isQualityAtOrBelow(defaultQuality: String): Boolean = qualityRank() <= defaultQuality.qualityRank()
