package com.lornelix.core.model.camera.motion

import java.io.Serializable

data class Region(
    var id: String,
    var name: String,
    var ignoreMotion: Boolean,
    var motionSensitivity: Float,
    var priority: Int,
    var verts: Array<Vertex>,
) : Serializable {
    /**
     * Overridden so the vertex array prints its contents instead of an array reference.
     */
    override fun toString(): String {
        return "Region(id=$id, name=$name, ignoreMotion=$ignoreMotion, motionSensitivity=$motionSensitivity, priority=$priority, verts=${verts.contentToString()})"
    }
}
