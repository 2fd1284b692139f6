/*
 * Serializable holder of PTZ modes, nested integer limits and a type.
 */
package com.lornelix.core.model.camera.ptz

import java.io.Serializable

data class PtzConfig(
    var modes: List<String>,
    var limits: List<List<Int>>,
    var type: String
) : Serializable
