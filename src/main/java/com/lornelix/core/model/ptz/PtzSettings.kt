/*
 * Wraps the preset list; when none is given, it defaults to an empty list rather than null.
 */
package com.lornelix.core.model.ptz

data class PtzSettings(val presets: List<PtzPreset> = emptyList())
