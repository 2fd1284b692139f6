/*
 * Describes where a device is located, with every field nullable. It can be built from named
 * values or from a positional JSON array.
 */
package com.lornelix.core.model.device

import android.os.Parcelable
import com.lornelix.core.util.toFloatOrNull
import com.lornelix.core.util.toIntOrNull
import com.lornelix.core.util.toStringOrNull
import com.google.gson.JsonArray
import kotlinx.parcelize.Parcelize
import androidx.annotation.Keep

@Keep
@Parcelize
data class DeviceLocation(
    val lat: Float? = null,
    val lng: Float? = null,
    val azimuth: Float? = null,
    val range: Float? = null,
    val streetAddress: String? = null,
    val floor: Int? = null,
    val locationName: String? = null,
): Parcelable, java.io.Serializable {

    /**
     * Reads positions 0 through 6 as lat, lng, azimuth, range, street address, floor and location
     * name. A null array gives all nulls, and a non-null array must hold at least seven elements,
     * because Gson's get throws for a missing index.
     */
    constructor(coordinateArr: JsonArray?) : this(
        lat = coordinateArr?.get(0)?.toFloatOrNull(),
        lng = coordinateArr?.get(1)?.toFloatOrNull(),
        azimuth = coordinateArr?.get(2)?.toFloatOrNull(),
        range = coordinateArr?.get(3)?.toFloatOrNull(),
        streetAddress = coordinateArr?.get(4)?.toStringOrNull(),
        floor = coordinateArr?.get(5)?.toIntOrNull(),
        locationName = coordinateArr?.get(6)?.toStringOrNull(),
    )
}
