/*
 * Pairs a priority with a period string read from the JSON key "when". It is Serializable but,
 * unlike Features and LineCross, not Parcelable.
 */
package com.lornelix.core.model.bridge

import serialization.JsonFieldNameAnnotation
import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable

@StabilityInferred(parameters = 0)
data class SchedulesBandwidth(
    @JsonFieldNameAnnotation(value = "priority")
    var priority: Int?,
    @JsonFieldNameAnnotation(value = "when")
    var period: String?
):Serializable
