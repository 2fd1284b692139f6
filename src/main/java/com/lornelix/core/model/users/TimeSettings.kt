/*
 * Holds a user's optional time display preferences as a Parcelable; null fields mean unset, and
 * each Format pairs its API string with a display string resource.
 */
package com.lornelix.core.model.users

import android.os.Parcelable
import androidx.annotation.StringRes
import com.lornelix.core.R
import kotlinx.parcelize.Parcelize
import serialization.JsonFieldNameAnnotation

@Parcelize
data class TimeSettings(
    val showMilliseconds: Boolean? = null,
    val format: Format? = null
) : Parcelable {
    enum class Format(val apiValue: String, @StringRes val displayValueRes: Int) {
        /**
         * The JSON field name must match apiValue.
         */
        @JsonFieldNameAnnotation("24h")
        H24("24h", R.string.time_format_24h),
        @JsonFieldNameAnnotation("12h")
        H12("12h", R.string.time_format_12h),
    }

}
