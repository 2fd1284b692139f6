/*
 * Carries an optional mount string, null when not given.
 */
package com.lornelix.core.model.device.camera

data class DewarpConfigRequest(
    val mount: String? = null,
)
