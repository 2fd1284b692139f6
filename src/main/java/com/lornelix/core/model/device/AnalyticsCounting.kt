/*
 * Parcelable in/out tally for line-crossing counts, advanced by event type strings.
 */
package com.lornelix.core.model.device

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class AnalyticsCounting(
    var inValue: Int = 0,
    var outValue: Int = 0
) : Parcelable {

    enum class Type(val value: String) {
        IN("in"),
        OUT("out")
    }

    /**
     * Returns a copy and leaves the receiver unchanged; a value matching neither type returns an
     * equal copy.
     */
    fun increaseByTypeValue(value: String): AnalyticsCounting = this.copy(
        inValue = if (value == Type.IN.value) {
            inValue + 1
        } else {
            inValue
        },
        outValue = if (value == Type.OUT.value) {
            outValue + 1
        } else {
            outValue
        },
    )
}
