package com.lornelix.core.model.vsp

import org.joda.time.DateTime

data class LprEvent (
    val actorId: String? = null,

    val startTimestamp: DateTime? = null,

    val croppedImage: LprEventResponse.Data.CroppedImage? = null,
    val fullImage: LprEventResponse.Data.FullImage? = null,
    val objectDetection: LprEventResponse.Data.ObjectDetection? = null,
    val vehicleAttributes: LprEventResponse.Data.VehicleAttributes? = null,
    val lprDetection: LprEventResponse.Data.LprDetection? = null,
    val accessType: LprEventResponse.Data.AccessType? = null,
    val userData: LprEventResponse.Data.UserData? = null,
) {
    /**
     * Prefers the full image time, then the object detection time, then the start time. Each
     * source is skipped when it is null, so this is null only if all three are missing.
     */
    val timestamp get() = fullImage?.timestamp ?: objectDetection?.timestamp ?: startTimestamp
}
