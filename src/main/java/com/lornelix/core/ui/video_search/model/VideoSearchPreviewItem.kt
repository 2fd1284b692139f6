package com.lornelix.core.ui.video_search.model

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/** One thumbnail of a video search preview row: a hit (Groups) or a camera with its hit count (Cameras). */
data class VideoSearchPreviewItem(
    val dateTime: DateTime,
    val zone: DateTimeZone,
    val cameraId: String?,
    val cameraName: String?,
    val utcOffset: Int,
    val counter: Int = 0,
    val type: Type,
) {
    enum class Type { Groups, Cameras }

    /** The hit's moment in UTC, as thumbnails are asked for. */
    val UTC: DateTime get() = dateTime.withZone(DateTimeZone.UTC)
    val thumbnailBy: String? get() = cameraId
    val header: String? get() = cameraName
}
