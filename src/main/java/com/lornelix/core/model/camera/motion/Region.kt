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
     * Arrays compare by identity in a generated data class, so equality is overridden to compare
     * the vertex contents.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Region

        if (id != other.id) return false
        if (name != other.name) return false
        if (ignoreMotion != other.ignoreMotion) return false
        // Same float comparison as a generated data class, consistent with hashCode.
        if (java.lang.Float.compare(motionSensitivity, other.motionSensitivity) != 0) return false
        if (priority != other.priority) return false
        return verts.contentEquals(other.verts)
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + ignoreMotion.hashCode()
        result = 31 * result + motionSensitivity.hashCode()
        result = 31 * result + priority
        result = 31 * result + verts.contentHashCode()
        return result
    }

    /**
     * Overridden so the vertex array prints its contents instead of an array reference.
     */
    override fun toString(): String {
        return "Region(id=$id, name=$name, ignoreMotion=$ignoreMotion, motionSensitivity=$motionSensitivity, priority=$priority, verts=${verts.contentToString()})"
    }
}
