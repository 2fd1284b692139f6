/*
 * Pairs a station name with the Vector3 stored as its lookAt.
 */
package com.lornelix.core.model.camera.ptz

import com.lornelix.core.model.camera.dewarp.Vector3
import java.io.Serializable

data class PtzStation(
    var name: String,
    var lookAt: Vector3,
) : Serializable
