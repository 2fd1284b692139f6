/*
 * Pairs a required kbps value with an optional, null-default fps.
 */
package com.lornelix.core.model.device.camera

data class Quality(
    val kbps: Int,
    val fps: Int? = null
)
