package com.lornelix.core.model.vsp

import com.lornelix.core.model.vsp.LprEventResponse.Data.AccessType
import com.lornelix.core.model.vsp.LprEventResponse.Data.CroppedImage
import com.lornelix.core.model.vsp.LprEventResponse.Data.FullImage
import com.lornelix.core.model.vsp.LprEventResponse.Data.LprDetection
import com.lornelix.core.model.vsp.LprEventResponse.Data.ObjectDetection
import com.lornelix.core.model.vsp.LprEventResponse.Data.UserData
import com.lornelix.core.model.vsp.LprEventResponse.Data.VehicleAttributes
import com.lornelix.core.model.vsp.LprEventResponse.DataType

/**
 * The request sends [LprEventResponse], we need to map it to a flattened response
 */
fun LprEventResponse.toLprEvent(): LprEvent {
    // Each field takes only the first entry of its data type, so duplicates after it are dropped.
    // A null data list leaves every field null, and a missing type leaves just that field null.
    // The filter is a custom overload taking the type tag, not the standard library one.
    return LprEvent(
        actorId = actorId,
        timestamp = startTimestamp,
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
 * Keeps input order and size, one event per response; an empty list gives an empty list.
 */
fun List<LprEventResponse>.toLprEvents(): List<LprEvent> = map { it.toLprEvent() }
