package com.lornelix.core.websocket

import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.lornelix.core.R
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

    /** [inDrawable]/[outDrawable]: the icons of the counts in and out along the direction. */
    enum class Direction(
        val stringRepresentation: String,
        @DrawableRes val inDrawable: Int,
        @DrawableRes val outDrawable: Int,
    ) {
        UP("up", R.drawable.ic_direction_up, R.drawable.ic_direction_down),
        DOWN("down", R.drawable.ic_direction_down, R.drawable.ic_direction_up),
        LEFT("left", R.drawable.ic_arrow_back, R.drawable.ic_arrow_forward),
        RIGHT("right", R.drawable.ic_arrow_forward, R.drawable.ic_arrow_back);

        companion object {
            fun valueOfStringRepresentation(value: String?): Direction? =
                entries.firstOrNull { it.stringRepresentation.equals(value, ignoreCase = true) }
        }
    }
}
