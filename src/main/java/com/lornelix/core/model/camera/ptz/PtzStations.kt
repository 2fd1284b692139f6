/*
 * Serializable, nullable list of PtzStation entries built by PtzStationsDeserializer.
 */
package com.lornelix.core.model.camera.ptz

import java.io.Serializable

data class PtzStations(
    var stations: List<PtzStation>?,
) : Serializable
