/*
 * Holds the parsed motion regions, and equality and hashing compare the array contents, so two
 * instances with equal regions in the same order are equal.
 */
package com.lornelix.core.model.camera.motion

import java.io.Serializable

data class MotionRegions(
    var regions: Array<Region>,
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MotionRegions

        if (!regions.contentEquals(other.regions)) return false

        return true
    }

    override fun hashCode(): Int {
        return regions.contentHashCode()
    }
}
