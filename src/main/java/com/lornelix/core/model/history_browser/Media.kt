/*
 * Parcelable record of one device's media span, bounded by two Joda DateTime timestamps, with an
 * optional MP4 URL.
 */
package com.lornelix.core.model.history_browser

import serialization.JsonFieldNameAnnotation
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

@Parcelize
data class Media(
    val deviceId: String,
    @JsonFieldNameAnnotation("startTimestamp")
    val startTimestamp: DateTime,
    @JsonFieldNameAnnotation("endTimestamp")
    val endTimestamp: DateTime,
    @JsonFieldNameAnnotation("mp4Url")
    val mp4Url: String? = null,
) : Parcelable {

    /**
     * Include's MP4 constant carries lowercase "mp4url", unlike the field's annotated "mp4Url".
     */
    enum class Include(val apiValue: String) {
        MP4("mp4url")
    }
}
