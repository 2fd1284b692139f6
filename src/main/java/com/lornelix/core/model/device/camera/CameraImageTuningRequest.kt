package com.lornelix.core.model.device.camera

import serialization.JsonFieldNameAnnotation

/**
 * Represents a request for adjusting a camera's settings.
 *
 * This class holds the parameters required to perform a zoom operation on a camera,
 * including the direction, duration, and the type of adjustment.
 */
data class CameraImageTuningRequest(
    val direction: Direction,
    val durationSec: Double,
    val type: Type
) {
    /**
     * Represents the direction of a zoom operation.
     *
     * @property apiValue The value sent to the API to indicate the zoom direction.
     */
    enum class Direction(val apiValue: String) {
        /**
         * Indicates a zoom in operation
         */
        @JsonFieldNameAnnotation("in")
        IN("in"),

        /**
         * Indicates a zoom out operation
         */
        @JsonFieldNameAnnotation("out")
        OUT("out")
    }

    /**
     * Represents the type of image adjustment to apply.
     *
     * @property apiValue The value sent to the API to indicate the adjustment type.
     */
    enum class Type(val apiValue: String) {
        /**
         * Indicates a continuous zoom operation.
         */
        @JsonFieldNameAnnotation("continuousZoom")
        ZOOM("continuousZoom")
    }
}
