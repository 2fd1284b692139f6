/*
 * Builds LprEventFieldValues from the raw response, keeping only camera actors sorted by name and
 * attaching localized string resources to color, direction, access type and body type values,
 * while plate region, make and model pass through unchanged.
 */
@file:JvmName("LprEventFieldValuesResponseKt")

package com.lornelix.core.model.vsp

import com.lornelix.core.model.vsp.LprEventFieldValuesResponse.Value
import com.lornelix.core.ui.vsp.VspLocalizer

/** Converts [LprEventFieldValuesResponse] to [LprEventFieldValues]. */
fun LprEventFieldValuesResponse.toLprEventFieldValues(): LprEventFieldValues {
    // A null actor list stays null, not empty; cameras named "B" and "A" come out as "A", "B".
    val cameras = getActors(LprEventFieldValuesResponse.Actor.Type.CAMERA)
        ?.sortedBy { it.name }

    // Fills in the localized string resource of each value
    fun List<Value>.localize(): List<Value> = map { it.copy(localized = VspLocalizer.localizedResId(it)) }

    return LprEventFieldValues(
        cameras = cameras,
        color = color?.localize(),
        plateRegion = plateRegion,
        make = make,
        direction = direction?.localize(),
        accessType = accessType?.localize(),
        bodyType = bodyType?.localize(),
        model = model,
    )
}
