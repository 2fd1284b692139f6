/*
 * Describes a move request: moveType is required, while direction, stepSize and the absolute and
 * relative coordinates are optional and default to null. The nested enums are written under the
 * lower-case names in their JsonFieldName annotations.
 */
package com.lornelix.core.model.ptz

import serialization.JsonFieldName

data class PtzPayload(val moveType: MoveType, val direction: List<Direction>? = null, val stepSize: StepSize? = null, val x: Double? = null,
    val y: Double? = null, val z: Double? = null, val relativeX: Double? = null, val relativeY: Double? = null
) {

    /**
     * Each constant carries its JSON name, so CenterOn is written as centerOn.
     */
    enum class MoveType {
        @JsonFieldName("position") Position, @JsonFieldName("centerOn")
        CenterOn,

        @JsonFieldName("direction")
        Direction

    }

    enum class StepSize {
        @JsonFieldName("small") Small, @JsonFieldName("medium")
        Medium,

        @JsonFieldName("large") Large
    }

    /**
     * Direction is held in a list, so one payload can carry more than one direction.
     */
    enum class Direction {
        @JsonFieldName("up") Up, @JsonFieldName("down") Down, @JsonFieldName("left")
        Left, @JsonFieldName("right") Right,

        @JsonFieldName("in") In, @JsonFieldName("out") Out

    }
}
