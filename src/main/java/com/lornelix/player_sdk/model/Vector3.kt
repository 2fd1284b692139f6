/*
 * A mutable 3D vector that can be parceled; panes use it as their lookAt direction.
 */
package com.lornelix.player_sdk.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Vector3(
    var x: Float = 1f,
    var y: Float = 1f,
    var z: Float = 1f,
) : Parcelable {
    fun denormalize(v: Vector3) {
        denormalize(v.x, v.y, v.z)
    }

    // scales the vector so that y becomes -1
    private fun denormalize(vx: Float, vy: Float, vz: Float) {
        val t = -1 / vy
        x = vx * t
        y = vy * t
        z = vz * t
    }

    /**
     * Resets the vector to (1, 1, 1), then flips one axis based on the mount.
     */
    internal fun correction(mount: Mount) {
        x = 1f
        y = 1f
        z = 1f
        when (mount) {
            Mount.FLOOR -> y = -1f
            Mount.WALL -> y = -1f
            Mount.CEILING -> x = -1f
        }
    }

    /**
     * Divides each part by the squared length, so (2, 0, 0) becomes (0.5, 0, 0).
     */
    fun normalize(vx: Float, vy: Float, vz: Float) {
        val d = vx * vx + vy * vy + vz * vz
        x = vx / d
        y = vy / d
        z = vz / d
    }
}
