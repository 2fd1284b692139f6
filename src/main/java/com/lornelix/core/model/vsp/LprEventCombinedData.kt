/*
 * Pairs an LPR event with a total event counter and an optional camera name.
 */
package com.lornelix.core.model.vsp

data class LprEventCombinedData (
    val allEventCounter: Int,
    val event: LprEvent,
    val cameraName: String? = null
)
