package com.lornelix.core.model.bridge

import kotlinx.parcelize.Parcelize
import serialization.JsonFieldNameAnnotation
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable

@Parcelize
@StabilityInferred(parameters = 0)
data class Features(
    @JsonFieldNameAnnotation(value = "intrusion-1")
    var intrusion: AnalyticData?,
    @JsonFieldNameAnnotation(value = "linecross-1")
    var linecross: AnalyticData?,
    @JsonFieldNameAnnotation(value = "loitering-1")
    var loitering: AnalyticData?,
    @JsonFieldNameAnnotation(value = "tamper-1")
    var tampering: AnalyticData?,
) : Parcelable, Serializable {
    /**
     * Lookup is by lineType string, not by map key.
     */
    val counting: LineCross?
        // Returns the first line whose type is "counting", or null when linecross, its lines or a
        // match is absent.
        get() = linecross?.lines?.values?.find { it.lineType == LineCross.LineType.COUNTING.value }

    val crossing: LineCross?
        get() = linecross?.lines?.values?.find { it.lineType == LineCross.LineType.CROSSING.value }
}
