/*
 * Maps integer region codes to layouts: 0 is FISHEYE, 1, 2 and 4 are SINGLE, DOUBLE and QUAD, and
 * other codes give SINGLE.
 */
package com.lornelix.player_sdk.model

enum class RegionType {
    SINGLE,
    DOUBLE,
    QUAD,
    FISHEYE;

    companion object {
        fun valueOfOrDefault(value: Int): RegionType {
            return when (value) {
                0 -> FISHEYE
                1 -> SINGLE
                2 -> DOUBLE
                4 -> QUAD
                else -> SINGLE
            }
        }
    }
}
