/*
 * Camera id, name, location, timezone and integer UTC offset, each nullable and defaulting to
 * null.
 */
package com.lornelix.core.model.video_search.response

data class CameraDetails(
    val locationName: String?       = null,
    val utcOffset: Int?             = null,
    val cameraId: String?           = null,
    val timezone: String?           = null,
    val cameraName: String?         = null

)
