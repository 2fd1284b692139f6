/*
 * One serializable polygon point of a Region, filled from [x, y].
 */
package com.lornelix.core.model.camera.motion

import java.io.Serializable

data class Vertex(
    var x: Float,
    var y: Float,
) : Serializable
