/*
 * Flattens an LprEventResponse, whose data is a list of typed entries, into one LprEvent with a
 * nullable field per entry kind. toLprEvents maps whole lists, and LprEvent derives one timestamp
 * from whichever sources are present.
 */
package com.lornelix.core.model.vsp

import com.lornelix.core.model.vsp.LprEventResponse.Data.AccessType
import com.lornelix.core.model.vsp.LprEventResponse.Data.CroppedImage
import com.lornelix.core.model.vsp.LprEventResponse.Data.FullImage
import com.lornelix.core.model.vsp.LprEventResponse.Data.LprDetection
import com.lornelix.core.model.vsp.LprEventResponse.Data.ObjectDetection
import com.lornelix.core.model.vsp.LprEventResponse.Data.UserData
import com.lornelix.core.model.vsp.LprEventResponse.Data.VehicleAttributes
import com.lornelix.core.model.vsp.LprEventResponse.DataType
import org.joda.time.DateTime

/**
 * Every field defaults to null, so an event can hold any subset of entries.
 */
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
     * Prefers the full image time, then the object detection time, then the start time; with no
     * full image but a detection present, the detection time wins even if start is set. Null only
     * when all three are null.
     */
    val timestamp get() = fullImage?.timestamp ?: objectDetection?.timestamp ?: startTimestamp
}

/**
 * The request sends [LprEventResponse], we need to map it to a flattened response
 */
fun LprEventResponse.toLprEvent(): LprEvent {
    // Each field keeps only the first entry of its data type, dropping any later ones; if data is
    // null, every field but actorId and startTimestamp stays null.
    return LprEvent(
        actorId = actorId,
        startTimestamp = startTimestamp,
        croppedImage = data?.filterIsInstance<CroppedImage>(DataType.CROPPED_IMAGE)?.firstOrNull(),
        fullImage = data?.filterIsInstance<FullImage>(DataType.FULL_IMAGE)?.firstOrNull(),
        objectDetection = data?.filterIsInstance<ObjectDetection>(DataType.OBJECT_DETECTION)
            ?.firstOrNull(),
        vehicleAttributes = data?.filterIsInstance<VehicleAttributes>(DataType.VEHICLE_ATTRIBUTES)
            ?.firstOrNull(),
        lprDetection = data?.filterIsInstance<LprDetection>(DataType.LPR_DETECTION)?.firstOrNull(),
        accessType = data?.filterIsInstance<AccessType>(DataType.ACCESS_TYPE)?.firstOrNull(),
        userData = data?.filterIsInstance<UserData>(DataType.USER_DATA)?.firstOrNull()
    )
}

/**
 * Keeps the order and size of the input list.
 */
fun List<LprEventResponse>.toLprEvents(): List<LprEvent> = map { it.toLprEvent() }
