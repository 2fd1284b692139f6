package com.lornelix.core.websocket

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/** In/out counts of the counting line [ananame], and the direction the line counts in. */
@Parcelize
data class AnnotationCounting(
    var ananame: String? = null,
    var inValue: Int = 0,
    var outValue: Int = 0,
    var direction: Direction? = null,
) : Parcelable, Serializable {

    enum class Direction(val stringRepresentation: String) {
        UP("up"), DOWN("down"), LEFT("left"), RIGHT("right");

        companion object {
            fun valueOfStringRepresentation(value: String?): Direction? =
                entries.firstOrNull { it.stringRepresentation.equals(value, ignoreCase = true) }
        }
    }
}
